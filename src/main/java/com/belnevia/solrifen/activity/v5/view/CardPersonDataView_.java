/*
 * Concrete CardPersonDataView that inflates the news card layout into itself, fills
 * personDataProvider and launcherHandler during construction, and assigns the list, button,
 * progress and empty views once the layout is in place. A click on the empty text calls reload and
 * a click on the open button calls onOpenClick. showPersonData is overridden to post the parent's
 * version to the main Looper, so results from the HTTP handler update the views on the UI thread.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.HotPersonData;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import java.util.List;

import unnamed.ResourceHomeCardItemFactory;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardPersonDataView_
        extends CardPersonDataView
        implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that build and a later framework call inflate and look
     * up the views only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so each showPersonData call runs later on the UI thread whatever
     * thread it came from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public CardPersonDataView_(Context context) {
        super(context);
        init_();
    }

    public static CardPersonDataView build(Context context) {
        CardPersonDataView_ view = new CardPersonDataView_(context);
        // Inflating here assigns the view fields; the parent's onFinishInflate then builds the
        // adapter, which needs the personDataProvider set in init_.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_news_card, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return CardPersonDataView_.this.findViewById(id);
                }
            });
        }
        // Must come after onViewChanged has run, because the parent calls setEmptyView and
        // setAdapter on the fields assigned there.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs after the parent constructor's injection, so this is the provider the view uses.
        personDataProvider = ResourceHomeCardItemFactory.create(getContext());
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.news_list));
        openButton = ((TextView) hasViews.findViewById(R.id.news_open));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.card_progress));
        emptyText = ((TextView) hasViews.findViewById(R.id.card_empty_content));
        emptyView = ((ViewGroup) hasViews.findViewById(R.id.card_empty_view));

        // Each listener is attached only when its view exists in the layout.
        if (emptyText!= null) {
            emptyText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CardPersonDataView_.this.reload();
                }
            });
        }
        if (openButton!= null) {
            openButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CardPersonDataView_.this.onOpenClick();
                }
            });
        }
    }

    @Override
    public void showPersonData(final List<HotPersonData> personDataList, final boolean save) {
        // Posting always defers, even on the main thread, so the list update runs after the
        // current message has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CardPersonDataView_.super.showPersonData(personDataList, save);
            }
        });
    }
}
