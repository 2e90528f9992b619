/*
 * A FrameLayout that overlays a centered ProgressBar and a centered message TextView, both built
 * in code and hidden at first. The show methods switch between three looks: the view visible with
 * only the spinner, the view visible with only the message, or the whole view gone so the content
 * beneath shows. Several public methods are aliases that forward to showLoading, showMessage or
 * showContent, so callers can use any of those names. A tap on the message goes to whichever
 * listener was registered last, if any.
 */
package com.belnevia.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

/**
 * Stands in place of a list's content while it loads, fails or is empty. The failed and quiet
 * (empty or guest) states show a message; tapping it calls the click listener, e.g. to retry.
 */
public class DynamicEmptyView extends FrameLayout {

    public interface OnEmptyViewClickListener {
        void onQuietViewClick();
    }

    private ProgressBar progressBar;
    private TextView messageView;
    private OnEmptyViewClickListener listener;

    public DynamicEmptyView(Context context) {
        super(context);
        init(context);
    }

    public DynamicEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after init; while none is
                // set, taps do nothing.
                if (listener != null) {
                    listener.onQuietViewClick();
                }
            }
        });
        // Both children start hidden, while the view itself keeps the visibility its layout gave
        // it until a show method is called.
        progressBar.setVisibility(GONE);
        messageView.setVisibility(GONE);
    }

    public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showFailed() {
        showMessage(getContext().getString(R.string.dynamic_empty_view_failed_click));
    }

    /**
     * The guest state: asks the user to sign in.
     */
    public void showQuietView() {
        showMessage(getContext().getString(R.string.dynamic_empty_view_guest_click));
    }

    public void setEmptyQuietView(String message) {
        showMessage(message);
    }

    public void showContent() {
        // Only the container is hidden and the children keep their last state, which is why
        // showLoading and showMessage each set both children again.
        setVisibility(GONE);
    }

    public void hide() {
        showContent();
    }

    public void hideEmptyView() {
        showContent();
    }

    private void showMessage(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }
}
