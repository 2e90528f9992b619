/*
 * Row of up to three selected image thumbnails plus a fourth slot, redrawn from the list passed to
 * setFiles. The slot after the last image shows an add picture, and a click on it goes to the
 * listener's onAddClick. Clicks on filled slots open GalleryActivity with the file's URL. Delete
 * clicks remove the file at that slot and redraw. The view keeps the caller's list object itself,
 * so deletions also change that list.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.activity.gallery.GalleryActivity;

import java.io.File;
import java.util.List;

import unnamed.ImageOptions;

public class ImageContainerView extends FrameLayout {

    ImageView image1;

    ImageView deleteButton1;

    ImageView image2;

    ImageView deleteButton2;

    ImageView image3;

    ImageView deleteButton3;

    ImageView addButton;

    ViewGroup slotContainer1;

    ViewGroup slotContainer2;

    ViewGroup slotContainer3;

    ViewGroup slotContainer4;

    /**
     * Image ids map to list indexes 0, 1 and 2; for example, with one file image2 is the add slot,
     * and with two files image3 is.
     */
    void onImageClick(View v) {
        // the first empty slot acts as the "add image" button
        if ((v.getId() == R.id.image2 && selectedFiles.size() == 1)|| (v.getId() == R.id.image3 && selectedFiles.size() == 2)) {
                // Without a listener the add click is ignored.
                if (listener != null) {
                    listener.onAddClick();
                }
        } else {
            String url = "";
            if (v.getId() == R.id.image1) {
                // Built the same way as in setFiles, so the gallery gets the URL of the file shown
                // in the thumbnail.
                url = "file://" + selectedFiles.get(0).getPath();
            } else if (v.getId() == R.id.image2) {
                url = "file://" + selectedFiles.get(1).getPath();
            } else if (v.getId() == R.id.image3) {
                url = "file://" + selectedFiles.get(2).getPath();
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), GalleryActivity.class);
            intent.putExtra("url_string", url);
            getContext().startActivity(intent);
        }
    }

    /**
     * Removing by index moves later files down: deleting slot 2 of three moves the old third file
     * to index 1, and setFiles then redraws every slot from the shorter list.
     */
    void onDeleteClick(View v) {
        if (v.getId() == R.id.delete1) {
            selectedFiles.remove(0);
        } else if (v.getId() == R.id.delete2) {
            selectedFiles.remove(1);
        } else if (v.getId() == R.id.delete3) {
            selectedFiles.remove(2);
        }
        setFiles(selectedFiles);
    }

    /**
     * Holds the list passed to setFiles itself, not a copy.
     */
    private List<File> selectedFiles;

    private ImageEventListener listener;

    public ImageContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageContainerView(Context context) {
        super(context);
    }

    public ImageContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sizes 0 to 3 change the views; a list of four or more leaves the previous layout on
     * screen.
     */
    public void setFiles(List<File> files) {
        selectedFiles = files;
        // An empty list hides the whole container.
        if (files.isEmpty()) {
            ImageContainerView.this.setVisibility(GONE);
        } else if (files.size() == 1) {
            ImageContainerView.this.setVisibility(VISIBLE);
            slotContainer1.setVisibility(VISIBLE);
            slotContainer2.setVisibility(VISIBLE);
            // INVISIBLE keeps the unused slots' space in the layout, while GONE would remove it.
            slotContainer3.setVisibility(INVISIBLE);
            slotContainer4.setVisibility(INVISIBLE);

            ImageLoader.getInstance().displayImage("file://" + files.get(0).getPath(), image1, ImageOptions.roundedOptions);
            // The second slot becomes the add slot: it shows the add picture and its delete button
            // is hidden.
            image2.setImageResource(R.drawable.message_pic_added_normal);

            image1.setVisibility(VISIBLE);
            deleteButton1.setVisibility(VISIBLE);
            image2.setVisibility(VISIBLE);
            deleteButton2.setVisibility(GONE);
        } else if (files.size() == 2) {
            ImageContainerView.this.setVisibility(VISIBLE);
            slotContainer1.setVisibility(VISIBLE);
            slotContainer2.setVisibility(VISIBLE);
            slotContainer3.setVisibility(VISIBLE);
            slotContainer4.setVisibility(INVISIBLE);

            ImageLoader.getInstance().displayImage("file://" + files.get(0).getPath(), image1, ImageOptions.roundedOptions);
            ImageLoader.getInstance().displayImage("file://" + files.get(1).getPath(), image2, ImageOptions.roundedOptions);
            // The third slot becomes the add slot; its delete button and the fourth slot stay
            // invisible.
            image3.setImageResource(R.drawable.message_pic_added_normal);

            image1.setVisibility(VISIBLE);
            deleteButton1.setVisibility(VISIBLE);
            image2.setVisibility(VISIBLE);
            deleteButton2.setVisibility(VISIBLE);
            image3.setVisibility(VISIBLE);
            deleteButton3.setVisibility(INVISIBLE);
        }  else if (files.size() == 3) {
            ImageContainerView.this.setVisibility(VISIBLE);
            slotContainer1.setVisibility(VISIBLE);
            slotContainer2.setVisibility(VISIBLE);
            slotContainer3.setVisibility(VISIBLE);
            slotContainer4.setVisibility(VISIBLE);

            ImageLoader.getInstance().displayImage("file://" + files.get(0).getPath(), image1, ImageOptions.roundedOptions);
            ImageLoader.getInstance().displayImage("file://" + files.get(1).getPath(), image2, ImageOptions.roundedOptions);
            ImageLoader.getInstance().displayImage("file://" + files.get(2).getPath(), image3, ImageOptions.roundedOptions);
            // With all three image slots filled, the fourth slot shows the add button with the
            // warning picture.
            addButton.setImageResource(R.drawable.message_pic_added_warning_normal);

            image1.setVisibility(VISIBLE);
            deleteButton1.setVisibility(VISIBLE);
            image2.setVisibility(VISIBLE);
            deleteButton2.setVisibility(VISIBLE);
            image3.setVisibility(VISIBLE);
            deleteButton3.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);

        }
    }

    /**
     * Passing null stops add clicks from reaching a listener; onImageClick checks for null.
     */
    public void setOnImageEventListener(ImageEventListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a click on the slot that currently shows the add picture.
     */
    public interface ImageEventListener {
        void onAddClick();
    }
}
