/*
 * Builds a framework RemoteInput for each RemoteInput2 from its result key, label, choices,
 * free-form flag and extras, keeping array order and length. A null array gives null and an empty
 * array gives an empty one.
 */
package unnamed;

import android.app.RemoteInput;

/**
 * Converts instances of {@code RemoteInputHolder.RemoteInput2} to {@code RemoteInput}
 * instances.
 */
class RemoteInputConverter {
    static RemoteInput[] toRemoteInputs(RemoteInputHolder.RemoteInput2[] remoteInput2s) {
        if (remoteInput2s == null) {
            return null;
        }

        RemoteInput[] remoteInputs = new RemoteInput[remoteInput2s.length];
        for (int i = 0; i < remoteInput2s.length; i++) {
            RemoteInputHolder.RemoteInput2 remoteInput2 = remoteInput2s[i];
            // A null element makes this throw NullPointerException when its getters are called.
            remoteInputs[i] = new RemoteInput
                    .Builder(remoteInput2.getResultKey())
                    .setLabel(remoteInput2.getLabel())
                    .setChoices(remoteInput2.getChoices())
                    .setAllowFreeFormInput(remoteInput2.getAllowFreeFormInput())
                    .addExtras(remoteInput2.getExtras())
                    .build();
        }
        return remoteInputs;
    }
}
