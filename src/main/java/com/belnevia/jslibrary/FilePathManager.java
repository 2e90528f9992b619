/*
 * Builds the app's storage paths as strings by adding fixed subfolder names to two bases from
 * Helpers. The root directory gives the slash, camera and cache folders. The cache directory's
 * "js" folder gives apps, appdata and widgets, and widgets in turn gives widget. These methods
 * only compose paths; none of them creates a folder.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.os.Environment;

import com.belnevia.providers.downloads.Helpers;

import java.io.File;

public class FilePathManager {
	
	
	public  static String getFileRootPath(Context mContext){
		return Helpers.getRootDirectory(mContext).getPath();
	}
	public static String getFileSlashPath(Context mContext){
		return getFileRootPath(mContext)+"/slash";
	}
	public static String getFileCameraPath(Context mContext){
		return getFileRootPath(mContext)+"/camera";
	}
	public static String getFileJsPath(Context mContext){
		return Helpers.getCacheDirectory(mContext, true, true)+"/js";
	}
	public static String getFileJsAppPath(Context mContext){
		return getFileJsPath(mContext)+"/apps";
	}
	public static String getFileCachePath(Context mContext){
		return getFileRootPath(mContext)+"/cache";
	}
	public static String getAppDataPath(Context mContext){
		return getFileJsPath(mContext)+"/appdata";
	}
	public static String getFileWidgetsPath(Context mContext){
		return getFileJsPath(mContext)+"/widgets";
	}
	public static String getWidgetPath(Context mContext){
		return getFileWidgetsPath(mContext)+"/widget";
	}
	/**
	 * Returns the external storage root when the storage state is mounted, and an empty string
	 * otherwise.
	 */
	private static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); //判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		return sdDir != null ? sdDir.toString() : "";
	}
}
