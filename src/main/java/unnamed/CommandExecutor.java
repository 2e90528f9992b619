/*
 * Maps command names to Command classes and turns a name, a Request and a listener into a queued
 * command. executeByName builds a fresh instance by reflection from the registered class.
 * executeCommand then attaches the request and listener and hands the command to
 * CommandDispatcher. The shared instance is built when the class loads, and its constructor
 * initializes the dispatcher, so first use of this class also starts the worker.
 */
package unnamed;

import com.belnevia.sdk.exception.NoSuchCommandException;
import com.belnevia.sdk.model.entity.Request;

import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * 命令执行器。
 */
public class CommandExecutor {

    private final static CommandExecutor instance = new CommandExecutor();
    private final HashMap<String, Class<? extends Command>> commandMap = new HashMap<String, Class<? extends Command>>();
    private boolean initialized = false;

    public CommandExecutor() {
        init();
        initCommands();
    }

    public static CommandExecutor getInstance() {
        return instance;
    }

    public void init() {
        if (!initialized) {
            initialized = true;

            Logger.infoFor(this, "CommandExecutor初始化");

            CommandDispatcher.getInstance().init();

            Logger.infoFor(this, "CommandExecutor初始化");
        }
    }

    /**
     * 初始化命令，目前只记录日志。
     */
    private void initCommands() {
        Logger.infoFor(this, "initCommand");
    }

    /**
     * A name that was never registered yields a null command, which executeCommand drops with no
     * error and no callback.
     */
    public void executeByName(String name, Request request, CommandListener listener) throws NoSuchCommandException {
        Command command = createCommand(name);
        executeCommand(command, request, listener);
    }

    public void executeCommand(Command command, Request request, CommandListener listener) throws NoSuchCommandException {
        if (command != null) {
            command.setRequest(request);
            command.setListener(listener);
        } else {
            return;
        }

        CommandDispatcher.getInstance().enqueue(command);
    }

    private Command createCommand(String name) throws NoSuchCommandException {
        if (commandMap.containsKey(name)) {

            Class<? extends Command> commandClass = commandMap.get(name);

            if (commandClass != null) {
                int modifiers = commandClass.getModifiers();
                // Abstract classes and interfaces cannot be instantiated, so they are reported as
                // unknown commands before newInstance is tried.
                if ((modifiers & Modifier.ABSTRACT) != 0
                        || (modifiers & Modifier.INTERFACE) != 0) {

                    throw new NoSuchCommandException("没发现" + name + "命令");
                }

                try {
                    // Needs an accessible no-argument constructor. Any reflection failure is
                    // rethrown as NoSuchCommandException carrying the name.
                    return commandClass.newInstance();
                } catch (Exception e) {
                    throw new NoSuchCommandException("没发现" + name + "命令");
                }
            }
        }
        return null;
    }

    /**
     * 注册命令名与对应的Command类
     *
     * @param name
     * @param commandClass
     */
    public void registerCommand(String name, Class<? extends Command> commandClass) {
        // Null classes are ignored. Registering a name that already exists replaces the earlier
        // class.
        if (commandClass != null) {
            commandMap.put(name, commandClass);
        }
    }

}
