/*
 * A ViewSpan whose view is a TextView showing a count as "等N人", sized in pixels and coloured at
 * construction; setCount replaces the text in place, for example 3 gives "等3人".
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class CountTextSpan extends ViewSpan {
	public String text = "";

	public CountTextSpan(int count, Context context, int color, int textSize, int maxWidth) {
		super(new TextView(context), maxWidth);
		TextView tv = (TextView)view;
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.setCount(count);
	}
	
	public void setCount(int count) {
		text = "等"+count+"人";
		TextView tv = (TextView)view;
		tv.setText(text);
	}
}
