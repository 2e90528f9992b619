/*
 * Callbacks for the three title bar buttons, which PageHost also extends.
 */
package unnamed;

/**
 * 标题栏按钮的回调：返回、右侧操作、关闭。
 */
public interface TitleBarListener {

    void onBackAction();

    void onGoAction();

    void onCloseAction();
}
