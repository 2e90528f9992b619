/*
 * Emulates view alpha and translation by attaching one zero-duration, fill-after Animation to each
 * view and applying the stored alpha and matrix in applyTransformation. getForView caches that
 * animation per view in a weak map, and the animation holds its view only weakly. Setters store
 * the value and invalidate: alpha invalidates just the view, while translationY records the old
 * bounds, updates the value and invalidates the parent over the union of old and new bounds. reset
 * is empty, so the stored values last across redraws.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.FloatMath;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An animation that is attached to an {@link android.view.View} to alter its alpha and
 * matrix.
 */
public final class ViewPropertyAnimation extends Animation {

    public static final boolean IS_PRE_HONEYCOMB =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Weak keys let a view be collected; the value points back only through a WeakReference, since
     * a strong link from value to key would keep the entry alive.
     */
    private static final WeakHashMap<View, ViewPropertyAnimation> animations =
            new WeakHashMap<View, ViewPropertyAnimation>();

    /**
     * Get the animation associated with the specified view, creating one if needed.
     *
     * @param   view      The view whose animation should be returned
     * @return  The view's ViewPropertyAnimation
     *
     * @see android.view.View#setAnimation(android.view.animation.Animation)
     */
    public static ViewPropertyAnimation getForView(final View view) {
        ViewPropertyAnimation viewPropertyAnimation = animations.get(view);

        if (viewPropertyAnimation == null) {
            viewPropertyAnimation = new ViewPropertyAnimation(view);
            animations.put(view, viewPropertyAnimation);
        }

        return viewPropertyAnimation;
    }

    private float mAlpha = 1, scaleX, scaleY;
    private float translationX, translationY;
    private final RectF oldBounds = new RectF();
    private final RectF newBounds = new RectF();
    private final Matrix matrix = new Matrix();
    private final WeakReference<View> viewRef;

    private ViewPropertyAnimation(final View view) {
        this.scaleX = 1;
        this.scaleY = 1;
        this.setDuration(0);
        // Fill-after keeps the transformation applied once the zero-length animation has finished.
        this.setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<View>(view);
    }

    public float getAlpha() {
        return this.mAlpha;
    }

    public void setAlpha(float alpha) {
        if (this.mAlpha != alpha) {
            this.mAlpha = alpha;
            final View view = this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public float getTranslationY() {
        return this.translationY;
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            // Old bounds must be taken before the value changes so the invalidated area covers
            // where the view was.
            this.computeOldBounds();
            this.translationY = translationY;
            this.invalidateParent();
        }
    }

    private void computeOldBounds() {
        View view = this.viewRef.get();
        if (view != null) this.computeBounds(this.oldBounds, view);
    }

    private void invalidateParent() {
        final View view = this.viewRef.get();
        if (view != null) {
            final View parent = (View) view.getParent();
            if (parent != null) {
                // Reattaching keeps the transformation in effect if the view's animation was
                // cleared.
                view.setAnimation(this);
                final RectF newBounds = this.newBounds;
                this.computeBounds(newBounds, view);

                // For a view at top 50, height 100, moving translationY from 0 to 20, the old span
                // 50..150 and new span 70..170 unite to 50..170.
                newBounds.union(this.oldBounds);
                // Floor and ceil round outward so partly covered pixels are redrawn.
                parent.invalidate(
                    (int) FloatMath.floor(newBounds.left),
                    (int) FloatMath.floor(newBounds.top),
                    (int) FloatMath.ceil(newBounds.right),
                    (int) FloatMath.ceil(newBounds.bottom));
            }
        }
    }

    private void computeBounds(final RectF bounds, final View view) {
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        final Matrix  matrix = this.matrix;
        matrix.reset();
        this.applyMatrix(matrix, view);
        matrix.mapRect(bounds);
        // The matrix works in the view's own coordinates; the offset moves the rect into the
        // parent's.
        bounds.offset(view.getLeft(), view.getTop());

        // Negative scales flip the mapped rect, so edges are swapped to keep left ≤ right and top
        // ≤ bottom.
        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    private void applyMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1.0f || scaleY != 1.0f) {
            // Scaling pivots on the centre: width 100 with scaleX 1.2 grows 20 px, so dx is 10 and
            // the view shifts 10 left.
            final float dx = (scaleX * width - width) / 2.0f;
            final float dy = (scaleY * height - height) / 2.0f;
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(-dx, -dy);
        }

        // Translation is applied last, after any scaling and centring.
        matrix.postTranslate(this.translationX, this.translationY);
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transform) {
        final View view = this.viewRef.get();
        if (view != null) {
            transform.setAlpha(this.mAlpha);
            this.applyMatrix(transform.getMatrix(), view);
        }
    }

    // no-op: the animation state is never reset
    @SuppressWarnings("EmptyMethod")
    @Override
    public void reset() {}

}
