/*
 * Opens a share panel for five platforms through the com.umeng social SDK and reports each outcome
 * in a short toast. The activity is held only weakly. Once it is gone, or release has cleared the
 * reference, share calls return without doing anything and toasts are skipped. One ShareAction is
 * reused, so each share overwrites the previous title, text, link and media before opening the
 * panel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;

public class ShareHelper {

	public final static SHARE_MEDIA[] platforms = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, };
	/**
	 * Each callback toasts the platform name with a success, error or cancel message through
	 * showToast.
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			showToast(platform + " 分享成功啦");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			showToast(platform + " 分享失败啦");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			showToast(platform + " 分享取消了");
		}
	};
	private WeakReference<Activity> activityRef;
	private UMShareAPI shareApi;
	private ShareAction shareAction;

	public ShareHelper(Activity activity) {
		this(activity, false);
		activityRef = new WeakReference<Activity>(activity);
	}

	public ShareHelper(Activity activity, boolean log) {
		// Sets a static flag on the SDK's Log class, so the choice affects every user of that
		// logger, not just this helper.
		Log.LOG = log;
		activityRef = new WeakReference<Activity>(activity);
		shareApi = UMShareAPI.get(activity);
		shareAction = new ShareAction(activity).setDisplayList(platforms);
		shareAction.setListenerList(umShareListener);
	}

	public void release() {
		activityRef.clear();
	}

	private void showToast(String msg) {
		Activity activity = activityRef.get();
		if (activity != null) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public boolean isShare() {
		return true;
	}

	public void shareLink(String title, String text, String image, String link) {
		if (activityRef.get() == null) {
			return;
		}
		UMImage umImage;
		if (image.startsWith("file://")) {
			String imgPath = image.substring(7, image.length());
			Bitmap bmp = BitmapFactory.decodeFile(imgPath);
			umImage = new UMImage(activityRef.get(), bmp);
		} else {
			umImage = new UMImage(activityRef.get(), image);
		}
		shareAction.withTitle(title);
		shareAction.withText(text);
		shareAction.withTargetUrl(link);
		shareAction.withMedia(umImage);
		shareAction.open();
	}

	public void shareBitmap(String title, String text, Bitmap image, String link) {
		if (activityRef.get() == null) {
			return;
		}
		UMImage umImage = new UMImage(activityRef.get(), image);
		shareAction.withTitle(title);
		shareAction.withText(text);
		shareAction.withTargetUrl(link);
		shareAction.withMedia(umImage);
		shareAction.open();
	}

	/**
	 * Forwards results so the SDK sees what the platform apps return; the host activity must call
	 * this from its own onActivityResult.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareApi.onActivityResult(requestCode, resultCode, data);
	}
}
