/*
 * Holds the skin color table and a static list of registered views, and recolors those views when
 * applySkin is called. Skin types 0 to 2 are fixed colors, 3 is the user's chosen color and 9999
 * is the default.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换肤控制
 */

public class SkinManager {
    private static SkinManager instance = null;
    public static List<Object>views = new ArrayList<Object>();
    public static Map<Integer, SkinColor> skinColors=new HashMap<Integer, SkinColor>();

    static {
        // Read once, when the class is initialized. Entry 3 holds the custom color saved at that
        // moment, or #FE6601 if none was saved.
        String skinAutoColor = SkinPrefs.get("skinAutoColor", "#FE6601");
        skinColors.put(0, new SkinColor("#28c4ff", "沉静海洋"));
        skinColors.put(1, new SkinColor("#f54337", "活力红色"));
        skinColors.put(2, new SkinColor("#424242", "绅士酷黑"));
        skinColors.put(3, new SkinColor(skinAutoColor, "自选颜色"));
    }
    static {
        skinColors.put(9999, new SkinColor("#fe2d03", "默认色"));
    }

    public static SkinManager getInstance(){
        if (instance==null)
            instance = new SkinManager();
        return instance;
    }
    
    @SuppressWarnings("deprecation")
	public void applySkin(){
        // Defaults to 9999 and must be a key of skinColors. For example, type 1 gives #f54337,
        // which is parsed for each view.
        int skinType = SkinPrefs.get("skinType", 9999);
        for (Object view : views) {
            // Order matters here. Button is a TextView and RelativeLayout is a ViewGroup, so the
            // more specific checks come first. Buttons and TextViews get a text color, containers
            // get a background, and any other object is left alone.
            if(view instanceof TitleBar){
                ((TitleBar) view).setBackgroundColor(Color.parseColor(skinColors.get(skinType).getColorHex()));
            }else if(view instanceof RelativeLayout){
                ((RelativeLayout) view).setBackgroundColor(Color.parseColor(skinColors.get(skinType).getColorHex()));
            }else if(view instanceof Button){
                ((Button) view).setTextColor(Color.parseColor(skinColors.get(skinType).getColorHex()));
            } else if (view instanceof TextView){
                ((TextView) view).setTextColor(Color.parseColor(skinColors.get(skinType).getColorHex()));
            }else if(view instanceof ViewGroup){
                ((ViewGroup) view).setBackgroundColor(Color.parseColor(skinColors.get(skinType).getColorHex()));
            }
        }
    }
}
