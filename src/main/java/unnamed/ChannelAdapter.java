/*
 * Lays out channel tiles from a channel list whose first entry is skipped, so tile p shows and
 * reports list entry p + 1. Selected channels are drawn orange with white text, the rest white
 * with black text. Clicks go to one registered listener with the full-list index, and setListInfo
 * swaps the list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    // 所有频道列表
    private List<MessageChannel> list;
    private Context context;
    private OnChannelClickListener listener;

    public ChannelAdapter(Context context, List<MessageChannel> messageChannels) {
        this.list = messageChannels;
        this.context = context;
    }

    /**
     * Example: a list of three channels gives two tiles, and a null or empty list gives zero, so
     * getView is never asked for a row then.
     */
    @Override
    public int getCount() {
        // Entry 0 (全部) gets no tile.
        return list != null && !list.isEmpty() ? list.size() - 1 : 0;
    }

    /**
     * Returns the row position itself rather than a channel object.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setListInfo(List<MessageChannel> mlist) {
        list = mlist;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_order_item, null);
        }
        // Guards the shifted index; a position with no entry after it leaves the view as it was
        // inflated or recycled.
        if ((position + 1) < list.size()) {
            MessageChannel channel = list.get(position + 1);
            TextView orderTitle = ViewFinder.findViewCached(convertView, R.id.messageOrderTitle);
            if (channel.isSelect()) {
                orderTitle.setTextColor(context.getResources().getColor(R.color.white));
                orderTitle.setBackgroundResource(R.color.orange);
            } else {
                orderTitle.setTextColor(context.getResources().getColor(R.color.black));
                orderTitle.setBackgroundResource(R.color.white);
            }
            orderTitle.setText(channel.getTagName());
            // The listener is attached on every bind because a recycled view would otherwise keep
            // an old closure; it captures this row's position and reports position + 1, e.g. tile
            // 0 reports index 1.
            orderTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onChannelClick(position + 1);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public interface OnChannelClickListener {
        void onChannelClick(int position);
    }
}
