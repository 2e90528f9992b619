/*
 * Gives subclasses a runCommand that only asks them for handleRequest, with message sending and
 * failure handling done here.
 */
package unnamed;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

/**
 * 页面默认的命令（{@link PhotoPicker#doCommand(Request)}按类名执行）：在后台线程处理请求，
 * 应答的key与请求相同；处理中抛出异常即为失败，否则成功，最后通知结束。
 */
public abstract class PhotoCommand extends BaseAsyncCommand {

    @Override
    protected void runCommand() {
        Request request = getRequest();
        Response response = new Response(request.getKey());
        // The response is stored before handleRequest runs, so it is in place whichever message
        // follows, even when handleRequest throws halfway.
        setResponse(response);
        try {
            handleRequest(request, response);
            sendMessage(4);
        } catch (Exception e) {
            Logger.infoFor(this, "handleRequest failed: %s", e);
            sendMessage(3);
        }
        // Sent after either outcome, so the finish message always follows exactly one success or
        // failure message.
        sendMessage(5);
    }

    protected abstract void handleRequest(Request request, Response response);
}
