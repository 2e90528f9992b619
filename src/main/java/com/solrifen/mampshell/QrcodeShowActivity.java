/*
 * Shows a QR code built from the inputString intent extra, sized by the generate_qr_code_height
 * dimension, under a title bar named for QR codes. onCreate binds the image view before initData
 * draws into it, and any exception while building the code is caught and its message shown as a
 * toast instead of ending the activity.
 */
package com.solrifen.mampshell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.ResourceIds;
import unnamed.ToastUtils;
import unnamed.QrCodeUtils;

/**
 * 本页面用于展现二维码
 *
 */
public class QrcodeShowActivity extends AbsActivity {
    ImageView qrcodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.qrcode_show_activity);
        qrcodeImage = (ImageView) findViewById(ResourceIds.ViewIdRes.me_qrcode);
        initData();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName("二维码");
    }

    private void initData() {
        try {
            Intent intent = getIntent();
            String inputString = intent.getStringExtra("inputString");
            // getDimension returns pixels as a float, truncated to int for the size argument.
            Bitmap result = QrCodeUtils.createQrCode(inputString, (int) this.getResources().getDimension(ResourceIds.DimenRes.generate_qr_code_height));
            qrcodeImage.setImageBitmap(result);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(QrcodeShowActivity.this, e.getMessage());
        }
    }
}
