/*
 * Binds message entities to rows showing an unread dot, an app icon loaded asynchronously, the
 * subject, app name, formatted send time and a to-do tag. The adapter keeps the caller's own list
 * reference, so setListInfo or a refresh after changing that list updates the rows. Row clicks and
 * long presses go to one listener with the row position and the current isShow flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Passed unchanged as the second argument of both listener callbacks.
     */
    public boolean isShow = false;
    public boolean isSelectable = false;
    // 被选中的消息列表
    public List<MessageEntity> selectedMessages = new ArrayList<MessageEntity>();
    // 临时消息列表
    public List<MessageEntity> tempMessages = new ArrayList<MessageEntity>();
    // 所有消息列表
    private List<MessageEntity> list;
    private Context context;
    private OnMessageItemClickListener listener;

    public MessageAdapter(Context context, List<MessageEntity> messageEntities) {
        this.list = messageEntities;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getView indexes the list directly, so each position it
        // gets must be below the list size.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setListInfo(List<MessageEntity> mlist) {
        list = mlist;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
        }
        MessageEntity entity = list.get(position);

        ImageView isReadImg = ViewFinder.findViewCached(convertView, R.id.messageIsRead);
        ImageView iconView = ViewFinder.findViewCached(convertView, R.id.messageIcon);
        TextView titleView = ViewFinder.findViewCached(convertView, R.id.messageTitle);
        TextView tagView = ViewFinder.findViewCached(convertView, R.id.messageTag);

        TextView appNameView = ViewFinder.findViewCached(convertView, R.id.messageAppName);
        TextView timeView = ViewFinder.findViewCached(convertView, R.id.messageTime);

        // isRead 1 hides the unread dot with INVISIBLE, which keeps its space in the layout so
        // rows stay aligned; any other value shows it.
        if (entity.getIsRead() == 1) {
            isReadImg.setVisibility(View.INVISIBLE);
        } else {
            isReadImg.setVisibility(View.VISIBLE);
        }
        titleView.setText(entity.getSubject());
        appNameView.setText(entity.getAppName());
        timeView.setText(DateFormatter.formatTime(entity.getSendTime()));
        // The shared icon options show a default drawable while loading and when the URL is empty
        // or the load fails.
        ImageLoader.getInstance().displayImage(entity.getAppIcon(), iconView, MessageDisplayOptions.MESSAGE_ICON_OPTIONS);
        // Only the tag name 待办 shows the badge, with button_style_text_3 when read and
        // button_style_text_2 when unread; every other tag removes it with GONE.
        if ("待办".equals(entity.getTagName())) {
            tagView.setVisibility(View.VISIBLE);
            if (entity.getIsRead() == 1) {
                tagView.setBackgroundResource(R.drawable.button_style_text_3);
            } else {
                tagView.setBackgroundResource(R.drawable.button_style_text_2);
            }

        } else {
            tagView.setVisibility(View.GONE);
        }
        // Handlers are reattached on each bind so a recycled row reports its current position, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, isShow);
                }
            }
        });

        // 长按事件
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position, isShow);
                }
                // Returning true consumes the long press, so the plain click does not also fire.
                return true;
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnMessageItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMessageItemClickListener {
        void onItemClick(int position, boolean is);

        void onItemLongClick(int position, boolean is);
    }
}
