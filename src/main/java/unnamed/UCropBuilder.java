package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCropActivity;

/**
 * This class helps to construct an Intent to start UCropActivity
 */
public class UCropBuilder {

    private Intent intent;
    private Bundle options;

    /**
     * Returns a new builder for the given source and destination
     *
     * @param source        Uri of the source image
     * @param destination   Uri of the destination image
     * @return builder instance
     */
    public static UCropBuilder of(Uri source, Uri destination) {
        return new UCropBuilder(source, destination);
    }

    private UCropBuilder(Uri source, Uri destination) {
        intent = new Intent();
        options = new Bundle();
        options.putParcelable("com.yalantis.ucrop.InputUri", source);
        options.putParcelable("com.yalantis.ucrop.OutputUri", destination);
    }

    /**
     * Method for setting the aspect ratio for crop bounds
     *
     * @param x aspect ratio X
     * @param y aspect ratio Y
     */
    public UCropBuilder withAspectRatio(float x, float y) {
        options.putFloat("com.yalantis.ucrop.AspectRatioX", x);
        options.putFloat("com.yalantis.ucrop.AspectRatioY", y);
        return this;
    }

    /**
     * Set the maximum crop result size in pixels.
     *
     * @param width  max cropped image width
     * @param height max cropped image height
     */
    public UCropBuilder withMaxResultSize(int width, int height) {
        options.putInt("com.yalantis.ucrop.MaxSizeX", width);
        options.putInt("com.yalantis.ucrop.MaxSizeY", height);
        return this;
    }

    /**
     * Adds the given additional options
     *
     * @return UCropBuilder instance
     */
    public UCropBuilder withOptions(Options options) {
        this.options.putAll(options.getBundle());
        return this;
    }

    /**
     * Method for building an {@link Intent}, which will be used to call {@link UCropActivity}
     *
     * @param context calling context
     */
    public Intent getIntent(Context context) {
        intent.setClass(context, UCropActivity.class);
        intent.putExtras(options);
        return intent;
    }

    /**
     * Returns the cropped image Uri from the result intent
     */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }

    /**
     * This class helps to setup additional options of {@link UCropActivity}
     */
    public static class Options {

        private final Bundle bundle;

        public Options() {
            bundle = new Bundle();
        }

        public Bundle getBundle() {
            return bundle;
        }

        /**
         * @param format of the cropped image
         */
        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString("com.yalantis.ucrop.CompressionFormatName", format.name());
        }

        /**
         * @param compressQuality range 0 - 100
         */
        public void setCompressionQuality(int compressQuality) {
            bundle.putInt("com.yalantis.ucrop.CompressionQuality", compressQuality);
        }

        /**
         * @param tabScale        gestures type available in the tab scale mode
         * @param tabRotate       gestures type available in the tab rotate mode
         * @param tabAspectRatio gestures type available in the tab aspect ratio mode
         */
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
            bundle.putIntArray("com.yalantis.ucrop.AllowedGestures", new int[]{tabScale, tabRotate, tabAspectRatio});
        }

        /**
         * This option adds a grid to the cropping screen.
         *
         * @param showGridLines if true grid will be showed
         */
        public void setShowCropGrid(boolean showGridLines) {
            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", showGridLines);
        }

        /**
         * This option adds free style cropping option.
         *
         * @param isFreeStyleCrop whether free style cropping is enabled
         */
        public void setFreeStyleCrop(boolean isFreeStyleCrop) {
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", isFreeStyleCrop);
        }
    }
}
