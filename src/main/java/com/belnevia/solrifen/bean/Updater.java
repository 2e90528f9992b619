/*
 * Shows upgrade prompts built from a TUpgradeInfo, downloads the APK with AsyncHttpClient into the
 * download directory, and hands the file to the package installer. A forced upgrade offers only an
 * immediate download, and cancelling that download ends the process. A normal upgrade also offers
 * a "later" choice, whose timestamp in AppPreferences keeps checked prompts silent for LIMIT_TIME.
 * updaterDialog, progressDialog and requestHandle are shared by processUpdater, the download
 * callbacks and resetDialog, so processUpdater must run first to create the dialogs that the
 * download reports into. The preference and string fields are filled by Updater_.init_, not here.
 */
package com.belnevia.solrifen.bean;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import cz.msebera.android.httpclient.Header;
import com.solrifen.shtyxy.R;
import com.belnevia.providers.downloads.Helpers;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.entity.TUpgradeInfo;

import java.io.File;
import java.text.DecimalFormat;

import org.androidannotations.annotations.EBean;

import unnamed.AlertDialogHelper;
import unnamed.CustomDialog;
import unnamed.DialogFactory;
import unnamed.AppPreferences;

@EBean
public class Updater {

	private static final String TAG = "Updater";

	/**
	 * 更新之后下次更新的时间段 目前设置为24 * 60 * 60 * 1000 * 2
	 */
	public static final long LIMIT_TIME = 24 * 60 * 60 * 1000 * 2;

	/**
	 * Holds two values: the updater flag and the "update later" timestamp read by
	 * checkUpdaterLater.
	 */
	AppPreferences prefs;

	LauncherApplication application;

	public boolean isUpdater() {
		return prefs.isUpdater().get();
	}

	public void setUpdater(boolean updater) {
		prefs.isUpdater().put(updater);
	}

	/** 最近一次稍后提醒的更新时间 */
	public void resetUpdaterLater() {
		// Zero means no deferral is pending, which checkUpdaterLater treats as "prompt allowed".
		prefs.getUpdateLater().put(0l);
	}

	/** 最近一次稍后提醒的更新时间 */
	public void saveUpdaterLater() {
		prefs.getUpdateLater().put(System.currentTimeMillis());
	}

	/** 最近一次稍后提醒的更新时间 */
	public boolean checkUpdaterLater() {
		long value = prefs.getUpdateLater().get();
		// Example: saved at time T, a check at T+47h gives false and a check at T+49h gives true
		// (LIMIT_TIME is 172,800,000 ms, i.e. 48h); a stored 0 always gives true.
		return value == 0l || (System.currentTimeMillis() - value > LIMIT_TIME);
	}

	/**
	 * This and the following string fields are loaded once from resources by Updater_.init_.
	 */
	String settingsUpdaterDeleteTitle;

	String settingsUpdaterTitle;

	String settingsUpdaterDeleteContent;

	String settingsUpdaterLater;

	String settingsUpdaterDeleteCancel;

	String settingsUpdaterProgressCancel;

	String settingsUpdaterDeleteOk;

	String settingsUpdaterRightNow;

	String settingsUpdaterProgressTitle;

	/**
	 * Created lazily on the first download and reused for later downloads and retries.
	 */
	private AsyncHttpClient asyncHttpClient;

	/**
	 * Handle of the latest download; each download call replaces it, and the cancel buttons cancel
	 * it.
	 */
	private RequestHandle requestHandle;

	public String getMessage(TUpgradeInfo app) {
		return application.getString(R.string.setting_updater_new_version,
				app.getVersion(), app.getAppSize(), app.getDesc());
	}

	public String getForceMessage(TUpgradeInfo app) {
		return application.getString(R.string.setting_updater_new_force,
				app.getVersion(), app.getAppSize(), app.getDesc());
	}

