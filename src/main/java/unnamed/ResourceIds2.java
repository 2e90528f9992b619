/*
 * Holds one styleable attribute array and the index of each attribute within it.
 */
package unnamed;

public final class ResourceIds2
{
	public static final class Styleable
	{
		/**
		 * Each ColorSeekBar_ constant below is an index into this array, and the nine indices 0 to
		 * 8 are each used once, so ColorSeekBar_maxValue = 8 picks 0x7f010049.
		 */
		public static final int[] ColorSeekBar = {0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049};
		public static final int ColorSeekBar_alphaBarValue = 4;
		public static final int ColorSeekBar_barHeight = 1;
		public static final int ColorSeekBar_barMargin = 7;
		public static final int ColorSeekBar_bgColor = 6;
		public static final int ColorSeekBar_colorBarValue = 5;
		public static final int ColorSeekBar_colors = 0;
		public static final int ColorSeekBar_maxValue = 8;
		public static final int ColorSeekBar_showAlphaBar = 3;
		public static final int ColorSeekBar_thumbHeight = 2;
	}
}
