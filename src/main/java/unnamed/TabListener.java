package unnamed;

/**
 * Interface for callbacks when a tab is reselected or unselected.
 */
public interface TabListener {
    /**
     * Called when a tab is unselected.
     * 
     * @param index tabwidget标识
     */
    public void onTabUnselected(int index);

    /**
     * Called when a tab is reselected.
     * 
     * @param index tabwidget标识
     */
    public void onTabSelected(int index);


}
