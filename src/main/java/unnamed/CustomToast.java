/*
 * Shows a toast-like view by adding it straight to the window manager and removing it after a
 * delay. show posts showRunnable, and then hideRunnable after mDuration milliseconds, on one
 * Handler, so both run in order on the thread that built the toast. showView and hideView share
 * mView, the view currently attached. layoutParams is filled once in init and gets gravity,
 * offsets and margins on each show.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

public class CustomToast {

	/**
	 * Created without a Looper argument, so it binds to the looper of the constructing thread, and
	 * that thread must have one.
	 */
	private final Handler mHandler = new Handler();
	private int mDuration = 2000;
	private float verticalMargin;
	private float horizontalMargin;
	private int offsetX;
	private int offsetY;
	private int gravity = Gravity.CENTER;

	private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	private WindowManager windowManager;
	private View mView;
	private View contentView;

	private final Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			showView();
		}
	};

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hideView();
		}
	};

	/**
	 * duration is in milliseconds; with zero or less, show never schedules a removal.
	 */
	public static CustomToast makeText(Context context, CharSequence text, int duration) {
		CustomToast result = new CustomToast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.c_toast_layout, null);
		TextView tv = (TextView) v.findViewById(R.id.toastTitle);
		tv.setText(text);
		result.contentView = v;
		result.mDuration = duration;
		return result;
	}

	public CustomToast(Context context) {
		init(context);
	}

	public void show() {
		mHandler.post(showRunnable);
		if (mDuration > 0)
			mHandler.postDelayed(hideRunnable, mDuration);
	}

	// Same window setup as a system toast
	private void init(Context context) {
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_KEEP_SCREEN_ON;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = android.R.style.Animation_Toast;
		layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		layoutParams.setTitle("Toast");
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}

	private void showView() {
		// Skips when this view is already attached, so a second show does not add it twice; a
		// different earlier view is removed first.
		if (mView != contentView) {
			hideView();
			mView = contentView;
			final int gravity = this.gravity;
			layoutParams.gravity = gravity;
			// Weights stay at 0 unless a fill gravity is set; with the default CENTER neither mask
			// matches.
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
				layoutParams.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
				layoutParams.verticalWeight = 1.0f;
			}
			layoutParams.x = offsetX;
			layoutParams.y = offsetY;
			layoutParams.verticalMargin = verticalMargin;
			layoutParams.horizontalMargin = horizontalMargin;

			// addView fails for a view that already has a parent, so any earlier attachment is
			// dropped first.
			if (mView.getParent() != null) {
				windowManager.removeView(mView);
			}
			windowManager.addView(mView, layoutParams);
		}
	}

	private void hideView() {
		if (mView != null) {
			if (mView.getParent() != null) {
				windowManager.removeView(mView);
			}
			mView = null;
		}
	}

}
