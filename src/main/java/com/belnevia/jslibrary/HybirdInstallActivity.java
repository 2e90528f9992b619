/*
 * Installs a packaged hybrid app by extracting the zip file named by the intent's data URI into
 * FilePathManager's js apps folder. onCreate shows a dialog-style layout with an info icon and an
 * optional title, then calls JsLoader.load with the app's version name. JsLoader reports back
 * through onFinish, which starts the extraction on a background thread. On success the thread
 * sends an app-scoped install-complete broadcast and finishes; on failure it shows a toast on the
 * UI thread and finishes.
 */
package com.belnevia.jslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.solrifen.shtyxy.R;

import unnamed.ZipUtils;

public class HybirdInstallActivity extends Activity implements JsLoader.Callback{
	private static final int DELAY = 1000;
	private static final String TAG = "HybirdInstallActivity";
	private Uri mPackageURI;
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		
		setContentView(R.layout.dialog_activity);
		Log.d(TAG, "HybirdInstallActivity");
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_info);
		Intent intent = getIntent();
		String title = intent.getStringExtra("EXTRA_INSTALL_NAME");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		mPackageURI = intent.getData();
		Log.v(TAG, "install title:" + title + " mPackageURI:" + mPackageURI);
		try {
			// If the app's own package info cannot be found, JsLoader.load is never called, so
			// onFinish and the extraction never run.
			PackageInfo info = this.getApplication().getPackageManager().getPackageInfo(this.getApplication().getPackageName(), 0);
			
			JsLoader.load(getApplicationContext(), this,info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onFinish() {
		unZip(getApplicationContext(), mPackageURI.getPath());
	}
	
	private void unZip(final Context context,final String zipPath){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String destPath=FilePathManager.getFileJsAppPath(context);
					ZipUtils.unzip(zipPath,destPath);
			        Intent intent=new Intent();  
			        // setPackage limits delivery of the broadcast to receivers in this app.
			        intent.setPackage(HybirdInstallActivity.this.getPackageName());  
			        intent.setAction("android.intent.action.HYBIRD_INSTALL_COMPLETE");  
			        sendBroadcast(intent);  
					finish();
				} catch (Exception e) {
					// The Toast is posted to the UI thread because this code runs on the worker
					// thread.
					HybirdInstallActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), R.string.zip_err, Toast.LENGTH_SHORT).show();
						}
					});
					finish();
				}
				
			}
		}).start();

	}
}
