/*
 * Event holding a logged-in flag; the list fragment rebuilds its views on receipt.
 */
package unnamed;

public class LoginStatusEvent {
    private boolean loggedIn = false;

    public LoginStatusEvent() {
        this.loggedIn = false;
    }

    public LoginStatusEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
