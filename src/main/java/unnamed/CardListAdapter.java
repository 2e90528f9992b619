package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import github.chenupt.multiplemodel.BaseItemModel;
import github.chenupt.multiplemodel.SimpleItemEntity;

/**
 * List adapter for rows of several types. Each row names its view class (a generated X_ class);
 * the view is created through that class's static build(Context), handed the row and bound.
 */
public class CardListAdapter extends BaseAdapter {

    protected Context context;
    /** The configured row types; also answers which view types are pinned section headers. */
    protected ItemConfig sectionDelegate;
    private List<SimpleItemEntity> list = new ArrayList<SimpleItemEntity>();

    public CardListAdapter(Context context, ItemConfig itemConfig) {
        this.context = context;
        this.sectionDelegate = itemConfig;
    }

    public void setList(List<SimpleItemEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SimpleItemEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return sectionDelegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        int type = sectionDelegate.getViewType(getItem(position).getModelView());
        // A row whose class the config does not list is not recycled.
        return type < 0 ? IGNORE_ITEM_VIEW_TYPE : type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleItemEntity entity = getItem(position);
        BaseItemModel view = convertView instanceof BaseItemModel && convertView.getClass() == entity.getModelView()
                ? (BaseItemModel) convertView : createView(entity.getModelView());
        view.setModel(entity);
        view.bindView();
        return view;
    }

    private BaseItemModel createView(Class<? extends BaseItemModel> viewClass) {
        try {
            Method build = viewClass.getMethod("build", Context.class);
            return (BaseItemModel) build.invoke(null, context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot build row view " + viewClass, e);
        }
    }
}
