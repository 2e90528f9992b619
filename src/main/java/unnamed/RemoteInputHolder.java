package unnamed;

/**
 * Holds the remote input type that RemoteInputConverter turns into android.app.RemoteInput.
 */
class RemoteInputHolder {

    abstract static class RemoteInput2 extends RemoteInputCompatBase.RemoteInput {
    }
}
