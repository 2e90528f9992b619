package unnamed;

/**
 * Holder of the launcher model's items; the model creates one and keeps it, nothing else is asked
 * of it.
 */
public class ItemStore {
}
