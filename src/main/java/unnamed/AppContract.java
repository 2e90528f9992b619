/*
 * Holds the content URIs that the launcher model reads and writes for the favorites and posters
 * tables.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

public class AppContract {

    public interface ContractColumns extends BaseColumns {

    }


    public static final class Favorites implements ContractColumns {

        /**
         * The two favorites URIs differ only in the notify query value, and each writer in the
         * launcher model picks one URI per call.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.solrifen.shtyxy/favorites?notify=true");
        public static final Uri CONTENT_URI_NO_NOTIFY = Uri.parse("content://com.solrifen.shtyxy/favorites?notify=false");
    }


    public static final class Posters implements ContractColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://com.solrifen.shtyxy/posters");
    }
}
