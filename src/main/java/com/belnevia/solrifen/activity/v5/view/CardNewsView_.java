/*
 * Wires CardNewsView to the view_news_card layout and forces its list updates onto the main
 * thread. The constructor injects the item factory and launcher handler. onFinishInflate inflates
 * once and lets onViewChanged bind six views plus the retry and link clicks. Only then does it
 * call the base onFinishInflate, which needs listView and modelFactory. setNews is overridden so
 * results arriving from the network callback reach the views through a main-looper handler.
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
import com.belnevia.solrifen.activity.v5.entity.HotNews;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import java.util.List;

import unnamed.ResourceHomeCardItemFactory;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardNewsView_ extends CardNewsView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and looked up at most once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so runnables posted by setNews run on the UI thread whatever thread
     * calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CardNewsView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate from the framework, so build triggers inflation
     * and binding.
     */
    public static CardNewsView build(Context context) {
        CardNewsView_ instance = new CardNewsView_(context);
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
                    return CardNewsView_.this.findViewById(id);
                }
            });
        }
        // Called after the notify step so the base class finds its views already bound.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Injected directly here; the Guice injection in the base constructor has already run.
        modelFactory = ResourceHomeCardItemFactory.create(getContext());
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
        emptyTextView = (TextView) hasViews.findViewById(R.id.card_empty_content);
        listView = (ListView) hasViews.findViewById(R.id.news_list);
        linkView = (TextView) hasViews.findViewById(R.id.news_open);
        linkContainer = (LinearLayout) hasViews.findViewById(R.id.news_open_linear);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        // Tapping the empty message reloads through refresh; tapping the link text opens the
        // card's link.
        View view_card_empty_content = emptyTextView;
        if (view_card_empty_content != null) {
            view_card_empty_content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
        View view_news_open = linkView;
        if (view_news_open != null) {
            view_news_open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink();
                }
            });
        }
    }

    @Override
    public void setNews(final List<HotNews> news, final boolean save) {
        // always update the views on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                CardNewsView_.super.setNews(news, save);
            }
        });
    }
}
