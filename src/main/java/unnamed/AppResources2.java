/*
 * Constant holders that mirror selected generated R ids in nested classes named after the R
 * groups, so animation, view, layout and styleable ids can be reached through this class. Each
 * field equals its R counterpart, and the private constructor prevents instances of the outer
 * class.
 */
package unnamed;

import com.solrifen.shtyxy.R;

/**
 * 图片浏览与海报控件使用的资源id。
 */
public final class AppResources2 {

    private AppResources2() {
    }

    public static final class anim {
        public static final int top_in = R.anim.top_in;
        public static final int top_out = R.anim.top_out;
    }

    public static final class id {
        public static final int backTxt = R.id.backTxt;
        public static final int image = R.id.image;
        public static final int left_button_back = R.id.left_button_back;
        public static final int loading = R.id.loading;
        public static final int photoSelect = R.id.photoSelect;
        public static final int photoSelectLinear = R.id.photoSelectLinear;
        public static final int photoTitleBar = R.id.photoTitleBar;
        public static final int photo_desc = R.id.photo_desc;
        public static final int photo_title = R.id.photo_title;
        public static final int right_menu_button = R.id.right_menu_button;
        /**
         * viewPager and viewpager are two separate resource ids whose names differ only in letter
         * case.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int viewpager = R.id.viewpager;
    }

    public static final class layout {
        public static final int viewimage = R.layout.viewimage;
        public static final int viewpager = R.layout.viewpager;
    }

    public static final class styleable {
        /**
         * 第一个属性是海报未加载时显示的图片。
         */
        public static final int[] PosterView = R.styleable.PosterView;
    }
}
