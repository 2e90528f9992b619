/*
 * A queued unit of work: it is given a request and a listener, then a background thread calls
 * execute.
 */
package unnamed;

import com.belnevia.sdk.model.entity.Request;

/**
 * 可排队执行的命令，由{@link CommandWorker}在后台线程调用{@link #execute()}。
 */
public interface Command {

    void setRequest(Request request);

    void setListener(CommandListener listener);

    void execute();
}
