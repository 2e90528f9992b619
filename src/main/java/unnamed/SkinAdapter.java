/*
 * Shows skin swatches as grid tiles sized from the screen width, each filled with its map entry's
 * hex color and name. The map is keyed by position, and the last shown position gets a
 * custom-color drawable instead. A tile is checked when its position equals the stored skinType,
 * which falls back to 9999.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.util.Map;

public class SkinAdapter extends BaseAdapter {

    private Activity activity;
    // 所有皮肤
    private Map<Integer, SkinColor> skinMap;
    // 条目大小
    private int itemSize;

    @Override
    public Object getItem(int arg0) {
        return getSkin(arg0);
    }

    public SkinAdapter(Activity activity, Map<Integer, SkinColor> mapColor) {
        this.skinMap = mapColor;
        this.activity = activity;
        // Example: a 1080 px screen and a 12 px inset give (1080 - 72) / 3 = 336 px per tile,
        // leaving six insets across three columns.
        this.itemSize = (ScreenUtil.getScreenWidth(this.activity) - (int) this.activity.getResources().getDimension(R.dimen.abc_edit_text_inset_top_material) * 6) / 3;
    }

    @Override
    public int getCount() {
        // One fewer than the map size: keys 0 to 9 give positions 0 to 8, position 8 is the custom
        // tile, and key 9 is not shown.
        return skinMap != null ? skinMap.size() - 1 : 0;
    }

    public SkinColor getSkin(int index) {
        return skinMap.get(index);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setSkinMap(Map<Integer, SkinColor> mapColor) {
        skinMap = mapColor;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.skin_peeler_item, null);
        }
        // 文字
        TextView skinText = ViewFinder.findViewCached(convertView, R.id.skinText);
        // 图片
        ImageView skinImg = ViewFinder.findViewCached(convertView, R.id.skinImg);
        // 选中标识
        ImageView skinSelectImg = ViewFinder.findViewCached(convertView, R.id.skinSelectImg);

        SkinColor skinColor = skinMap.get(position);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemSize;
        // Height is four thirds of the width, e.g. 336 px wide gives 448 px tall.
        layoutParams.height = 4 * itemSize / 3;
        skinImg.setLayoutParams(layoutParams);
        if ((getCount() - 1) == position) {
            skinImg.setBackgroundResource(R.drawable.skin_by_user);
            skinText.setText("自选颜色");
        } else {
            // Color.parseColor throws IllegalArgumentException for a malformed hex string.
            skinImg.setBackgroundColor(Color.parseColor(skinColor.getColorHex()));
            skinText.setText(skinColor.getName());
        }

        int skinTypeIndex = SkinPrefs.get("skinType", 9999);
        if (skinTypeIndex == position) {
            skinSelectImg.setVisibility(View.VISIBLE);
        } else {
            skinSelectImg.setVisibility(View.GONE);
        }
        return convertView;
    }
}
