/*
 * Tells the host activity each time the fragment starts, when that activity implements
 * OnFragmentStartListener; otherwise it behaves as BaseContentFragment.
 */
package unnamed;

import android.os.Bundle;

public class CallbackFragment  extends BaseContentFragment {
    /**
     * Callback interface for when the fragment is started
     */
    public interface OnFragmentStartListener {
        /**
         * Called after the given fragment has started.
         */
        void onFragmentStart(CallbackFragment fragment);
    }

    public boolean shouldDelayLoad() {
        return false;
    }

    protected OnFragmentStartListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is taken once in onCreate; an activity that does not implement it leaves
        // callback null, and then no start calls are made.
        if (getActivity() instanceof OnFragmentStartListener) {
            callback = (OnFragmentStartListener) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (callback != null) {
            callback.onFragmentStart(this);
        }
    }

}
