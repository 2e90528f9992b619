/*
 * Image message that writes its image object into a Bundle and checks it before sending.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ImageMessage extends BaseMediaMessage
{
	public ImageObject imageObject;

	@Override
	public int getType()
	{
		return 1;
	}

	@Override
	public void toBundle(Bundle bundle)
	{
		super.toBundle(bundle);
		// imageObject must be set before this call, or it throws NullPointerException.
		bundle.putAll(this.imageObject.writeToBundle(bundle));
	}

	@Override
	final boolean validate(Context context, AppRegistry.RequestInfo requestInfo, RequestValidator requestValidator)
	{
		// A null requestValidator skips the caller check. The image's own checkArgs runs last,
		// only after every earlier check has passed.
		if (this.imageObject == null || requestInfo == null || !requestInfo.isValid() || (requestValidator != null && !requestValidator.check(context, requestInfo, this.imageObject))) {
			return false;
		}
		return this.imageObject.checkArgs();
	}
}
