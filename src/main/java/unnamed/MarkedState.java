/*
 * Holds a marked flag, false unless given to the constructor.
 */
package unnamed;

public class MarkedState {
	private boolean marked = false;

	public MarkedState() {
		this.marked = false;
	}

	public MarkedState(boolean marked) {
		this.marked = marked;
	}
}
