/*
 * Holds an enabled flag, false unless the constructor gets one, read through getEnabled.
 */
package unnamed;

public class ToggleState {
	private boolean enabled = false;

	public ToggleState() {
		this.enabled = false;
	}

	public ToggleState(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean getEnabled() {
		return this.enabled;
	}

}
