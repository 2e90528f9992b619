package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

public class NotificationActions {

    /**
     * Base class for notification actions.
     */
    public static abstract class Action {
        public static interface Extender {
        }

        /**
         * Get the icon to show for this action.
         */
        public abstract int getIcon();

        /**
         * Get the title to show for this action.
         */
        public abstract CharSequence getTitle();

        /**
         * Get the {@link PendingIntent} to be fired when the user invokes this
         * action.
         */
        public abstract PendingIntent getActionIntent();

        /**
         * Get additional metadata carried around with this Action.
         */
        public abstract Bundle getExtras();

        /**
         * Get the list of inputs to be collected from the user when this
         * action is sent.
         */
        public abstract RemoteInputCompat.RemoteInputData[] getRemoteInputs();
    }

}
