/*
 * Event carrying a boxed new-message flag; the list fragment resyncs when it is true.
 */
package unnamed;

public class NewMessageTipEvent {
    Boolean hasNew;

    public Boolean getHasNew() {
        return hasNew;
    }

    public void setHasNew(Boolean hasNew) {
        this.hasNew = hasNew;
    }
}
