/*
 * Callbacks through which a command reports its progress; each one except start and finish carries
 * a Response.
 */
package unnamed;

import com.belnevia.sdk.model.entity.Response;

/**
 * 命令执行过程的回调，在主线程调用。
 */
public interface CommandListener {

    void onCommandStart();

    void onCommandRuning(Response response);

    void onCommandFailure(Response response);

    void onCommandSuccess(Response response);

    void onCommandFinish();
}
