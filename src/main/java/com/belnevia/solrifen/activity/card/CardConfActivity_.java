/*
 * Fills in CardConfActivity's cache manager and views, then starts its afterViews step. onCreate
 * makes its own notifier current while init_ registers this object, sets cacheManager and restores
 * hotEntity from saved state. It then restores the previous notifier and sets the layout. Each
 * setContentView override notifies listeners, which calls onViewChanged to bind both lists and run
 * afterViews. CardIntentBuilder starts the screen from a support Fragment.
 */
package com.belnevia.solrifen.activity.card;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.dslv.DragSortListView;
import com.belnevia.solrifen.activity.v5.entity.HotEntity;

import unnamed.MessageCacheManager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;

public final class CardConfActivity_ extends com.belnevia.solrifen.activity.card.CardConfActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardConfActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so the
        // swap around init_ ties this activity to its own notifier.
        OnViewChangedNotifier viewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangednotifier);
        // Setting the layout after super.onCreate fires onViewChanged, so afterViews runs only
        // once the layout exists.
        setContentView(R.layout.activity_dynamiclistview);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheManager = MessageCacheManager.getInstance(this);
        restoreHotEntity(bundle);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CardIntentBuilder intentBuilder(Fragment fragment)
    {
        return new CardIntentBuilder(fragment);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before SDK 5 the platform did not call onBackPressed, so the first press of key 4 (back)
        // is routed there by hand.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onViewChanged(HasViews hasviews)
    {
        dynamiclistview = (DragSortListView)hasviews.findViewById(R.id.dynamiclistview);
        listView = (ListView)hasviews.findViewById(R.id.listView);
        // Both lists must be bound before afterViews, because init uses them.
        afterViews();
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // hotEntity is saved as a Serializable, and restoreHotEntity reads it back from the bundle
        // given to onCreate.
        bundle.putSerializable("hotEntity", hotEntity);
    }

    private void restoreHotEntity(Bundle bundle)
    {
        if(bundle != null)
            hotEntity = (HotEntity)bundle.getSerializable("hotEntity");
    }

    public static class CardIntentBuilder extends ActivityIntentBuilder<CardIntentBuilder>
    {

        private android.app.Fragment fragment;
        private Fragment fragmentSupport;

        public void startForResult(int i)
        {
            // Tries the support fragment first, then the platform fragment, then the context. Only
            // the two fragment paths and an Activity context get a result back.
            if(fragmentSupport != null)
                fragmentSupport.startActivityForResult(intent, i);
            else
            if(fragment != null)
            {
                if(Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, i, lastOptions);
                else
                    fragment.startActivityForResult(intent, i);
            } else
            {
                if(context instanceof Activity)
                {
                    ((Activity) context).startActivityForResult(intent, i, lastOptions);
                    return;
                }
                if(Build.VERSION.SDK_INT >= 16)
                    context.startActivity(intent, lastOptions);
                else
                    context.startActivity(intent);
            }
        }

        public CardIntentBuilder(Fragment fragment1)
        {
            // The fragment's activity becomes the builder's context, so the fragment must already
            // be attached when the builder is created.
            super(fragment1.getActivity(), CardConfActivity_.class);
            fragmentSupport = fragment1;
        }
    }

}
