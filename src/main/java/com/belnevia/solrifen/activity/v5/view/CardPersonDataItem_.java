/*
 * Subclass of CardPersonDataItem that inflates the person data item layout into itself, looks up
 * its three text views and icon by id, and makes a click on the container view call openDetail.
 * The constructor runs init_, which registers this object on its own OnViewChangedNotifier and
 * fills launcherHandler. build then calls onFinishInflate, so the layout is inflated and
 * onViewChanged assigns the view fields before the parent's onFinishInflate runs.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class CardPersonDataItem_
    extends CardPersonDataItem
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that build and a later framework call do not inflate and
     * look up the views twice; a second call only reaches the parent.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CardPersonDataItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates the view in code, where no layout file inflates it; calling onFinishInflate here is
     * what fills the view fields.
     */
    public static CardPersonDataItem build(Context context) {
        CardPersonDataItem_ view = new CardPersonDataItem_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_person_data_item, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return CardPersonDataItem_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's notifier is swapped in only for the registration and the previous one is
        // restored afterwards, so this listener is registered on this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        zyxxView = ((TextView) hasViews.findViewById(R.id.person_data_zyxx));
        nameView = ((TextView) hasViews.findViewById(R.id.person_data_name));
        iconView = ((ImageView) hasViews.findViewById(R.id.person_data_icon));
        fbtView = ((TextView) hasViews.findViewById(R.id.person_data_fbt));
        View view_container = hasViews.findViewById(R.id.container);
        // The click listener is attached only when the layout has a container view; the other
        // lookups are assigned even if they return null.
        if (view_container!= null) {
            view_container.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    CardPersonDataItem_.this.openDetail();
                }
            });
        }
    }
}
