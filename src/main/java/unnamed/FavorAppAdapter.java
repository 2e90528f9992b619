/*
 * Supplies grid cells for a list of favorite applications and keeps that list in step with drags
 * and deletions. setListInfo loads the list, getView binds icon and name, onItemMove reorders
 * after a drag, and deleteItem removes an app from the server, its local script directory, the
 * launcher database and the list. After a move or deletion, every sortIndex is renumbered from
 * list order and the list is posted on EventBus as a FavorApplicationPage.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class FavorAppAdapter extends BaseAdapter implements OnItemMoveListener{

    /**
     * The adapter owns this list; it is replaced by setListInfo and changed in place by onItemMove
     * and deleteItem.
     */
    private List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();

    AppStatusManager callback;
    private Context context;

    public FavorAppAdapter(Context context, AppStatusManager callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Copies the entries, so later changes to the infos list itself do not reach the adapter.
     */
    public void setListInfo(List<ApplicationInfo> infos) {
        apps.clear();
        apps.addAll(infos);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when it moves.
        return position;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ApplicationInfo appInfo = apps.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_itemview, null);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind because a recycled cell would otherwise keep the
        // position of the item it last showed.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        });
        // getView always hides the delete button.
        holder.deleteButton.setVisibility(View.GONE);

        // An appId of "-1" marks a special entry: it shows a fixed drawable and its name is hidden
        // and cleared.
        if ("-1".equals(appInfo.appId)) {
            ImageLoader.getInstance().displayImage("drawable://2130837798", holder.iconView,
                    MessageDisplayOptions.MESSAGE_ICON_OPTIONS);
            holder.nameView.setText("");
            holder.nameView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(appInfo.iconUrl, holder.iconView,
                    MessageDisplayOptions.MESSAGE_ICON_OPTIONS);
            holder.nameView.setText(appInfo.name);
            holder.nameView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    
    class ViewHolder {
        public ImageView deleteButton;
        public ImageView iconView;
        public TextView nameView;
    }

	// 拖动引起的排序--开始
	@Override
	public void onItemMove(int oldPosition, int newPosition) {
		// A target past the end ignores the move; oldPosition is used as given.
		if (newPosition < apps.size()) {
			ApplicationInfo info = apps.remove(oldPosition);
			apps.add(newPosition, info);

            for (int i = 0; i < apps.size(); i++) {
                // Renumbers from list order; e.g. three items get -10000, -9999 and -9998.
                apps.get(i).sortIndex = i - 10000;
            }

            notifyDataSetChanged();

            // 通知常用web页面常用列表变化
            EventBus.getDefault().post(new FavorApplicationPage(apps));
		}
	}
	// 拖动引起的排序--结束
    private void deleteItem(int position) {
        // The entry is read first because its appId and openUrl drive each cleanup step before it
        // leaves the list.
        ApplicationInfo app = apps.get(position);

        callback.delete(app.appId);

        RequestParams rp = new RequestParams();
        rp.put("appId", app.appId);
        // The handler only defers to FHandler, so the server's answer does not affect the local
        // removal below.
        HttpRequestManager.getInstance(context).sendRequest("/client/cancelStoreApp", rp, new FHandler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        });

        // 删除文件
        deleteJsFiles(app.openUrl);

        // 删除数据库
        LauncherModel.deleteItemByAppId(context, app.appId);

        apps.remove(position);

        // Renumbering after the removal closes the gap left in sortIndex.
        for (int i = 0; i < apps.size(); i++) {
            apps.get(i).sortIndex = i - 10000;
        }

        notifyDataSetChanged();

        // 通知常用web页面常用列表变化
        EventBus.getDefault().post(new FavorApplicationPage(apps));
    }

    /**
     * Finds the app's script file from openUrl and, only if that file exists, deletes the whole
     * directory containing it.
     */
    private void deleteJsFiles(String openUrl) {
        String jsUrlFromopenUrl = Utility.getJsUrlFromopenUrl(context, openUrl);
        if (!Utility.jsFileExsit(jsUrlFromopenUrl)) {
            return;
        }

        String basePath = jsUrlFromopenUrl.substring(0, jsUrlFromopenUrl.lastIndexOf("/"));
        if (basePath.startsWith("file://")) {
            basePath = basePath.split("file://")[1];
        }

        delete(new File(basePath));
    }

    /**
     * Deletes recursively: files at once, directories after their children so each one is empty
     * when its own delete runs. A path that is neither file nor directory is left alone.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null when the directory cannot be listed; that case and an empty
            // directory are deleted directly.
            if (files == null || (files != null && files.length == 0)) {
                file.delete();
                return;
            }

            for (int i = 0; i < files.length; i++) {
                delete(files[i]);
            }
            file.delete();
        }
    }
}
