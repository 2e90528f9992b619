/*
 * Provides QR code actions to the web layer: generating a code image into a file and returning its
 * path and Base64 content, showing a code in a dedicated activity, scanning with a capture
 * activity, and recognising a code in an image loaded from a URL or a web-root path. Scanning is
 * asynchronous: scan stores the callback and keep flag in fields, and the receiver registered in
 * initialize forwards any broadcast whose action equals TAG to that callback. recognize keeps its
 * callback locally, so it can overlap with a pending scan. The receiver is unregistered in
 * onDestroy.
 */
package com.solrifen.pluginimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dtr.zxing.activity.CaptureActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.mampshell.QrcodeShowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Util;
import unnamed.FileNameHelper;
import unnamed.ImageLoadingCallback;
import unnamed.QrCodeAnalyzer;
import unnamed.QrCodeUtils;
import unnamed.ToastUtils;

public class QRCodeImpl extends CordovaPlugin {

    public static final String TAG = "QRCodeImpl";

    /**
     * Set only by scan and read by the broadcast receiver.
     */
    private CallbackContext callback;

    BroadcastReceiver receiveBroadCast;

    private MampActivity mampActivity;

    /**
     * Copied from scan's first argument; when true each delivered result keeps the callback open,
     * so repeated results reach the same JavaScript callback.
     */
    private boolean iskeep;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The cast requires the host activity to be a MampActivity, whose web-root and
        // data-directory helpers this plugin uses.
        mampActivity = (MampActivity) cordova.getActivity();

        receiveBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose action equals TAG are handled; the scan text is read from
                // their result extra.
                if (intent.getAction().equals(TAG)) {
                    Bundle extras = intent.getExtras();
                    String result = extras.getString("result");
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result);
                    if (iskeep) {
                        pluginResult.setKeepCallback(true);
                    }
                    QRCodeImpl.this.callback.sendPluginResult(pluginResult);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(TAG);
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mampActivity.registerReceiver(receiveBroadCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mampActivity.registerReceiver(receiveBroadCast, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mampActivity.unregisterReceiver(receiveBroadCast);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callback) throws JSONException {
        // Starts false so unknown actions are reported to Cordova as invalid; each handled branch
        // sets it true.
        boolean ret = false;
        if ("generateCode".equals(action)) {
            try {
                String str = args.optString(0);
                int type = 400;
                Bitmap bitmap = QrCodeUtils.createQrCode(str, type);
                // Errors from generating or saving the code are shown as a toast with the
                // exception message and also passed to the callback.
                final File storeFile = saveBitmap(bitmap);

                // saveBitmap returns null on failure, in which case getAbsolutePath throws and the
                // outer catch reports it; this inner catch covers only building the JSON and
                // answers success with an empty string.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", storeFile.getAbsolutePath());
                    // The response carries both the absolute file path and the file content as
                    // encoded by Base64Util.
                    jsonObject.put("base64", Base64Util.encodeFile(storeFile.getAbsolutePath()));
                    callback.success(jsonObject);
                } catch (JSONException e) {
                    callback.success("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(mampActivity, e.getMessage());
                callback.error(String.valueOf(e.getMessage()));
            }
            ret = true;
        } else if (action.equals("generateCodeAndShow")) {
            String str = args.optString(0);
            // The text travels in the inputString extra; this action never calls its callback.
            Intent intent1 = new Intent(mampActivity, QrcodeShowActivity.class);
            intent1.putExtra("inputString", str);
            mampActivity.startActivity(intent1);
            ret = true;
        } else if (action.equals("scan")) {
            // optBoolean yields false when the argument is missing, so a plain scan sends a single
            // result that closes the callback.
            iskeep = args.optBoolean(0);
            this.callback = callback;
            Intent intent = new Intent(mampActivity, CaptureActivity.class);
            // The keep flag is given to the capture activity as well as stored here.
            intent.putExtra("iskeep", iskeep);
            mampActivity.startActivity(intent);
            ret = true;
        } else if (action.equals("recognize")) {
            // Keeps its own callback, so the shared field used by scan is left untouched.
            final CallbackContext recognizeCallback = callback;
            String str = args.optString(0);
            // Relative paths are prefixed with the web root, e.g. img/a.png becomes the web-root
            // path followed by img/a.png, while http and https URLs are loaded as given.
            if ((!str.startsWith("http://")) && (!str.startsWith("https://"))) {
                str = mampActivity.getWebRootPath() + str;
            }
            final String path = str;
            ImageLoader.getInstance().loadImage(path, new ImageLoadingCallback() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, final FailReason failReason) {
                    // The FailReason is not inspected; every loading failure gives the same fixed
                    // error.
                    recognizeCallback.error("图片加载失败");
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Decoding starts only after the bitmap has loaded; success sends the decoded
                    // text, failure a fixed error.
                    QrCodeAnalyzer.analyze(loadedImage, imageUri, new QrCodeAnalyzer.AnalyzeListener() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            recognizeCallback.success(result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            recognizeCallback.error("无法识别图片");
                        }
                    });
                }

                @Override
                public void onLoadingRegionComplete(String imageUri, View view, Object result) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
            ret = true;
        }
        return ret;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 under a generated name in the app data directory,
     * creating parent directories first; returns the file on success or null after any exception.
     */
    private File saveBitmap(Bitmap bitmap) {
        String fileName = mampActivity.getAppDataDirectory() + File.separator + FileNameHelper.generalFileName();
        File file = new File(fileName);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both paths, including after the successful return, so the stream is closed
            // whenever it was opened.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }
}
