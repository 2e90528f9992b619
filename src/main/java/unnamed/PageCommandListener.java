/*
 * Adapts a PageHost to a CommandListener: each of the five callbacks (start, running, failure,
 * success and finish) is passed straight to the host with the same Response, and the adapter keeps
 * no state of its own.
 */
package unnamed;

import com.belnevia.sdk.model.entity.Response;

/**
 * 把命令执行的回调转给页面宿主。
 */
public class PageCommandListener implements CommandListener {

    private final PageHost host;

    public PageCommandListener(PageHost host) {
        this.host = host;
    }

    @Override
    public void onCommandStart() {
        host.onCommandStart();
    }

    @Override
    public void onCommandRuning(Response response) {
        host.onCommandRuning(response);
    }

    @Override
    public void onCommandFailure(Response response) {
        host.onCommandFailure(response);
    }

    @Override
    public void onCommandSuccess(Response response) {
        host.onCommandSuccess(response);
    }

    @Override
    public void onCommandFinish() {
        host.onCommandFinish();
    }
}
