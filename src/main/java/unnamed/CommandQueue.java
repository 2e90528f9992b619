/*
 * Unbounded first-in, first-out queue of commands; next waits until a command is available.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 先进先出的命令队列，{@link #next()}在队列为空时阻塞。
 */
public class CommandQueue {

    private final BlockingQueue<Command> queue = new LinkedBlockingQueue<Command>();

    public void add(Command command) {
        queue.add(command);
    }

    public Command next() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's loop can see it, then returns null
            // instead of a command.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
