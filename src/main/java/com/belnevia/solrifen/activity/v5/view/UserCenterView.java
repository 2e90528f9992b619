/*
 * FrameLayout header that shows the signed-in user's name and avatar or, when no user id is
 * stored, a login prompt. updateUserInfo reads "userId" and "name" from MampPreferences. It takes
 * the avatar from a per-user file in the image cache directory, downloading it there first when
 * that file is missing. The avatar, title and login hint fields are not assigned in this class, so
 * they must be set before refresh or updateUserInfo is called.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.HttpUtils;

import java.io.File;

import unnamed.StringUtils;
import unnamed.MessageDisplayOptions;
import unnamed.HttpRequestManager;
import unnamed.MampPreferences;

public class UserCenterView extends FrameLayout {
    ImageView avatarView;
    TextView title;
    TextView loginHintView;

    public UserCenterView(Context context) {
        super(context);
    }

    public UserCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void refresh(){
        updateUserInfo(true);
    }

    public void updateUserInfo(boolean refresh) {
        String userId = MampPreferences.get("userId", "");
        // An empty stored user id selects the logged-out branch below.
        if (!StringUtils.isEmpty(userId)) {
            title.setText(MampPreferences.get("name", ""));
            loginHintView.setVisibility(GONE);

            final String photoUrl = HttpRequestManager.getInstance(getContext()).getApiUrl(
                    "/client/userPhoto.json");
            // The file name is the hashed photo URL plus ".jpg", with "?" and the user id
            // appended; for example, hash "123" and user "u1" give "123.jpg?u1". The photo URL
            // itself does not depend on the user, so the suffix is what gives each user a separate
            // file.
            String filename = new HashCodeFileNameGenerator().generate(photoUrl) + ".jpg";
            filename = filename + "?" + MampPreferences.get("userId", "");
            final String filepath = StorageUtils.getCacheDirectory(getContext()).getAbsolutePath() +
                    File.separator
                    + filename;

            File photo = new File(filepath);
            // Once the file exists it is always shown from disk, so the avatar is not fetched
            // again on later calls.
            if (photo.exists()) {
                ImageLoader.getInstance().displayImage("file://" + filepath, avatarView, MessageDisplayOptions.PHOTO_OPTIONS);
            } else {
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one; the reply then arrives on that thread, where it can update
                // avatarView.
                HttpUtils.getInstance(getContext()).sendDownFileRequest(photoUrl, photo, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        ImageLoader.getInstance().displayImage("file://" + msg.obj, avatarView, MessageDisplayOptions.PHOTO_OPTIONS);
                    }
                });
            }
        } else {
            // Clearing the drawable removes any earlier user's avatar when the user is logged out.
            avatarView.setImageDrawable(null);
            title.setText(R.string.tab_new_me_login);
            loginHintView.setVisibility(VISIBLE);
            loginHintView.setText(R.string.tab_new_me_login_text);
        }
    }

    /**
     * Returns whatever the title shows, which is the login prompt text when no user is signed in.
     */
    public String getNickname(){
        return title.getText().toString();
    }
}
