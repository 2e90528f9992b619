package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved search keywords, each with a delete button. The caller owns the list and the
 * saving; the delete button only reports the row's position.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private Context context;
    private List<String> list = new ArrayList<String>();
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * The cache manager is the callers' own; they load and save the history with it.
     */
    public SearchHistoryAdapter(Context context, CacheManager cacheManager) {
        this.context = context;
    }

    /**
     * Shows the given keywords in the same order, so a row position indexes that list.
     */
    public void setListInfo(List<String> history) {
        list = new ArrayList<String>(history);
        notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.onItemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        TextView keyword = (TextView) convertView.findViewById(R.id.history_keyword);
        keyword.setText(list.get(position));
        convertView.findViewById(R.id.history_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position);
                }
            }
        });
        return convertView;
    }
}
