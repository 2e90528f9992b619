/*
 * The text of a share message: checkArgs accepts 1 to 1024 characters, and writeToBundle stores
 * the text under "_message_text" in the given bundle and returns it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The text of a share message.
 */
public class TextObject {
    private static final int MAX_LENGTH = 1024;

    public String text;

    public boolean checkArgs() {
        return !TextUtils.isEmpty(text) && text.length() <= MAX_LENGTH;
    }

    public Bundle writeToBundle(Bundle bundle) {
        bundle.putString("_message_text", text);
        return bundle;
    }
}
