/*
 * Returns the text of a code found in an image, and keeps offering the system image picker until a
 * decode succeeds or the user backs out. onCreate scans the intent's data once, scan either
 * finishes with the text or opens the picker, and onActivityResult feeds each picked image back
 * into scan.
 */
package com.belnevia.widget.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;


import java.io.InputStream;

import unnamed.QrCodeAnalyzer;

/**
 * 扫描二维码，识别出的文字以 extra "result" 随 RESULT_OK 返回。
 * 没有相机时从图片识别：intent 的 data 指定的图片，没有则让用户选择一张（相册）。
 * 图片中没有二维码时提示并重新选择；用户放弃选择时以 RESULT_CANCELED 结束。
 */
public class ScannerActivity extends Activity {

    public static final String EXTRA_RESULT = "result";
    /**
     * Tags the picker's reply so onActivityResult can tell it apart from other results.
     */
    private static final int REQUEST_PICK_IMAGE = 0x2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation, the pending picker reply still comes in through
        // onActivityResult.
        if (savedInstanceState == null) {
            scan(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to any other request code are ignored.
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A cancelled pick, or one that returns no URI, ends the activity as cancelled.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            scan(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void scan(Uri image) {
        // No image given, so the user is asked to pick one.
        if (image == null) {
            pickImage();
            return;
        }
        String text = decode(image);
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            // The picker opens again after every failed decode, so the activity ends only with a
            // result or with a cancelled pick.
            pickImage();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 识别图片中的二维码（及其它条码），失败返回null。
     */
    private String decode(Uri image) {
        try {
            InputStream in = getContentResolver().openInputStream(image);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            // A one-element array lets the anonymous listener store the result; it is read
            // straight after analyze returns, so a callback that fires later leaves it null.
            final String[] text = new String[1];
            QrCodeAnalyzer.analyze(bitmap, String.valueOf(image), new QrCodeAnalyzer.AnalyzeListener() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    text[0] = result;
                }

                @Override
                public void onAnalyzeFailed() {
                }
            });
            // Null when analysis failed, which scan treats as no code found.
            return text[0];
        } catch (Exception e) {
            // Any exception, such as a stream that cannot be opened or read, also gives null.
            return null;
        }
    }
}
