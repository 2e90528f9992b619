/*
 * Shows the user's name and number from MampPreferences and a QR code that encodes the user id;
 * afterViews draws all of it once the views are bound.
 */
package com.belnevia.solrifen.activity.v5;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.MampPreferences;
import unnamed.QrCodeUtils;
import unnamed.ToastUtils;

public class UserQrcodeActivity extends AbsActivity {
    ImageView iconView;

    TextView nameView;

    TextView noView;

    ImageView qrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName("\u6211\u7684\u4e8c\u7ef4\u7801");
    }

    void afterViews () {
        String userId = MampPreferences.get("userId", "");
        nameView.setText(MampPreferences.get("name", ""));
        noView.setText(userId);

        try {
            // getDimension returns a float pixel size, and the cast drops the fraction before the
            // size goes to QrCodeUtils. If anything throws, the exception is logged and its
            // message shown as a toast, leaving the QR image empty.
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(userId, (int) getResources().getDimension(R.dimen.user_qr_code_height));
            qrCodeView.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
            ToastUtils.showToast(this, e.getMessage());
        }
    }

}
