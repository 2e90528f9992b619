/*
 * Places a layout inside the widget_screen_simple frame and returns the title bar found in the
 * result, for an activity or a fragment. For an activity, the children of the window's content
 * view move into the frame's widget_content container, that container takes over the
 * android.R.id.content id, the requested layout is inflated after them and the window callback is
 * told the content changed. For a fragment, the frame is inflated detached, through the fragment's
 * activity, so the fragment must be attached.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

public class TitleBarUtils {
	
	public static TitleBar getTitleBarFromFragment(Fragment fragment, int resID) {
		View root = inflateFragmentLayout(fragment, resID);

		TitleBar titleBar = (TitleBar) root.findViewById(R.id.widget_titlebar);
		return titleBar;
	}

	public static TitleBar getTitleBarFromActivity(Activity activity, int resID) {
		ViewGroup contentView = inflateContent(activity, resID);

		TitleBar titleBar = (TitleBar) contentView.findViewById(R.id.widget_titlebar);
		return titleBar;
	}
	
	private static ViewGroup inflateContent(Activity activity, int resID) {
		ViewGroup originalContentView = (ViewGroup) activity
				.getWindow().getDecorView().findViewById(android.R.id.content);

		List<View> originalViews = null;
		if (originalContentView.getChildCount() > 0) {
			originalViews = new ArrayList<View>(1);
			int numViews = originalContentView.getChildCount();
			for (int i = 0; i < numViews; i++) {
				// Index 0 is read each time because removing a child shifts the rest down.
				View child = originalContentView.getChildAt(0);
				originalContentView.removeView(child);
				originalViews.add(child);
			}
		}

		ViewGroup contentView = wrapContent(activity, originalContentView);

		if (originalViews != null) {
			for (View view : originalViews) {
				// Moved children are re-added before the new layout is inflated, so they come
				// first in the container.
				contentView.addView(view);
			}
		}

		activity.getLayoutInflater().inflate(resID, contentView);

		Window.Callback callback = activity.getWindow().getCallback();
		if (callback != null) {
			callback.onContentChanged();
		}

		// The outer view is returned so the title bar lookup searches the whole frame.
		return originalContentView;
	}

	private static ViewGroup wrapContent(Activity activity,
			ViewGroup originalContentView) {
		originalContentView.addView(activity.getLayoutInflater().inflate(
				R.layout.widget_screen_simple, null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ViewGroup contentView = (ViewGroup) originalContentView
				.findViewById(R.id.widget_content);
		if (contentView == null) {
			// Without widget_content in the frame layout, there is nowhere to place the content.
			throw new RuntimeException("Couldn't find content container view");
		}

		// Swapping the ids makes later android.R.id.content lookups find the inner container, not
		// the outer one.
		originalContentView.setId(View.NO_ID);
		contentView.setId(android.R.id.content);

		return contentView;
	}
	
	private static View inflateFragmentLayout(Fragment fragment, int resource) {
		Activity activity = fragment.getActivity();
		View root = activity.getLayoutInflater().inflate(
				R.layout.widget_screen_simple, null);

		ViewGroup contentView = (ViewGroup) root
				.findViewById(R.id.widget_content);
		fragment.getActivity().getLayoutInflater().inflate(resource, contentView);

		return root;
	}
}
