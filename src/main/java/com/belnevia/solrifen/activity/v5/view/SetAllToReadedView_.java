/*
 * Concrete SetAllToReadedView that inflates R.layout.view_set_all_to_readed into itself once and
 * makes clicks on the set_all_to_readed view call markAllReaded. The constructor's init_ registers
 * this view with its own notifier. onFinishInflate, called by the inflater or by build, inflates
 * the layout and fires the notifier so that onViewChanged attaches the listener. No fields are
 * bound; the clicked view is only looked up long enough to attach the listener.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class SetAllToReadedView_
    extends SetAllToReadedView
    implements OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SetAllToReadedView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate by hand inflates the layout and attaches the click listener for
     * instances created in code.
     */
    public static com.belnevia.solrifen.activity.v5.view.SetAllToReadedView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.SetAllToReadedView_ instance = new com.belnevia.solrifen.activity.v5.view.SetAllToReadedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps a repeated call from adding the layout's children a second time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_set_all_to_readed, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return SetAllToReadedView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's own notifier, and the previously current notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        android.view.View view_set_all_to_readed = hasViews.findViewById(R.id.set_all_to_readed);
        // If the layout lacks this id, the item shows but clicks do nothing.
        if (view_set_all_to_readed != null) {
            view_set_all_to_readed.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    com.belnevia.solrifen.activity.v5.view.SetAllToReadedView_.this.markAllReaded();
                }
            });
        }
    }

}
