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
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;
import unnamed.ViewHost;

public final class CardCycleServiceView_ extends CardCycleServiceView
        implements ViewHost, ViewChangedListener {

    private boolean inflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * setServices.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CardCycleServiceView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor runs init_ first, so modelFactory exists before onFinishInflate builds the
     * adapter.
     */
    public static CardCycleServiceView build(Context context) {
        CardCycleServiceView_ instance = new CardCycleServiceView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflating and binding the fields must come before super.onFinishInflate, which uses
        // listView and modelFactory.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_news_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerListener(this);
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        modelFactory = ResourceHomeCardItemFactory.create(getContext());
        ViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewHost hasViews) {
        linkContainer = (LinearLayout) hasViews.findViewById(R.id.news_open_linear);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        listView = (ListView) hasViews.findViewById(R.id.news_list);
        emptyTextView = (TextView) hasViews.findViewById(R.id.card_empty_content);
        linkView = (TextView) hasViews.findViewById(R.id.news_open);
        // linkView opens the card's link; if the view is absent, no listener is set.
        View view_news_open = linkView;
        if (view_news_open != null) {
            view_news_open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink();
                }
            });
        }
        // Tapping the empty text rebinds the card, which retries a failed load.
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
                // super is required here, because calling setServices would post again without
                // end. The call runs later even when already on the main thread.
                CardCycleServiceView_.super.setServices(services, save);
            }
        });

    }
}
