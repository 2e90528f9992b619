/*
 * Custom view that inflates R.layout.view_image_container into itself once, binds its slot
 * containers, images, add button and delete buttons into the inherited fields, and routes clicks
 * to the parent's handlers. The constructors call init_, which registers this view with its own
 * notifier. onFinishInflate, called by the layout inflater or by build, inflates the layout and
 * fires that notifier, which calls onViewChanged to look up the children and attach listeners. The
 * fields are therefore null until onFinishInflate has run.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class ImageContainerView_ extends ImageContainerView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls neither inflate the layout again nor
     * rebind the views.
     */
    private boolean viewInflated = false;
    /**
     * Per-instance notifier; its only listener is this view, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ImageContainerView_(Context context) {
        super(context);
        init_();
    }

    public ImageContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ImageContainerView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view built in code never passes through a layout inflater, so onFinishInflate is called
     * here by hand; the returned view then has its children and listeners in place.
     */
    public static ImageContainerView build(Context context) {
        ImageContainerView_ instance = new ImageContainerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this guard, a second call would add a second copy of the layout's children under
        // this view and repeat every lookup.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_image_container, this);
            // Must follow inflate(), or the lookups in onViewChanged would find none of the views.
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return ImageContainerView_.this.findViewById(id);
                }
            });
        }
        // The parent's onFinishInflate runs only after the fields are bound, so any work it does
        // there can already use them.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the process-wide current notifier and returns the old one. Making
        // this view's notifier current for the registration, then restoring the old one, keeps
        // this view from joining another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        slotContainer2 = (ViewGroup) hasViews.findViewById(R.id.container2);
        image2 = (ImageView) hasViews.findViewById(R.id.image2);
        slotContainer3 = (ViewGroup) hasViews.findViewById(R.id.container3);
        addButton = (ImageView) hasViews.findViewById(R.id.image4);
        slotContainer4 = (ViewGroup) hasViews.findViewById(R.id.container4);
        image1 = (ImageView) hasViews.findViewById(R.id.image1);
        deleteButton3 = (ImageView) hasViews.findViewById(R.id.delete3);
        slotContainer1 = (ViewGroup) hasViews.findViewById(R.id.container1);
        deleteButton1 = (ImageView) hasViews.findViewById(R.id.delete1);
        deleteButton2 = (ImageView) hasViews.findViewById(R.id.delete2);
        image3 = (ImageView) hasViews.findViewById(R.id.image3);

        // All three images share onImageClick and pass the clicked view, so that handler has to
        // tell the images apart by the view it receives.
        if (image1 != null) {
            image1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onImageClick(view);
                }
            });
        }
        if (image2 != null) {
            image2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onImageClick(view);
                }
            });
        }
        if (image3 != null) {
            image3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onImageClick(view);
                }
            });
        }
        // The three delete buttons share onDeleteClick in the same way, with the clicked button as
        // the argument.
        if (deleteButton1 != null) {
            deleteButton1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onDeleteClick(view);
                }
            });
        }
        if (deleteButton2 != null) {
            deleteButton2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onDeleteClick(view);
                }
            });
        }
        if (deleteButton3 != null) {
            deleteButton3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ImageContainerView_.this.onDeleteClick(view);
                }
            });
        }
    }
}
