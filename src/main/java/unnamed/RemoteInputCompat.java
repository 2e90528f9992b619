package unnamed;

import android.os.Build;
import android.os.Bundle;

/**
 * Remote input data: result key, label, available choices, whether free-form input is allowed,
 * and extras.
 */
public class RemoteInputCompat extends RemoteInputCompatBase.RemoteInput {
    private String resultKey;
    private CharSequence label;
    private CharSequence[] choices;
    private boolean allowFreeFormInput;
    private Bundle extras;

    /**
     * Chosen once in the static block by SDK level; the implementation classes carry no behavior
     * here.
     */
    private static RemoteInputImpl IMPL;

    /** Get the result key for this remote input. */
    @Override
    public String getResultKey() {
        return resultKey;
    }

    /** Get the label to display to users when collecting this input. */
    @Override
    public CharSequence getLabel() {
        return label;
    }

    /** Get the list of allowed choices. */
    @Override
    public CharSequence[] getChoices() {
        // Returns the stored array itself, not a copy.
        return choices;
    }

    /**
     * Returns whether users may enter data not found in {@link #getChoices} to satisfy this input.
     */
    @Override
    public boolean getAllowFreeFormInput() {
        return allowFreeFormInput;
    }

    /**
     * Returns the stored extras Bundle itself.
     */
    @Override
    public Bundle getExtras() {
        return extras;
    }

    interface RemoteInputImpl {}

    static class RemoteInputImplBase implements RemoteInputImpl { }

    static class RemoteInputImplJellyBean implements RemoteInputImpl { }

    static class RemoteInputImplApi20 implements RemoteInputImpl { }

    /**
     * Assigned once in the static block below and shared by all callers.
     */
    public static final Factory EMPTY;

    // Implementation chosen by API level
    static {
        // Checked from the highest level down: 20 and above take the Api20 class, 16 to 19 take
        // JellyBean, and anything lower takes the base class.
        if (Build.VERSION.SDK_INT >= 20) {
            IMPL = new RemoteInputImplApi20();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new RemoteInputImplJellyBean();
        } else {
            IMPL = new RemoteInputImplBase();
        }
        EMPTY = new Factory() {
        };
    }
}
