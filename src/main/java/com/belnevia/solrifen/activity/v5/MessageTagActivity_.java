package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solrifen.shtyxy.R;

import unnamed.MessageCacheManager;
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

public final class MessageTagActivity_
    extends MessageTagActivity
    implements ViewFinder, ViewChangedListener
{

    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.message_tag_layout);
    }

    private void init_(Bundle savedInstanceState) {
        ViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void onViewChanged(ViewFinder hasViews) {
        channelGridView = ((GridView) hasViews.findViewById(R.id.message_tag_gridview));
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
        afterViews();
    }

}
