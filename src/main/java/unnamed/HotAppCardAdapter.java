package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;

import java.util.List;

/**
 * The cards the user has hidden, one title per row; tapping a row shows that card again.
 */
public class HotAppCardAdapter extends BaseAdapter {

    private final Context context;
    /** The caller's own list, so rows and the caller's positions stay the same. */
    private List<HotAppCard> cards;

    public HotAppCardAdapter(Context context, List<HotAppCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setListInfo(List<HotAppCard> infos) {
        cards = infos;
        notifyDataSetChanged();
    }

    /** Takes the card at the position out of the list. */
    public void remove(int position) {
        cards.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row_available_card, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(cards.get(position).getTitle());
        return convertView;
    }
}
