/*
 * Runs a command in three steps and reports progress to the command's CommandListener through an
 * Android Handler. execute calls onPrepare, which posts the start message, then the subclass's
 * runCommand, then onFinish. Each message carries the listener in obj, and the response is read
 * only when the message is handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * @category Command基类
 */
public abstract class BaseAsyncCommand extends BaseCommand {

    private CommandListener listener;

    /**
     * 消息通知：1开始，2运行中，3失败，4成功，5结束
     */
    private Handler handler = new Handler() {
        // Runs on the Looper of the thread that created this command, because the no-argument
        // Handler binds to it. Codes 2 to 4 call getResponse() at delivery time, so the listener
        // sees the response as it is then, not as it was when the message was posted.
        public void handleMessage(Message msg) {
            CommandListener listener = (CommandListener) msg.obj;
            switch (msg.what) {
                case 1:
                    listener.onCommandStart();
                    break;
                case 2:
                    listener.onCommandRuning(getResponse());
                    break;
                case 3:
                    listener.onCommandFailure(getResponse());
                    break;
                case 4:
                    listener.onCommandSuccess(getResponse());
                    break;
                case 5:
                    listener.onCommandFinish();
                    break;
            }
        }
    };

    /**
     * 依次执行准备、命令和结束步骤。
     */
    public final void execute() {
        onPrepare();
        runCommand();
        onFinish();
    }

    protected void onPrepare() {
        sendStartMessage();
    }

    protected abstract void runCommand();

    protected void onFinish() {
    }

    /**
     * Reads the listener set on BaseCommand at send time. When none is set, nothing is posted.
     */
    protected void sendMessage(int type) {
        listener = getListener();
        if (listener != null) {
            handler.sendMessage(handler.obtainMessage(type, listener));
        }
    }

    public void sendStartMessage() {
        sendMessage(1);
    }

}
