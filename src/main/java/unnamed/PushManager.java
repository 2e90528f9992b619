package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息的未读数，变化时通知监听者
 */
public final class PushManager {

    public interface Listener {
        void onCountChanged(int newUnreadCount);
    }

    private static PushManager instance;

    private final List<Listener> listeners = new ArrayList<>();
    private int unreadCount;

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 退出登录：上一个用户的未读数清零
     */
    public void logout() {
        if (unreadCount != 0) {
            unreadCount = 0;
            for (Listener listener : listeners) {
                listener.onCountChanged(unreadCount);
            }
        }
    }
}
