/*
 * Feeds a ListView one row per EmailInfo, filling a description text and the domain from the list
 * given at construction. The list is held as passed and has no setter, so new data needs a new
 * adapter.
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
 * The mail services the server offers: each row shows the service's name and its domain.
 */
public class EmailListAdapter extends BaseAdapter {

    private List<EmailInfo> list;
    private Context context;

    public EmailListAdapter(Context context, List<EmailInfo> emailInfos) {
        this.context = context;
        this.list = emailInfos;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled convertView is refilled, so both texts must
            // be set on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.email_list_item, null);
        }
        EmailInfo info = list.get(position);
        TextView descText = ViewFinder.findViewCached(convertView, R.id.email_desc);
        TextView domainText = ViewFinder.findViewCached(convertView, R.id.email_domain);
        descText.setText(info.getDesc());
        // A domain d is shown as "@d".
        domainText.setText("@" + info.getDomain());
        return convertView;
    }
}
