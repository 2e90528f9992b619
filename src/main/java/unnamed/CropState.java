package unnamed;

import android.graphics.RectF;

/**
 * This object holds transform parameters of cropped image
 */
public class CropState {

    private RectF cropRect;
    private RectF currentImageRect;

    private float currentScale;
    private float currentAngle;

    public CropState(RectF cropRect, RectF currentImageRect, float currentScale, float currentAngle) {
        this.cropRect = cropRect;
        this.currentImageRect = currentImageRect;
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }

    /**
     * Getter of the current crop rectangle
     *
     * @return current crop rect
     */
    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Getter of the current image position
     *
     * @return current image rectangle
     */
    public RectF getCurrentImageRect() {
        return currentImageRect;
    }

    /**
     * Getter of the current image scale
     *
     * @return current image scale
     */
    public float getCurrentScale() {
        return currentScale;
    }

    /**
     * Getter of the current image angle
     *
     * @return current image rotation angle
     */
    public float getCurrentAngle() {
        return currentAngle;
    }

}
