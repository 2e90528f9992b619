/*
 * Keeps a list of live content fragments, appended on register and removed on unregister.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class FragmentRegistry {

    /**
     * A fragment registered twice appears twice, and each unregister call removes one entry.
     */
    private List<BaseContentFragment> fragments = new ArrayList<BaseContentFragment>();

    public void register(BaseContentFragment fragment) {
        fragments.add(fragment);
    }

    public void unregister(BaseContentFragment fragment) {
        fragments.remove(fragment);
    }

}
