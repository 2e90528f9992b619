/*
 * Callback receiving the positions before and after a dragged item is moved.
 */
package unnamed;

public interface OnItemMoveListener
{

	public void onItemMove(int positionBeforeExchan,
			int positionAfterExchan);

}
