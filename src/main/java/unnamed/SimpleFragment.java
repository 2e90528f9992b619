/*
 * Concrete CallbackFragment that adds no behavior of its own.
 */
package unnamed;

public class SimpleFragment extends CallbackFragment {
}
