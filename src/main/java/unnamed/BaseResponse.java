/*
 * Response base that fills its error code, error text, transaction and package name from prefixed
 * Bundle keys.
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseResponse extends BaseMessage
{
	public String appPackage;
	public int errCode;
	public String errStr;


	/**
	 * A missing int key leaves errCode at 0, and missing string keys leave the fields null.
	 */
	public void fromBundle(Bundle bundle)
	{
		this.errCode = bundle.getInt("_weibo_resp_errcode");
		this.errStr = bundle.getString("_weibo_resp_errstr");
		this.transaction = bundle.getString("_weibo_transaction");
		this.appPackage = bundle.getString("_weibo_appPackage");
	}
}
