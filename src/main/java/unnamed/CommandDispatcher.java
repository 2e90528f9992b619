/*
 * Process-wide holder of the CommandQueue that also starts the CommandWorker. Commands enter
 * through enqueue and leave through nextCommand. init must run before either call, since the queue
 * is created only there.
 */
package unnamed;

/**
 * Command的分发和管理类。
 * 
 * <br> 作为单例模式创建。
 */
public final class CommandDispatcher {

	private static CommandDispatcher instance;
	private CommandQueue queue;
	private CommandWorker worker;
	private boolean initialized = false;

	private CommandDispatcher() {
	}

	public static CommandDispatcher getInstance() {
		if (instance == null) {
			instance = new CommandDispatcher();
		}
		return instance;
	}

	public void init() {
		Logger.infoFor(this, "准备初始化！");
		// The flag makes repeat calls only log, so the worker is started at most once per
		// dispatcher.
		if (!initialized) {
			Logger.infoFor(this, "正在初始化！");
			queue = new CommandQueue();
			worker = CommandWorker.getInstance();

			Logger.infoFor(this, "完成初始化！");

			worker.start();

			initialized = true;
		}

		Logger.infoFor(this, "初始化完成！");

	}

	/**
     * 从队列中获取下一个Command。
	 */
	public Command nextCommand() {
		Logger.infoFor(this, "获取Command！");
		Command command = queue.next();

		Logger.infoFor(this, "获取Command" + command + "完成！");
		return command;

	}

	public void enqueue(Command command) {
		Logger.infoFor(this, "添加" + command + "开始");

		queue.add(command);

		Logger.infoFor(this, "添加" + command + "完成");
	}
}
