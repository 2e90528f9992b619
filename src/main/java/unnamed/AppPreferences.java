package unnamed;

import android.content.Context;

/**
 * Typed fields over the private "DefaultPrefs" file. The defaults are "", false and 0.
 */
public final class AppPreferences extends SharedPrefsBase {

	public AppPreferences(final Context context) {
		super(context.getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE));
	}

	public StringPref getVersionName() {
		return stringField("versionName", "");
	}

	public StringPref getUpdateUri() {
		return stringField("uri", "");
	}

	public BooleanPref isUpdater(){
		return booleanField("isUpdater", false);
	}

	public LongPref getUpdateLater(){
        return longField("updateLater", 0l);
    }
}
