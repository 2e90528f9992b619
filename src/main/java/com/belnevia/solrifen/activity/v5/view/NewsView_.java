/*
 * Concrete NewsView that inflates R.layout.view_news_item into itself once, binds the title,
 * content, date, source and item layout fields, and makes clicks on the container call openNews.
 * The constructor's init_ registers this view with its own notifier and also sets launcherHandler.
 * onFinishInflate, called by the inflater or by build, inflates the layout and fires the notifier,
 * which runs onViewChanged. The parent's bindView and openNews use these fields, so the view must
 * be inflated before it is bound or clicked.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class NewsView_
    extends NewsView
    implements OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewsView_(Context context) {
        super(context);
        init_();
    }

    /**
     * There is only a context constructor, so this is the path for code-built instances; calling
     * onFinishInflate here binds the fields before the caller can call bindView.
     */
    public static com.belnevia.solrifen.activity.v5.view.NewsView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.NewsView_ instance = new com.belnevia.solrifen.activity.v5.view.NewsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps a repeated onFinishInflate from inflating the item layout twice.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_news_item, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return NewsView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this view's notifier is the process-wide current one, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction, before any click can reach openNews, which calls
        // launcherHandler.start.
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_title);
        contentView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_content);
        dateView = (TextView) hasViews.findViewById(R.id.news_classify_list_text_date);
        sourceView = (TextView) hasViews.findViewById(R.id.news_classify_list_source);
        itemLayout = (LinearLayout) hasViews.findViewById(R.id.news_classify_list_item);
        // The container itself is not stored in a field; it only receives the click listener that
        // leads to openNews.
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
