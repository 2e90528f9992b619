/*
 * Empty generic base bounded by View, with no members of its own.
 */
package unnamed;

import android.view.View;

public class ViewHelper<T extends View> {
}
