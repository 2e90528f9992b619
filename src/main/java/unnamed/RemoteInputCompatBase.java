package unnamed;

import android.os.Bundle;

/**
 * Base of the remote input classes: what a notification action asks the user to enter.
 */
class RemoteInputCompatBase {

    public abstract static class RemoteInput {
        public abstract String getResultKey();

        public abstract CharSequence getLabel();

        public abstract CharSequence[] getChoices();

        public abstract boolean getAllowFreeFormInput();

        public abstract Bundle getExtras();

        /** Makes remote inputs. */
        public interface Factory {
        }

        /** One remote input as a notification action carries it. */
        public interface RemoteInputData {
        }
    }
}
