/*
 * Container interface for the callback that receives a BaseResponse.
 */
package unnamed;

public interface ResponseListeners
{
	interface ResponseListener
	{
		void onResponse(BaseResponse response);
	}
}
