/*
 * Maps a target position and factor to an x, y scroll pair.
 */
package unnamed;

public interface OffsetCalculator {
	
	public int[] computeOffset(float targetX, float targetY, float offsetFactor);
}
