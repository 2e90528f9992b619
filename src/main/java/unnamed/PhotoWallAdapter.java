/*
 * Fills a grid with images from a list of file paths, each cell a thumbnail loaded through
 * ImageLoader plus a checkbox. Checked cells are recorded in a SparseBooleanArray keyed by adapter
 * position and capped at maxSelect; tapping the cell itself opens PhotoActivity on the whole list
 * for a result. getSelected, setSelected and clearSelection let the hosting screen read, replace
 * or empty that selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solrifen.shtyxy.R;

import com.belnevia.widget.gallery.PhotoActivity;

import java.util.ArrayList;

public class PhotoWallAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> paths = null;
    private ImageLoader imageLoader;
    // 当前gridView选中的图片列表
    private SparseBooleanArray selected;
    private int maxSelect;


    public PhotoWallAdapter(Context context, ArrayList<String> paths, int maxSelect) {
        this.context = context;
        this.paths = paths;
        this.maxSelect = maxSelect;
        this.imageLoader = new ImageLoader(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        // Keys are positions in paths, so the selection follows the list's order; get on a missing
        // key yields false, which is what unchecked cells read.
        this.selected = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String path = (String) getItem(position);
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_wall_item, null);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        holder.checkBox.setTag(R.id.tag_first, position);
        holder.checkBox.setTag(R.id.tag_second, holder.photoView);
        // The checked state is restored from the map on every bind, since a recycled view still
        // shows the state of the row it last held.
        holder.checkBox.setChecked(selected.get(position));

        // 异步加载
        holder.photoView.setTag(path);
        imageLoader.display(4, path, holder.photoView);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a limit of one, the map is emptied first, so checking another photo
                // replaces the previous choice instead of being refused.
                if (maxSelect == 1) clearSelection();

                if (selected.get(position)) {
                    selected.delete(position);
                    notifyDataSetChanged();
                } else if (selected.size() < maxSelect) {
                    selected.put(position, true);
                    notifyDataSetChanged();
                } else {
                    // The refresh is still needed here: the checkbox toggles itself on click, and
                    // redrawing resets it from the map, which does not hold this position.
                    notifyDataSetChanged();
                    ToastUtils.showToast(context, "最多选择" + maxSelect + "张");
                }
            }
        });

        // 添加点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] urls = new String[paths.size()];
                String[] imgDesc = new String[paths.size()];
                for (int i = 0; i < paths.size(); i++)
                    urls[i] = "file://" + paths.get(i);

                Intent intent = new Intent(context, PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("IMAGES", urls);
                bundle.putStringArray("DESC", imgDesc);
                bundle.putInt("IMAGE_POSITION", position);
                bundle.putBoolean("titleBarIsShow", false);
                // The selection travels as its text form together with the limit; 102 is the
                // request code the hosting screen gets back, and context must be an Activity for
                // the cast below.
                bundle.putString("selectMap", selected.toString());
                bundle.putInt("limit", maxSelect);

                intent.putExtras(bundle);
                ((Activity)context).startActivityForResult(intent, 102);
            }
        });

        return convertView;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller show on the next redraw.
     */
    public SparseBooleanArray getSelected() {
        return this.selected;
    }

    // 清除选中列表
    public void clearSelection(){
        this.selected.clear();
    }

    // 选中手动添加
    public void setSelected(SparseBooleanArray mMap){
        // The given map replaces the current one by reference, and the grid is redrawn to match.
        this.selected = mMap;
        notifyDataSetChanged();
    }

    class PhotoViewHolder {
        ImageView photoView;
        CheckBox checkBox;

        private PhotoViewHolder() {}
    }

}
