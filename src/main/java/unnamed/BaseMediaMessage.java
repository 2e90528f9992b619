/*
 * Base for share messages. toBundle writes the command type and transaction, and subclasses add
 * their own content and check it through validate.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * 分享请求中的消息：写入Bundle时先写公共键，子类再写自己的内容对象。
 */
public abstract class BaseMediaMessage extends BaseMessage
{
	public void toBundle(Bundle bundle)
	{
		bundle.putInt("_weibo_command_type", getType());
		bundle.putString("_weibo_transaction", this.transaction);
	}

	/**
	 * 内容对象是否齐全且对目标应用有效。
	 */
	abstract boolean validate(Context context, AppRegistry.RequestInfo requestInfo, RequestValidator requestValidator);
}
