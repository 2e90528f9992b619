package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * UIL的图片加载监听，另有按区域加载完成的回调
 */
public interface ImageLoadingCallback extends ImageLoadingListener {

    /**
     * 图片的一个区域加载完成
     */
    void onLoadingRegionComplete(String imageUri, View view, Object result);
}
