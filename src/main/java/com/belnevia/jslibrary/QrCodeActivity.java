/*
 * Shows a QR code built at size 400 from the launching intent's "params" string extra, under a
 * title bar with a fixed title.
 */
package com.belnevia.jslibrary;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import unnamed.QrCodeUtils;
import unnamed.ToastUtils;

public class QrCodeActivity extends AbsFragmentActivity {

    private static final String TAG = "QrCodeActivity";

    private ImageView qrcodeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qrcode_layout);

        // initView must follow setContentView because it looks up qrcodeImg in that layout.
        initView();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName("二维码");
    }

    private void initView() {

        qrcodeImg = (ImageView) findViewById(R.id.qrcodeImg);

        // Any exception while building the bitmap is logged and shown as a toast with its message,
        // and the image view stays empty.
        try {
            String params = getIntent().getStringExtra("params");
            Bitmap bmp = QrCodeUtils.createQrCode(params, 400);
            qrcodeImg.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(this,e.getMessage());
        }
    }

}
