/*
 * Shows short messages in one reusable toast with a custom layout. The toast is stretched across
 * the width at the top of the screen and pushed down by the title bar height. The views are built
 * once in the constructor, and showToast only swaps the text before showing the same toast.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrifen.shtyxy.R;

public class MessageToast {
	private Toast toast;
	private TextView messageText;
	private Context context;

	public MessageToast(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View msgTipView = inflater.inflate(R.layout.message_tips, null);
		messageText = (TextView) msgTipView.findViewById(R.id.msgTip);

		toast = new Toast(context);
		// getDimension returns pixels as a float, and the cast drops any fraction, so 48.75
		// becomes 48.
		int toastYOffset = (int) context.getResources().getDimension(
				R.dimen.title_bar_height);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0,
				toastYOffset);
		toast.setView(msgTipView);
	}

	public void showToast(String msg) {
		messageText.setText(msg);
		toast.show();
	}
}
