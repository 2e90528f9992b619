/*
 * Card list adapter that also tells PinnedSectionListView which rows stay pinned, asking the
 * inherited sectionDelegate for each position.
 */
package unnamed;

import android.content.Context;

import com.hb.views.PinnedSectionListView;

/**
 * 
 * PinnedSectionAdapter
 * 
 * 处理 sticky list item
 * 
 */
public class PinnedSectionAdapter extends CardListAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	public PinnedSectionAdapter(Context context, ItemConfig itemConfig) {
		super(context, itemConfig);
	}

	@Override
	public boolean isItemViewTypePinned(int position) {
		return sectionDelegate.isPinned(position);
	}

}
