/*
 * Stand-in for SimpleItemEntity of the multiplemodel library (github.chenupt.multiplemodel,
 * JCenter-only, cannot be had). Own code: one row of a multi-type list, holding its content, the
 * row view class that shows it, extra data (here the card the row belongs to) and a text tag.
 */
package github.chenupt.multiplemodel;

public class SimpleItemEntity<T> {

    private T content;
    private Class<? extends BaseItemModel> modelView;
    private Object extraData;
    private String tag;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public Class<? extends BaseItemModel> getModelView() {
        return modelView;
    }

    public void setModelView(Class<? extends BaseItemModel> modelView) {
        this.modelView = modelView;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
