/*
 * Binds HotCardsFragment's dependencies, views and click handlers, and saves and restores its
 * state. onCreate swaps in this fragment's own OnViewChangedNotifier while init_ registers the
 * fragment, fills the singleton fields and restores saved state, then puts the previous notifier
 * back. Once the view exists, onViewCreated fires that notifier, which calls onViewChanged to look
 * up the view fields, attach click handlers and finally run afterViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.HotEntity;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.solrifen.widget.abview.AbSlidingPlayView;
import com.belnevia.solrifen.widget.draggridview.view.DragGridView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotCardsFragmentBinder extends HotCardsFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view held between onCreateView and onDestroyView; findViewById returns null outside
     * that span.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate because HotCardsFragment.onCreate calls
        // application.addStatusListener, which needs application already assigned.
        init_(savedInstanceState_);
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        contentView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = LauncherApplication_.getInstance();
        visitor = Visitor_.getInstance_(getActivity());
        fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        cardProvider = AppStatusManagerImpl.getInstance(getActivity());
        launcherHandler = LauncherHandler_.getInstance_(getActivity());
        cacheManager = MessageCacheManager.getInstance(getActivity());
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view with id container serves as the offline tip; its click handler below opens
        // Wi-Fi settings.
        networkTipView = hasViews.findViewById(R.id.container);
        cardContainer = (LinearLayout) hasViews.findViewById(R.id.scrollLinear);
        galleryLayout = (LinearLayout) hasViews.findViewById(R.id.id_gallery);
        refreshScroll = ((PullToRefreshScrollView) hasViews.findViewById(R.id.scroll));
        appGridView = ((DragGridView) hasViews.findViewById(R.id.appGridView));
        titleBar = (RelativeLayout) hasViews.findViewById(R.id.title_bar_relative);
        posterSlider = (AbSlidingPlayView) hasViews.findViewById(R.id.mAbSlidingPlayView);
        {
            // Each optional view is checked for null, so a layout without it still binds.
            View view = hasViews.findViewById(R.id.card_manager);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openCardConfig();
                    }

                });
            }
        }
        {
            if (networkTipView != null) {
                networkTipView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openWifiSettings();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.hot_search_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openSearch();
                    }

                });
            }
        }
        // afterViews runs only after every view field above has been assigned.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // guestMode is saved under the key userState and hotEntity as a Serializable; restoreState
        // reads both back with the same keys, defaulting guestMode to false.
        bundle_.putBoolean("userState", guestMode);
        bundle_.putSerializable("hotEntity", hotEntity);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            guestMode = savedInstanceState.getBoolean("userState", false);
            hotEntity = ((HotEntity) savedInstanceState.getSerializable("hotEntity"));
        }
    }
}
