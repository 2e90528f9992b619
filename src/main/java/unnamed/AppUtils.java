/*
 * Static helpers that read the app's manifest meta-data, string-array resources named with an
 * "app_" prefix, and the device id, and that save, load or delete one serialized object per
 * private file. Metadata getters share getAppMetaData, which falls back to an empty bundle, and
 * getStringMapResource builds on getStringArrayResource and getResourceId. saveObject and
 * loadObject pair by file name: an object written by one is read back by the other only when its
 * runtime class equals the requested class exactly. Failures are logged and turned into empty or
 * null results rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * App相关的工具类，方便获取App的相关配置信息。
 *
 */
public final class AppUtils {
	private final static String TAG = "AppUtils";

	/**
	 * 获取App的MetaData配置。
	 */
	public static Bundle getAppMetaData(Context context) {
		// Any lookup failure or a manifest with no meta-data ends at Bundle.EMPTY, so callers get
		// a non-null bundle.
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				return ai.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
		return Bundle.EMPTY;
	}

	/**
	 * 获取App的MetaData配置, 仅用于字符串。
	 */
	public static String getMetaString(Context context, String name) {
		// Bundle.getString yields null when the key is absent.
		return getAppMetaData(context).getString(name);
	}

	/**
	 * 获取App的MetaData配置, 仅用于整数。
	 */
	public static int getMetaInt(Context context, String name) {
		// Bundle.getInt yields 0 when the key is absent, so a missing entry and a stored 0 look
		// the same.
		return getAppMetaData(context).getInt(name);
	}

	/**
	 * 从Context中直接获取字符串数组资源（资源名带"app_"前缀）的方法。
	 */
	public static String[] getStringArrayResource(Context context, String name) {
		int id = getResourceId(context, name, "array");
		// getIdentifier returns 0 when no such resource exists, which this check turns into an
		// empty array.
		if (id > 0) {
			return context.getResources().getStringArray(id);
		} else {
			return new String[0];
		}
	}

	/**
	 * 为了方便使用，我们支持将字符串数组作为Map，其中每个字符串有如下的格式：
	 * <br/><pre>
	 * &lt;item&gt;key:value&lt;/item&gt;
	 * </pre><br/>
	 * 该函数会逐个读取字符串数组中的Item，然后解析Key和Value之后存入到
	 * map中。
	 */
	public static Map<String, String> getStringMapResource(Context context,
			String name) {
		Map<String, String> result = new HashMap<String, String>();

		String[] array = getStringArrayResource(context, name);
		for (String item : array) {
			int split = item.indexOf(':');
			// Items with no colon or an empty key (leading colon) are skipped; a repeated key
			// keeps the last value.
			if (split > 0) {
				String key = item.substring(0, split).trim();
				String value = item.substring(split + 1).trim();
				result.put(key, value);
			}
		}

		return result;
	}

    /** 获取手机IMEI */
	public static String getImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String realIMEI = "";
		try {
			// A missing service, a null device id or a denied permission all end in the catch,
			// leaving the empty string.
			realIMEI = tm.getDeviceId().toLowerCase();
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		}
		return realIMEI;
	}

	private static int getResourceId(Context context, String name, String type) {
		String packageName = context.getPackageName();
		// Resource names are looked up with the "app_" prefix, so name "cities" resolves
		// "app_cities".
		return context.getResources().getIdentifier("app_" + name, type,
				packageName);
	}

	public static void saveObject(Context context, Object value, String fileName) {
		FileOutputStream os = null;
		ObjectOutputStream out = null;
		// A null value writes nothing and leaves any earlier file in place.
		if (value != null) {
			try {
				// Mode 0 is MODE_PRIVATE, which replaces an existing file of the same name.
				os = context.openFileOutput(fileName, 0);
				out = new ObjectOutputStream(os);
				out.writeObject(value);
				os.getFD().sync();
			} catch (Exception e) {
				Log.e(TAG, String.valueOf(e.getMessage()), e);
			} finally {
				// Closing the object stream also closes the file stream beneath it, so the file
				// stream is closed directly only when the wrapper was never made.
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						Log.e(TAG, String.valueOf(e.getMessage()), e);
					}
				} else if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Log.e(TAG, String.valueOf(e.getMessage()), e);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T loadObject(Context context, String fileName,
			Class<T> clazz) {
		Object result = null;
		ObjectInputStream finput = null;
		FileInputStream input = null;
		try {
			input = context.getApplicationContext()
					.openFileInput(fileName);
			finput = new ObjectInputStream(input);
			result = finput.readObject();
			//类型确保
			if (result != null && result.getClass() != clazz) { 
				result = null;
			}
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
		} finally {
			if (finput != null) {
				try {
					finput.close();
				} catch (IOException e) {
					Log.e(TAG, String.valueOf(e.getMessage()), e);
				}
			} else if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(TAG, String.valueOf(e.getMessage()), e);
				}
			}
		}
		
		return (T) result;
	}
	
	public static void deleteSavedFile(Context context, String fileName) {
		Context applicationContext = context.getApplicationContext();
		applicationContext.deleteFile(fileName);
	}
}
