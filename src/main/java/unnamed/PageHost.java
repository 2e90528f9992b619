package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belnevia.widget.titlebar.TitleBar;

import java.io.File;

/**
 * 页面宿主（Activity或Fragment），由{@link PhotoPicker}驱动：标题栏、拍照/相册/裁剪的返回以及命令回调。
 */
public interface PageHost extends TitleBarListener, CommandListener {

    /**
     * The Activity or Fragment that starts activities for this page.
     */
    Object getActivityZ();

    void onMessageNotify(int what);

    void initTitleBar(TitleBar titleBar);

    /**
     * 拍照、相册或裁剪得到的图片路径。
     */
    void onReturnImageUri(String uri);

    /**
     * 图片加载完成；file为保存的压缩图，加载失败时为null。
     */
    void onReturnBitmap(String uri, ImageView view, Bitmap bitmap, File file);
}
