package unnamed;

import java.util.ArrayList;
import java.util.List;

import github.chenupt.multiplemodel.BaseItemModel;

/**
 * The row view classes a CardListAdapter may show. The index of a class is its view type; a header
 * class added with pinned set is a section header that a pinned-section list keeps on top.
 */
public class ItemConfig {

    private final List<Class<? extends BaseItemModel>> viewClasses;
    private final List<Class<? extends BaseItemModel>> pinnedClasses;

    private ItemConfig(Builder builder) {
        viewClasses = new ArrayList<Class<? extends BaseItemModel>>(builder.viewClasses);
        pinnedClasses = new ArrayList<Class<? extends BaseItemModel>>(builder.pinnedClasses);
    }

    public int getViewTypeCount() {
        return Math.max(1, viewClasses.size());
    }

    /** -1 when the class was not added. */
    public int getViewType(Class<? extends BaseItemModel> viewClass) {
        return viewClasses.indexOf(viewClass);
    }

    public boolean isPinned(int viewType) {
        return viewType >= 0 && viewType < viewClasses.size() && pinnedClasses.contains(viewClasses.get(viewType));
    }

    public static class Builder {
        private final List<Class<? extends BaseItemModel>> viewClasses = new ArrayList<Class<? extends BaseItemModel>>();
        private final List<Class<? extends BaseItemModel>> pinnedClasses = new ArrayList<Class<? extends BaseItemModel>>();

        public Builder addView(Class<? extends BaseItemModel> viewClass) {
            if (!viewClasses.contains(viewClass)) {
                viewClasses.add(viewClass);
            }
            return this;
        }

        public Builder addHeaderView(Class<? extends BaseItemModel> viewClass, boolean pinned) {
            addView(viewClass);
            if (pinned) {
                pinnedClasses.add(viewClass);
            }
            return this;
        }

        public ItemConfig build() {
            return new ItemConfig(this);
        }
    }
}
