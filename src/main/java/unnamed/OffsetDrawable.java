/*
 * Wraps another drawable and draws it shifted by a scaled offset, forwarding state, alpha, colour
 * filter, padding and invalidation to it. The wrapped drawable is pinned at its own intrinsic size
 * to the top-left of this drawable's bounds, while this wrapper reports zero intrinsic and minimum
 * size. setOffsetFactor stores the shift that draw applies.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class OffsetDrawable extends Drawable {
	private Drawable drawable = null;
	private float offsetX, offsetY ;
	private float scaleFactor;
	private int mWidth = 0, mHeight = 0;

	/**
	 * The wrapped drawable keeps its own intrinsic size; offsets passed to setOffsetFactor are
	 * multiplied by scaleFactor.
	 */
	public OffsetDrawable(Drawable drawable, float scaleFactor) {
		this.drawable = drawable;
		this.scaleFactor = scaleFactor;
		mWidth = drawable.getIntrinsicWidth();
		mHeight = drawable.getIntrinsicHeight();
	}
	
	public void setOffsetFactor(float offsetX, float offsetY){
		// With scaleFactor 0.5, setOffsetFactor(100, 40) stores 50 and 20, so the image draws 50
		// px left and 20 px up.
		this.offsetX = scaleFactor * offsetX;
		this.offsetY = scaleFactor * offsetY;
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		// The inner drawable keeps its intrinsic size instead of stretching to the new bounds.
		drawable.setBounds(bounds.left, bounds.top, bounds.left + mWidth, bounds.top + mHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.translate(-offsetX, -offsetY);
		drawable.draw(canvas);
		// Translating back restores the canvas for whatever draws after this drawable.
		canvas.translate(offsetX, offsetY);
	}

	@Override
	public void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}
	
	@Override
	public boolean setState(int[] stateSet) {
		super.setState(stateSet);
		return drawable.setState(stateSet);
	}
	
	@Override
	public ConstantState getConstantState() {
		return drawable.getConstantState();
	}
	
	@Override
	public void invalidateSelf() {
		super.invalidateSelf();
		drawable.invalidateSelf();
	}
	
	@Override
	public boolean isStateful() {
		return drawable.isStateful();
	}
	
	@Override
	@TargetApi(11)
	public void jumpToCurrentState() {
		drawable.jumpToCurrentState();
	}
	
	@Override
	public int[] getState() {
		return drawable.getState();
	}
	
	@Override
	public int getIntrinsicHeight() {
		// Reporting zero keeps the wrapper from imposing the inner image's size on its host.
		return 0;
	}

	@Override
	public int getIntrinsicWidth() {
		return 0;
	}

	@Override
	public int getMinimumWidth() {
		return 0;
	}

	@Override
	public int getMinimumHeight() {
		return 0;
	}

	@Override
	public boolean getPadding(Rect padding) {
		return drawable.getPadding(padding);
	}
	
	@Override
	public Drawable mutate() {
		drawable.mutate();
		// The inner drawable is mutated but this wrapper is returned, so callers keep the offset
		// behaviour.
		return this;
	}
}
