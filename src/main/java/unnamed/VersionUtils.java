package unnamed;

import android.os.Build;

/**
 * 手机系统版本判断工具类
 */
public class VersionUtils {
	
	/**
	 * Is the Android version Gingerbread or later.
	 *
	 * @return whether the use is using Gingerbread or later
	 */
	public static boolean isGingerbreadOrLater() {
	  // Compares against the running device, so the result is fixed for a process.
	  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
	
	/**
	 * Is the Android version Honeycomb or later.
	 *
	 * @return whether the use is using Honeycomb or later
	 */
	public static boolean isHoneycombOrLater() {
	  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}	
	
	/**
	 * Is the Android version IceCreamSandwich or later.
	 *
	 * @return whether the use is using IceCreamSandwich or later
	 */
	public static boolean isIceCreamSandwichOrLater() {
	  // 14 is the API level of Ice Cream Sandwich, written as a literal.
	  return Build.VERSION.SDK_INT >= 14;
	}
	
}
