/*
 * Static wrapper over android.util.Log. Every public method funnels into print with a priority and
 * a tag, so the disabled flag and the formatting rules apply in one place. The Core variants use
 * the fixed tag MCPCore, and infoFor uses the target object's simple class name as the tag.
 */
package unnamed;

import android.util.Log;

/**
 * 日志处理器。
 */
public final class Logger {
	/**
	 * logging is disabled or not.
	 */
	private static volatile boolean disabled = false;

	private static Logger instance = new Logger();

	private static String simpleNameOf(Object target) {
		return target.getClass().getSimpleName();
	}

	private Logger() {

	}

	public static void verbose(String tag, String format, Object... args) {
		print(Log.VERBOSE, tag, null, format, args);
	}

	public static void debugCore(String format, Object... args) {
		print(Log.DEBUG, "MCPCore", null, format, args);
	}

	public static void debug(String tag, String format, Object... args) {
		print(Log.DEBUG, tag, null, format, args);
	}

	/**
	 * 以target的类名作为tag输出info日志。
	 */
	public static void infoFor(Object target, String format, Object... args) {
		info(simpleNameOf(target), format, args);
	}

	public static void info(String tag, String format, Object... args) {
		print(Log.INFO, tag, null, format, args);
	}

	public static void warn(String tag, String format, Object... args) {
		print(Log.WARN, tag, null, format, args);
	}

	public static void errorThrowable(String tag, Throwable tr) {
		print(Log.ERROR, tag, tr, null);
	}

	public static void errorCore(String format, Object... args) {
		print(Log.ERROR, "MCPCore", null, format, args);
	}

	public static void error(String tag, String format, Object... args) {
		print(Log.ERROR, tag, null, format, args);
	}

	/**
	 * @param tr
	 *            可选的异常。
	 * @param format
	 *            可选的提示消息。
	 */
	public static void logError(String tag, String format, Throwable tr,
			Object... args) {

		print(Log.ERROR, tag, tr, format, args);
	}

	private static void print(int priority, String tag, Throwable tr,
			String format, Object... args) {
		if (disabled) {
			return;
		}

		// Formatting happens only when args are given. For example, info("T", "100%") prints 100%
		// unchanged, while info("T", "%d items", 3) prints 3 items.
		String msg = format;
		if (args.length > 0) {
			msg = String.format(format, args);
		}

		// With a throwable and no message, as from errorThrowable, the throwable's own message is
		// used. The stack trace then follows on a new line.
		if (tr != null) {
			if (msg == null) {
				msg = tr.getMessage();
			}
			msg = String.format("%1$s\n%2$s", msg, Log.getStackTraceString(tr));
		}

		Log.println(priority, tag, msg);
	}
}
