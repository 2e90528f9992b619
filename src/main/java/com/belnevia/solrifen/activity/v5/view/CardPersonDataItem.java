/*
 * Shows a person's name, fbt and zyxx texts with an icon, and opens the person's url on click. The
 * icon is kept in the image loader's cache directory under a file named from the hash of its url.
 * An existing file is displayed at once; otherwise it is downloaded there first and displayed
 * afterwards. iconPath remembers the file last requested, so a download for an earlier binding
 * does not overwrite a recycled view.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotPersonData;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsHelper;

public class CardPersonDataItem extends BaseItemModel<HotPersonData> {
    ImageView iconView;
    TextView nameView;
    TextView fbtView;
    TextView zyxxView;
    LauncherHandler launcherHandler;

    HotPersonData personData;
    /**
     * Path of the icon requested by the most recent bindView; download callbacks compare their own
     * path against it.
     */
    String iconPath;

    public CardPersonDataItem(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        HotAppCard appCard = (HotAppCard) bnw.getExtraData();
        personData = bnw.getContent();
        nameView.setText(personData.getName());
        fbtView.setText(personData.getFbt());
        zyxxView.setText(personData.getZyxx());
        String iconUrl = appCard.getPrefixUrl() + "/" + personData.getIconUrl();
        // the icon is cached on disk under the hash of its url
        final String iconFileName = new HashCodeFileNameGenerator().generate(iconUrl) + ".jpg";
        final String path = StorageUtils.getCacheDirectory(getContext()).getAbsolutePath() + File.separator + iconFileName;
        iconPath = path;
        File file = new File(path);
        if (file.exists()) {
            ImageLoader.getInstance().displayImage("file://" + path, iconView);
        } else {
            // new Handler() binds to the thread calling bindView, normally the main thread, so the
            // callback may touch iconView. msg.obj is used as the downloaded file's path.
            HttpUtils.getInstance(getContext()).sendDownFileRequest(iconUrl, file, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // If bindView ran again for another person during the download, iconPath has
                    // changed and the stale image is not shown.
                    if (path.equals(iconPath)) {
                        ImageLoader.getInstance().displayImage("file://" + msg.obj, iconView);
                    }
                }
            });
        }
    }

    void openDetail() {
        // Null until the first bindView, so a click before binding does nothing.
        if (personData != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("title", personData.getName());
            launcherHandler.start(getContext(), personData.getOpenUrl(), params);
            AnalyticsHelper.recordEvent(getContext(), "person_data_detail");
        }
    }
}
