package unnamed;

import com.solrifen.shtyxy.R;

/**
 * Attribute sets of the setting rows, in the order their readers index them.
 */
public final class AttrStyleables {
    public static final class Styleable {
        /** [0] title, [1] arrow shown (boolean). */
        public static final int[] InfoView = R.styleable.InfoView;
        /** [0] title, [1] icon, [2] arrow shown (boolean). */
        public static final int[] SettingView = R.styleable.SettingView;
    }
}
