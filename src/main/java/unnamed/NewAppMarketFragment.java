/*
 * Binds AppCategoryListFragment to its layout and its collaborators, giving it a title from the
 * tab_new_market string and a search button. onCreate fills in the shared services, the tab title
 * and saved list state before the base onCreate runs. onViewChanged binds the list and empty
 * views, wires the search button to openSearch and calls afterViews. Every load is deferred:
 * loadData posts the base load to the main thread 500 ms later, so both pull directions wait
 * before the request goes out.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.bean.Visitor_;

import java.util.ArrayList;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewAppMarketFragment extends AppCategoryListFragment implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public View findViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // init_ runs before super.onCreate so the fields it assigns are set when the base onCreate
        // runs. The notifier that OnViewChangedNotifier.replaceNotifier returns is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        // Cleared before the base teardown, so lookups made after the view is gone return null.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // tabTitle is set before any view callback, so initTitleBar already has it.
        tabTitle = getActivity().getResources().getString(R.string.tab_new_market);
        visitor = Visitor_.getInstance_(getActivity());
        listConfigProvider = ResourceHomeCardItemFactory.create(getActivity());
        fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        // appService is set before super.onCreate registers the status listener that dereferences
        // it.
        appService = AppStatusManagerImpl.getInstance(getActivity());
        cacheManager = MessageCacheManager.getInstance(getActivity());
        // A null bundle leaves the list fields untouched.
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
        {
            View view = hasViews.findViewById(R.id.appSearchBtn);
            // The click listener is attached only if the layout contains appSearchBtn.
            if(view != null)
            {
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        NewAppMarketFragment.this.openSearch();
                    }

                });
            }
        }
        // afterViews runs only after the list and empty views are bound.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys have to match the ones read in restoreState.
        outState.putSerializable("extraList", itemList);
        outState.putSerializable("bakupList", cachedItems);
        outState.putBoolean("userState", guestMode);
    }

    private void restoreState(Bundle inState)
    {
        if(inState != null)
        {
            itemList = (ArrayList) inState.getSerializable("extraList");
            cachedItems = (ArrayList) inState.getSerializable("bakupList");
            guestMode = inState.getBoolean("userState");
        }
    }

    /**
     * Bound to the main looper, so the delayed load runs on the UI thread no matter which thread
     * calls loadData.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Runs the load on the main thread after a 500 ms delay.
    @Override
    public void loadData()
    {
        // Each call posts its own Runnable and none is removed here, so two calls within 500 ms
        // send two requests, each using page as it stands when it runs.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The qualified super call reaches AppCategoryListFragment.loadData, which sends
                // the request. Calling loadData here would only post another delay and never load.
                NewAppMarketFragment.super.loadData();
            }
        }, 500);

    }

}
