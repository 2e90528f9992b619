/*
 * Wires CardCycleServiceView to the view_news_card layout and moves its list updates onto the main
 * thread. The constructor injects the launcher handler and item factory. onFinishInflate inflates
 * once and binds six views and two click handlers through onViewChanged. Only after that does it
 * call the base onFinishInflate, so the base finds listView and modelFactory ready. setServices is
 * overridden so results from the network callback reach the views through a main-looper handler.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.HotCycleService;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import java.util.List;

import unnamed.ResourceHomeCardItemFactory;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardCycleServiceView_ extends CardCycleServiceView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout and the view lookup run at most once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * setServices.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CardCycleServiceView_(Context context) {
        super(context);
        init_();
    }

    /**
     * An instance built in code gets no onFinishInflate from the framework, so build calls it to
     * inflate and bind.
     */
    public static CardCycleServiceView build(Context context) {
        CardCycleServiceView_ instance = new CardCycleServiceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_news_card, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return CardCycleServiceView_.this.findViewById(id);
                }
            });
        }
        // Runs after the notify call above, the order the base class needs to find its views and
        // factory.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        // Assigned here rather than through Guice; the base constructor has already returned by
        // this point.
        modelFactory = ResourceHomeCardItemFactory.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        linkContainer = (LinearLayout) hasViews.findViewById(R.id.news_open_linear);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        listView = (ListView) hasViews.findViewById(R.id.news_list);
        emptyTextView = (TextView) hasViews.findViewById(R.id.card_empty_content);
        linkView = (TextView) hasViews.findViewById(R.id.news_open);
        // Clicking the link text opens the card's link, and clicking the empty message retries the
        // load.
        View view_news_open = linkView;
        if (view_news_open != null) {
            view_news_open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink();
                }
            });
        }
        View view_card_empty_content = emptyTextView;
        if (view_card_empty_content != null) {
            view_card_empty_content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    @Override
    public void setServices(final List<HotCycleService> services, final boolean save) {
        // always update the views on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                CardCycleServiceView_.super.setServices(services, save);
            }
        });

    }
}
