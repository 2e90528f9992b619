/*
 * Subclass of GuideActivity that supplies its visitor and views through the AndroidAnnotations
 * notifier API. init_ registers this object as the view listener and fetches the Visitor_ instance
 * before the superclass onCreate runs. Setting the guide layout afterwards fires onViewChanged.
 * That finds the pager and the enter button, attaches the click handler that calls enter, and then
 * runs afterViews.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.Visitor_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only around init_ and super.onCreate, so the
        // listener registered in init_ attaches to it; the prior notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_guide);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // visitor must be set before the enter button can be clicked, because enter calls
        // visitor.checkVisitor.
        visitor = Visitor_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the view is set, so onViewChanged re-binds
        // guidePager and guideEnter every time.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        // Only delegates, so lookups from onViewChanged behave exactly as the base Activity's.
        return super.findViewById(id);
    }

    public static GuideActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new GuideActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        guidePager = ((ViewPager) hasViews.findViewById(R.id.guide_pager));
        guideEnter = ((Button) hasViews.findViewById(R.id.guide_enter));
        // The click handler is attached only when the layout has the enter button; guidePager gets
        // no such check because afterViews uses it directly.
        if (guideEnter!= null) {
            guideEnter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    enter();
                }

            }
            );
        }
        // afterViews runs last, after both views are bound, because it sets the pager adapter and
        // the page listener that toggles guideEnter.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Without an Activity context the intent starts with no request code, so no result
            // comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
