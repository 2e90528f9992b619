/*
 * Base for messages that carry a transaction string and report a numeric type.
 */
package unnamed;

public abstract class BaseMessage
{
	public String transaction;

	public abstract int getType();
}