	/**
	 * Picks the unit by the thresholds 1024, 1024² and 1024³ and keeps two decimals, e.g. 1536 →
	 * 1536/1024 = 1.5 → "1.50K", 500 → "500.00B"; zero returns "0B" early.
	 */
	private static String formetFileSize(long fileS) {// 转换文件大小
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "0B";
		if (fileS == 0)
			return fileSizeString;
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	private CustomDialog updaterDialog;

	private CustomDialog progressDialog;

	public void processUpdater(final Context context, final TUpgradeInfo app,
			boolean isCheck) {
		// Same as the four-argument form with no dismiss listener attached.
		processUpdater(context, app, isCheck, null);
	}

	public void processUpdater(final Context context, final TUpgradeInfo app,
			boolean isCheck, final OnDismissListener onDismissListener) {
		if (app.getIsForceUpdate() == 1) {
			Log.v(TAG, "force update.");
			// A forced upgrade has no "later" choice, so any stored deferral is cleared.
			resetUpdaterLater();
			updaterDialog = DialogFactory.create(context, settingsUpdaterTitle,
					getForceMessage(app), settingsUpdaterRightNow,
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							progressDialog = DialogFactory
									.create(context,
											settingsUpdaterProgressTitle,
											settingsUpdaterProgressCancel,
											new OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													if (requestHandle != null) {
														requestHandle
																.cancel(true);
													}
													dialog.dismiss();
													// After cancelling the request, the forced flow ends
													// this app's own process rather than returning to
													// it.
													Process.killProcess(Process
															.myPid());
												}
											});
							progressDialog
									.setPositiveButtonBackground(R.drawable.common_widget_dialog_negative_button_bg);
							download(context, app);
						}
					});
		} else {
			Log.v(TAG, "normal update.");
			// With isCheck false the prompt is always shown; with isCheck true it is shown only
			// when checkUpdaterLater allows it, otherwise no new dialog is created.
			if (!isCheck || (isCheck && checkUpdaterLater())) {
				updaterDialog = DialogFactory.create(context,
						settingsUpdaterTitle, getMessage(app),
						settingsUpdaterRightNow, settingsUpdaterLater,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Choosing "right now" clears the deferral before the progress
								// dialog and download start.
								resetUpdaterLater();
								progressDialog = DialogFactory
										.create(context,
												settingsUpdaterProgressTitle,
												settingsUpdaterProgressCancel,
												new OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														if (requestHandle != null) {
															requestHandle
																	.cancel(true);
														}
														dialog.dismiss();
													}
												});
								progressDialog
										.setPositiveButtonBackground(R.drawable.common_widget_dialog_negative_button_bg);
								download(context, app);
							}
						}, new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Records the current time, so later checked prompts stay silent
								// for LIMIT_TIME.
								saveUpdaterLater();
							}
						});
			}
		}

		// Styling and the listener are applied to whichever updaterDialog this object holds; it is
		// null only if no dialog was ever created.
		if (updaterDialog != null) {
			updaterDialog.setOnDismissListener(onDismissListener);
			updaterDialog
					.setPositiveButtonBackground(R.drawable.common_widget_dialog_positive_button_bg);
			updaterDialog
					.setNegativeButtonBackground(R.drawable.common_widget_dialog_negative_button_bg);
		}
	}

	/**
	 * Each call writes to a new file in Helpers.getDownloadDir named by generalFileName, and
	 * reports progress, success or failure through progressDialog and resetDialog.
	 */
	private void download(final Context context, final TUpgradeInfo app) {
		Log.v(TAG, "download url = " + app.getUpdateUrl());

		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		requestHandle = asyncHttpClient.get(
				app.getUpdateUrl(),
				new FileAsyncHttpResponseHandler(new File(Helpers
						.getDownloadDir(context), generalFileName())) {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, File responseString) {
						Log.e(Exception.class.getSimpleName(),
								String.valueOf(throwable.getMessage()),
								throwable);
						// Failure goes to resetDialog with false, which offers a retry dialog.
						resetDialog(context, app, false);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							File response) {
						Log.v(TAG, "onSuccess..." + response);
						// First targets the named installer package explicitly; if starting that
						// intent throws, the catch sends the same intent without a package
						// restriction.
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(Uri.fromFile(response),
									"application/vnd.android.package-archive");
							intent.setPackage("com.android.packageinstaller");
							application.startActivity(intent);
						} catch (Exception e) {
							Log.e(Exception.class.getSimpleName(),
									String.valueOf(e.getMessage()), e);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(Uri.fromFile(response),
									"application/vnd.android.package-archive");
							application.startActivity(intent);
						}
						// Dismisses the progress dialog and shows updaterDialog again, so the
						// upgrade prompt is back after the installer is launched.
						resetDialog(context, app, true);
					}

					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						Log.v(TAG, "onProgress bytesWritten = "
								+ bytesWritten + " totalSize = " + totalSize);
						if (progressDialog != null) {
							// Example: 512,000 of 2,048,000 bytes → 0.25 × 100 → 25. With
							// totalSize 0 the float division gives Infinity (or NaN when
							// bytesWritten is also 0), which the cast turns into Integer.MAX_VALUE
							// or 0.
							int progress = (int) (((float) bytesWritten / (float) totalSize) * 100);
							progressDialog.setProgress(progress);
						}
					}
				});
	}

	/**
	 * Always dismisses the progress dialog first; then success shows the prompt again, a failed
	 * forced upgrade gets a non-cancellable retry-only dialog, and a failed normal upgrade gets
	 * retry or cancel.
	 */
	private void resetDialog(final Context context, final TUpgradeInfo app,
			boolean isSuccess) {
		if (progressDialog != null) {
			progressDialog.resetProgress();
			progressDialog.dismiss();
		}
		if (isSuccess) {
			if (updaterDialog != null) {
				updaterDialog.show();
			}
		} else if (app.getIsForceUpdate() == 1) {
			Dialog dialog = new AlertDialogHelper.Builder(context)
					.setTitle(settingsUpdaterDeleteTitle)
					.setMessage(settingsUpdaterDeleteContent)
					.setPositiveButton(settingsUpdaterDeleteOk,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									if (progressDialog != null) {
										progressDialog.show();
										// A retry shows the same progress dialog again and starts
										// a new download into a new timestamped file.
										download(context, app);
									}
								}
							}).create();
			dialog.setCancelable(false);
			dialog.show();
		} else {
			Dialog dialog = new AlertDialogHelper.Builder(context)
					.setTitle(settingsUpdaterDeleteTitle)
					.setMessage(settingsUpdaterDeleteContent)
					.setPositiveButton(settingsUpdaterDeleteOk,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									if (progressDialog != null) {
										progressDialog.show();
										download(context, app);
									}
								}
							})
					.setNegativeButton(settingsUpdaterDeleteCancel,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Clearing it makes onProgress and later resetDialog calls
									// skip the progress dialog, and makes a later retry click do
									// nothing, until processUpdater creates a new one.
									progressDialog = null;
								}
							}).create();
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public static String generalFileName() {
		// Names the file after the current epoch milliseconds plus ".apk"; two calls within the
		// same millisecond produce the same name.
		return String.valueOf(System.currentTimeMillis()) + ".apk";
	}
}
