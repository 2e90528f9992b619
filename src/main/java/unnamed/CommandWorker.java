/*
 * A single daemon thread that repeatedly takes the next command from CommandDispatcher and runs it
 * until the thread is interrupted.
 */
package unnamed;

/**
 * 后台线程：依次从{@link CommandDispatcher}取出命令并执行。
 */
public final class CommandWorker extends Thread {

    private static CommandWorker instance;

    private CommandWorker() {
        super("CommandWorker");
        // As a daemon thread it does not keep the process alive. getInstance only creates the
        // thread, so the caller must start it.
        setDaemon(true);
    }

    public static synchronized CommandWorker getInstance() {
        if (instance == null) {
            instance = new CommandWorker();
        }
        return instance;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            Command command = CommandDispatcher.getInstance().nextCommand();
            // A null command is skipped, and the loop checks the interrupt flag again.
            if (command == null) {
                continue;
            }
            try {
                command.execute();
            } catch (Exception e) {
                Logger.warn("CommandWorker", "command %s failed: %s", command, e);
            }
        }
    }
}
