package unnamed;

import com.belnevia.solrifen.activity.v5.entity.MessageChannel;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Tells the app that the user changed the message channels: the channel list goes out on the
 * app's event bus as a MessageChannel holding it.
 */
public class ChannelChangeNotifier {

    private static ChannelChangeNotifier instance;

    public static synchronized ChannelChangeNotifier getInstance() {
        if (instance == null) {
            instance = new ChannelChangeNotifier();
        }
        return instance;
    }

    public void notifyChannels(List<MessageChannel> channels) {
        MessageChannel changed = new MessageChannel();
        changed.setMessageChannelList(new ArrayList<MessageChannel>(channels));
        EventBus.getDefault().post(changed);
    }
}
