package unnamed;

/**
 * 由{@code LauncherHandler.start}打开链接的调用方（如消息详情页）。
 */
public interface StartCallback {
}
