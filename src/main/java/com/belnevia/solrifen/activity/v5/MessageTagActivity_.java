/*
 * Subclass that gives MessageTagActivity its cache manager and grid view and wires the close view
 * to saveAndClose. onCreate sets cacheManager before the parent's onCreate runs. Setting the
 * layout then triggers onViewChanged, which binds the grid and calls afterViews last to fill it.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solrifen.shtyxy.R;

import unnamed.MessageCacheManager;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MessageTagActivity_
    extends MessageTagActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and the parent's onCreate run, so
        // the registration in init_ goes to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.message_tag_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set before afterViews, which reads the cached channels through it.
        cacheManager = MessageCacheManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Same lookup as the inherited one; onViewChanged reaches the views through it.
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        channelGridView = ((GridView) hasViews.findViewById(R.id.message_tag_gridview));
        // The close control can be any view type, since only its clicks are used.
        View view_message_tag_close = hasViews.findViewById(R.id.message_tag_close);
        if (view_message_tag_close!= null) {
            view_message_tag_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    saveAndClose();
                }
            }
            );
        }
        // Runs after the grid is bound, because initChannels sets the grid's adapter.
        afterViews();
    }

}
