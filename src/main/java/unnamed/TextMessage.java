/*
 * Text message that writes its text object into a Bundle and checks it before sending.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class TextMessage extends BaseMediaMessage
{
	public TextObject textObject;


	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public void toBundle(Bundle bundle)
	{
		super.toBundle(bundle);
		// textObject must be non-null here, or this throws NullPointerException.
		bundle.putAll(this.textObject.writeToBundle(bundle));
	}

	@Override
	final boolean validate(Context context, AppRegistry.RequestInfo requestInfo, RequestValidator requestValidator)
	{
		// Checks run in order and stop at the first failure. A null requestValidator is skipped,
		// and then checkArgs decides.
		if (this.textObject == null || requestInfo == null || !requestInfo.isValid() || (requestValidator != null && !requestValidator.check(context, requestInfo, this.textObject))) {
			return false;
		}
		return this.textObject.checkArgs();
	}
}
