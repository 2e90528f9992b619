/*
 * Binds AppListFragment to its layout and its collaborators. onCreate fills in the shared services
 * and restores saved list state before the base onCreate runs. Once the view exists, onViewChanged
 * looks up the list, the empty view and the tab views, attaches the tab click handlers and calls
 * afterViews. findViewById answers from the root view kept between onCreateView and onDestroyView.
 * Saved state carries three fields through fixed Bundle keys.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.bean.Visitor_;

import java.util.ArrayList;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppListWithTabsFragment extends AppListFragment implements HasViews, OnViewChangedListener
{
    /**
     * This fragment's own notifier, which collects the registration made in init_ and fires
     * onViewChanged from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public View findViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView, so a lookup outside that
        // window finds nothing.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // This notifier is installed while init_ registers the listener, so the registration goes
        // to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so appService is already set when the base registers
        // the status listener that calls it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup vg, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflate, vg, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before the base teardown, so findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        listConfigProvider = ResourceHomeCardItemFactory.create(getActivity());
        visitor = Visitor_.getInstance_(getActivity());
        cacheManager = MessageCacheManager.getInstance(getActivity());
        appService = AppStatusManagerImpl.getInstance(getActivity());
        // Restored last, after the services are set. A null bundle leaves the list fields
        // untouched.
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated hands the created views to onViewChanged.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);

    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        pullRefreshList = (PullToRefreshAdapterViewBase) hasViews.findViewById(R.id.scroll);
        dynamicEmptyView = (DynamicEmptyView) hasViews.findViewById(R.id.dynamicEmptyView);
        markTab = (TextView) hasViews.findViewById(R.id.markTab);
        tabLinear = (LinearLayout) hasViews.findViewById(R.id.tabLinear);
        hotTab = (TextView) hasViews.findViewById(R.id.hotTab);
        // Tab click handlers are attached only if the layout contains these views.
        if(markTab != null)
        {
            markTab.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppListWithTabsFragment.this.showRatingOrder();
                }

            });
        }
        if(hotTab != null)
        {
            hotTab.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppListWithTabsFragment.this.showHotOrder();
                }

            });
        }
        // afterViews runs only after every view field above has been looked up.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys have to match the ones read in restoreState.
        outState.putSerializable("bakupList", cachedItems);
        outState.putBoolean("userState", guestMode);
        outState.putSerializable("extraList", itemList);
    }

    private void restoreState(Bundle inState)
    {
        if(inState != null)
        {
            cachedItems = (ArrayList) inState.getSerializable("bakupList");
            guestMode = inState.getBoolean("userState");
            itemList = (ArrayList) inState.getSerializable("extraList");
        }
    }

}
