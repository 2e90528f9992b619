/*
 * Feeds a ListView the user's EmailInfo entries, one row each, showing the domain and an unbind
 * button that is visible only while the entry's isUnbind() is true. setListInfo swaps the list and
 * redraws the rows. A tap on the button is passed to an optional Listener with the row's position,
 * and the listener decides what unbinding does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.EmailInfo;

import java.util.List;

/**
 * The user's bound mail accounts. A row's unbind button shows only while its entry is in unbind
 * (edit) mode, and a tap on it is reported to the listener with the row's position.
 */
public class EmailManageAdapter extends BaseAdapter {

    private List<EmailInfo> list;
    private Context context;
    private Listener listener;

    public EmailManageAdapter(Context context, List<EmailInfo> emailInfos) {
        this.context = context;
        this.list = emailInfos;
    }

    @Override
    public int getCount() {
        // A null list, from the constructor or from setListInfo, gives zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListInfo(List<EmailInfo> mlist) {
        list = mlist;
        // Tells the list view to query the count and rebind the visible rows against the new list.
        super.notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.email_manage_item, null);
        }
        EmailInfo info = list.get(position);
        TextView domainText = ViewFinder.findViewCached(convertView, R.id.email_domain);
        TextView unbindButton = ViewFinder.findViewCached(convertView, R.id.email_unbind);
        domainText.setText(info.getDomain());
        // GONE rather than INVISIBLE, so a row that is not in unbind mode keeps no empty space for
        // the button.
        unbindButton.setVisibility(info.isUnbind() ? View.VISIBLE : View.GONE);
        // A new click listener is set on every bind, so a recycled row reports its current
        // position and not the one it was first bound to.
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is clicked, so one set after binding still
                // receives taps; with none set, the tap is dropped.
                if (listener != null) {
                    listener.onUnbind(position);
                }
            }
        });
        return convertView;
    }

    public interface Listener {
        void onUnbind(int position);
    }
}
