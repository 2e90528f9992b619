/*
 * Holds one read-only hidden flag, which defaults to false.
 */
package unnamed;

public class HiddenState {
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

}
