/*
 * Holds the settings for writing a cropped image: maximum result size, compression format and
 * quality, input and output paths, and EXIF info. Every value is set once in the constructor and
 * read back through getters, since the class has no setters. Nothing checks the values, so ranges
 * such as quality are up to the caller.
 */
package unnamed;

import android.graphics.Bitmap;

public class CropParameters {

    private int maxResultWidth, maxResultHeight;
    private Bitmap.CompressFormat compressFormat;
    private int compressQuality;
    private String inputPath, outputPath;
    private ExifInfo exifInfo;

    public CropParameters(int maxResultWidth, int maxResultHeight,
                          Bitmap.CompressFormat compressFormat, int compressQuality,
                          String inputPath, String outputPath, ExifInfo exifInfo) {
        this.maxResultWidth = maxResultWidth;
        this.maxResultHeight = maxResultHeight;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.exifInfo = exifInfo;
    }

    public int getMaxResultWidth() {
        return maxResultWidth;
    }

    public int getMaxResultHeight() {
        return maxResultHeight;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    /**
     * Getter names carry an Image prefix that the backing fields lack.
     */
    public String getImageInputPath() {
        return inputPath;
    }

    public String getImageOutputPath() {
        return outputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }
}
