package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solrifen.shtyxy.R;

import unnamed.bgc;
import unnamed.bgm;
import unnamed.bgn;
import unnamed.bgo;
import unnamed.d;

/**
 * Subclass that binds skinGrid from the layout. Launch this class so afterViews has a grid to work
 * with.
 */
public final class SkinPeelerActivity_ extends SkinPeelerActivity
    implements bgm, bgn
{

    private final bgo viewChangedNotifier_ = new bgo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current during init_ and super.onCreate, then restores
        // the previous one.
        bgo previousNotifier = bgo.a(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        bgo.a(previousNotifier);
        // skinGrid stays null until this call, since views are looked up only after
        // setContentView.
        setContentView(R.layout.skin_peeler_activity);
    }

    private void init_(Bundle savedInstanceState) {
        bgo.a((bgn) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.a((bgm) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.a((bgm) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.a((bgm) this);
    }

    public static SkinPeelerActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new SkinPeelerActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(bgm hasViews) {
        // Requires the view with id skinGridView to be a GridView.
        skinGrid = ((GridView) hasViews.findViewById(R.id.skinGridView));
        // Runs after skinGrid is assigned, because afterViews sets its adapter.
        afterViews();
    }

    public static class IntentBuilder_
        extends bgc<SkinPeelerActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SkinPeelerActivity_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, then an Activity context.
            // A plain Context starts without a request code. Options are passed only on Jelly Bean
            // and later.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        d.a((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
