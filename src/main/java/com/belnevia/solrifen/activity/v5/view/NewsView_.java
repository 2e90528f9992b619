package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.ViewSource;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

/**
 * Fills R.layout.view_news_item, binds the text views and item layout, and opens the news entry
 * when R.id.container is clicked.
 */
public final class NewsView_
    extends NewsView
    implements ViewSource, ViewChangedListener {

    /**
     * Makes onFinishInflate inflate and bind once, whichever caller arrives first.
     */
    private boolean viewInflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public NewsView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Building in code skips XML inflation, so onFinishInflate is called here by hand.
     */
    public static com.belnevia.solrifen.activity.v5.view.NewsView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.NewsView_ instance = new com.belnevia.solrifen.activity.v5.view.NewsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_news_item, this);
            onViewChangedNotifier_.notifyViewChanged((ViewSource)this);
        }
        super.onFinishInflate();
    }

    /**
     * launcherHandler is set during construction, before inflation, so it exists by the time a
     * click reaches openNews.
     */
    private void init_() {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerOnViewChangedListener(this);
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        ViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewSource hasViews) {
        titleView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_title);
        contentView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_content);
        dateView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_date);
        sourceView = (TextView) hasViews.findViewById(R.id.news_classify_list_source);
        itemLayout = (LinearLayout) hasViews.findViewById(R.id.news_classify_list_item);
        // The container is used only to attach the listener and is kept in no field.
        android.view.View view_container = hasViews.findViewById(R.id.container);
        if (view_container != null) {
            view_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    NewsView_.this.openNews();
                }
            });
        }
    }
}
