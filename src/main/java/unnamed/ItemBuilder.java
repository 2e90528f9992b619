package unnamed;

import java.util.List;

import github.chenupt.multiplemodel.BaseItemModel;
import github.chenupt.multiplemodel.SimpleItemEntity;

/**
 * Wraps one data object into a list row: of(data).type(RowView_.class).card(card).addTo(rows).
 */
public class ItemBuilder {

    private final SimpleItemEntity<Object> entity = new SimpleItemEntity<Object>();

    private ItemBuilder(Object content) {
        entity.setContent(content);
    }

    public static ItemBuilder of(Object content) {
        return new ItemBuilder(content);
    }

    /** The row view class that shows the data. */
    public ItemBuilder type(Class<? extends BaseItemModel> viewClass) {
        entity.setModelView(viewClass);
        return this;
    }

    /** The card the row belongs to, handed to the row as its extra data. */
    public ItemBuilder card(Object card) {
        entity.setExtraData(card);
        return this;
    }

    public void addTo(List<SimpleItemEntity> items) {
        items.add(entity);
    }
}
