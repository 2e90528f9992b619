/*
 * Backs a list of image folders: each row shows the first image of an AlbumItem as a thumbnail,
 * loaded in the background through one ImageLoader, next to the folder's last path segment and its
 * file count. Rows are recycled through a view holder kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册适配器
 */
public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<AlbumItem> albums;
    private ImageLoader imageLoader;

    public AlbumAdapter(Context context, ArrayList<AlbumItem> albums) {
        this.context = context;
        this.albums = albums;
        // The loader is sized to the screen, so ScreenUtil.initMetrics must have run before this
        // adapter is built, or both sizes are 0.
        imageLoader = new ImageLoader(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlbumViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_lv_item, null);
            holder = new AlbumViewHolder();
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.select_img_gridView_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.select_img_gridView_path);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // 异步加载
        String path = albums.get(position).getFirstImagePath();
        // Tagging the thumbnail with its path lets ImageLoader drop a late result when a recycled
        // row has since been bound to another folder.
        holder.thumbnailView.setTag(path);
        imageLoader.display(4, path, holder.thumbnailView);
        holder.titleView.setText(getAlbumLabel(albums.get(position)));

        return convertView;
    }

    private String getAlbumLabel(AlbumItem s) {
        String pathName = s.getPathName();
        // 获取标题
        String labels = pathName.substring(pathName.lastIndexOf(File.separator) + 1);
        labels += "(" + s.getFileCount() + ")";
        return labels;
    }

    class AlbumViewHolder {
        ImageView thumbnailView;
        TextView titleView;

        private AlbumViewHolder() {}
    }
}
