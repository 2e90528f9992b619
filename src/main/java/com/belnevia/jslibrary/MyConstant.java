/*
 * Holds app-wide constants and a few mutable static flags: wallpaper asset folder paths, intent
 * extra keys for map start and end coordinates and titles, an install-complete broadcast action,
 * and two hybrid URL prefixes.
 */
package com.belnevia.jslibrary;

public class MyConstant {
	/**
	 * These flags are plain non-final statics, so any class may change them.
	 */
	public static boolean isLoginDetail = false;
	public static boolean isLoadingLoginDetail = false;
	public static final boolean showChangeIP = false;// 是不是显示修改IP按钮
	public static boolean hasMarket = false;

	public static final String IMAGE_END = ".png";
	public static final String ASSET_PATH_ROOT = "assets/";
	public static final String ASSET_WALLPAPER_PATH = "wallpaper";
	/**
	 * Wallpaper paths are built from ASSET_WALLPAPER_PATH, e.g. ASSET_DEFAULT_ICON_PATH is
	 * "wallpaper/default/icon".
	 */
	public static final String ASSET_WALLPAPER_ICON_PATH = ASSET_WALLPAPER_PATH + "/" + "icon";
	public static final String ASSET_WALLPAPER_BIG_PATH = ASSET_WALLPAPER_PATH + "/" + "big";
	public static final String ASSET_DEFAULT_BIG_PATH = ASSET_WALLPAPER_PATH + "/default/" + "big";
	public static final String ASSET_DEFAULT_ICON_PATH = ASSET_WALLPAPER_PATH + "/default/" + "icon";

	public static final String markersKey = "markersKey";
	public static final String fromLatKey = "fromLatKey";
	public static final String fromLonKey = "fromLonKey";
	public static final String fromTitleKey = "fromTitleKey";

	public static final String toLatKey = "toLatKey";
	public static final String toLonKey = "toLonKey";
	public static final String toTitleKey = "toTitleKey";

	public static final String EXTRA_INSTALL_NAME = "EXTRA_INSTALL_NAME";

	public static final String HYBIRD_INSTALL_ACTION = "android.intent.action.HYBIRD_INSTALL_COMPLETE";
	/**
	 * HYBIRD_KEY and HYBRID_KEY are distinct strings that differ only in spelling, so a match
	 * against one does not match the other.
	 */
	public static final String HYBIRD_KEY = "mamp://hybird/";

	public static final String HYBRID_KEY = "mamp://hybrid/";
}
