/*
 * Lets the user pick a custom skin color, either from nine preset swatches or, through the last
 * tile, from a color and alpha slider, and previews it on a scaled mock screen. afterViews builds
 * the swatch row, marks the previously saved choice and restores the slider positions. Swatch taps
 * and slider moves both write selectedColor and repaint the preview. onGoAction stores the color,
 * slider positions and custom slot index in the skin preferences, then replaces the custom entry
 * in the shared skin map that the skin list reads.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.widget.RoundAngleImageView;

import unnamed.SkinColor;
import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class SkinAutoByUserActivity extends AbsActivity {

    //提前预设10个颜色
    private String[] colors = {"#2196f3", "#22b8fd", "#00bcd5", "#009889", "#4cb050", "#8cc34b", "#ff5622", "#fd9800", "#ffc208", "#FE6601"};
    ColorSeekBar colorSeekBar;
    //颜色选择
    HorizontalScrollView colorScrollView;
    //预览图
    ImageView previewImage;
    //颜色拖动条
    LinearLayout colorSliderLayout;
    //颜色选择图
    LinearLayout galleryLayout;
    //颜色选择返回
    ImageView backButton;

    private int selectedIndex;//当前颜色选择索引
    private String selectedColor = "";//选择的颜色值
    private String autoColor = "";//已设置的自选颜色和preference中的颜色进行比较
    private boolean isSelect = false;//是否已选择过自动颜色

    void afterViews() {
        // The preview keeps a 640:1136 aspect ratio within the screen height minus 200dp; e.g.
        // 1136 px of remaining height gives a 640 px wide preview.
        int height = (int) (getWindowManager().getDefaultDisplay().getHeight() - DensityUtils.dp2px(this, 200.0F));
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(height * 640 / 1136, height);
        previewImage.setLayoutParams(viewParams);
        autoColor = SkinPrefs.get("skinAutoColor", "");
        int skinType = SkinPrefs.get("skinType", 9999);
        previewImage.setBackgroundColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));

        //先移除然后获取view添加
        galleryLayout.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.skin_auto_margin), 0, 0, 0);
        for (int i = 0; i < colors.length; i++) {
            View view = layoutInflater.inflate(R.layout.skin_auto_item, null);
            RoundAngleImageView imageView = (RoundAngleImageView) view.findViewById(R.id.skinImg);
            ImageView selectedImg = (ImageView) view.findViewById(R.id.skinSelectImg);
            // The last preset string is never painted; its tile opens the slider instead. Its
            // check mark shows only when a saved custom color exists and matched none of the
            // earlier presets, which isSelect records during the preceding iterations.
            if (i == colors.length - 1) {//设置最后一个为自动颜色
                imageView.setBackgroundResource(R.drawable.skin_by_user_f);
                if (isSelect || StringUtils.isEmpty(autoColor)) {
                    selectedImg.setVisibility(View.GONE);
                }
            } else {
                imageView.setBackgroundColor(Color.parseColor(colors[i]));
                // Exact string comparison, so a saved value differing only in letter case does not
                // mark the swatch.
                if (!autoColor.equals(colors[i])) {
                    selectedImg.setVisibility(View.GONE);
                } else {
                    isSelect = true;
                }
            }

            // The first tile gets no left margin; the rest share one params object with the
            // skin_auto_margin inset.
            if (i != 0) {
                view.setLayoutParams(layoutParams);
            }

            // The tag carries the tile's index for the shared click logic.
            imageView.setTag(i);
            //单击点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = (Integer) v.getTag();
                    // Tapping the last tile swaps the swatch row for the slider without changing
                    // selectedColor; a slider move is what sets it.
                    if (selectedIndex == (colors.length - 1)) {
                        colorSliderLayout.setVisibility(View.VISIBLE);
                        colorScrollView.setVisibility(View.GONE);
                    } else {
                        selectedColor = colors[selectedIndex];
                        previewImage.setBackgroundColor(Color.parseColor(colors[selectedIndex]));
                    }
                }
            });
            galleryLayout.addView(view);
        }
        /**设置初始值*/
        colorSeekBar.setColorBarValue(SkinPrefs.get("mColorBarValue", 0));
        colorSeekBar.setAlphaBarValue(SkinPrefs.get("mAlphaBarValue", 0));
        /**是否显示AlphaBar*/
        colorSeekBar.setBarHeightPx(15);
        colorSeekBar.setShowAlphaBar(true);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Formats the ARGB int as eight hex digits, e.g. opaque 0xFF2196F3 becomes
                // "#ff2196f3", a form Color.parseColor accepts.
                selectedColor = String.format("#%08x", color);
                previewImage.setBackgroundColor(color);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from the slider to the swatch row; the slider's last color stays
                // selected.
                colorSliderLayout.setVisibility(View.GONE);
                colorScrollView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(7);
        titleBar.setTitleName("自选颜色");
        titleBar.setLeftActionText("取消");
        titleBar.setRightActionText("完成");
    }


    @Override
    public void onGoAction() {
        // Without a tap or slider move selectedColor is still empty, so nothing is saved.
        if (TextUtils.isEmpty(selectedColor)) {
            ToastUtils.showToast(this, "请选择颜色");
        } else {
            // Slot size()-2 of the skin map is the custom-color entry; the skin list opens this
            // screen for that same position.
            SkinPrefs.put("skinType", SkinManager.skinColors.size() - 2);
            SkinPrefs.put("skinAutoColor", selectedColor);
            SkinPrefs.put("mColorBarValue", colorSeekBar.getColorPosition());
            SkinPrefs.put("mAlphaBarValue", colorSeekBar.getAlphaValue());
            SkinManager.skinColors.put(SkinManager.skinColors.size() - 2, new SkinColor(selectedColor, "自选颜色"));
            finish();
        }

    }
}
