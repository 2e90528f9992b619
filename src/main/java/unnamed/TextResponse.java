/*
 * Response type that can be built empty or filled from a Bundle.
 */
package unnamed;

import android.os.Bundle;

public class TextResponse extends BaseResponse
{
	public TextResponse() { }

	public TextResponse(Bundle bundle)
	{
		fromBundle(bundle);
	}

	@Override
	public int getType()
	{
		return 1;
	}
}
