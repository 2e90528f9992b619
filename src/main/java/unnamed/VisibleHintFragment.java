/*
 * Fragment base that forwards setUserVisibleHint to SimpleFragment unchanged.
 */
package unnamed;

public class VisibleHintFragment extends SimpleFragment {

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }
}
