/*
 * Holds a command's Request, Response and CommandListener for the Command contract.
 * CommandExecutor sets the request and listener before queueing, and BaseAsyncCommand reads the
 * listener and response when it notifies.
 */
package unnamed;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;

public abstract class BaseCommand implements Command {

	private Request request;
	private Response response;

	private CommandListener listener;

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public Response getResponse() {

		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public CommandListener getListener() {
		return listener;
	}

	public void setListener(CommandListener listener) {
		this.listener = listener;
	}

}
