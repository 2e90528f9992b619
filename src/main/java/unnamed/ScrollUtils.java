/*
 * Static helpers that scroll a view to a position computed by an OffsetCalculator and pass an
 * offset to an OffsetDrawable, each doing nothing on null input.
 */
package unnamed;

import android.view.View;

public final class ScrollUtils {
	
	public static void scrollWithOffset(View view, int targetX, int targetY, OffsetCalculator calculator, float delta){
		if(view == null || calculator == null){
			return;
		}
		int scrollVal[] = calculator.computeOffset(targetX, targetY, delta);
		// Only the first two entries of the returned array are used, as x and y.
		view.scrollTo(scrollVal[0], scrollVal[1]);
	}
	
	public static void applyOffsetFactor(OffsetDrawable drawable, int offsetX, int offsetY){
		if(drawable != null){
			drawable.setOffsetFactor(offsetX, offsetY);
		}
	}
	
}
