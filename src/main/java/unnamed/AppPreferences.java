/*
 * Wraps the private preferences file named DefaultPrefs and exposes four typed fields: a version
 * name, an update URI, an updater flag and a long updateLater value.
 */
package unnamed;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {

	public AppPreferences(final Context context) {
		// MODE_PRIVATE makes the file readable only by this app's own user id.
		super(context.getSharedPreferences("DefaultPrefs", Context.MODE_PRIVATE));
	}

	public StringPrefField getVersionName() {
		return stringField("versionName", "");
	}

	public StringPrefField getUpdateUri() {
		// The stored key is the short name uri, not updateUri, so any other reader of this file
		// must use that key.
		return stringField("uri", "");
	}

	public BooleanPrefField isUpdater(){
		return booleanField("isUpdater", false);
	}

	public LongPrefField getUpdateLater(){
        // Reads as 0 when the key has never been written.
        return longField("updateLater", 0l);
    }
}
