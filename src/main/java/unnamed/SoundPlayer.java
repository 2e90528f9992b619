/*
 * Plays short sounds by key through one SoundPool on the notification stream: loadSounds maps a
 * key to the pool's sound id, and play looks that id up.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键播放预先加载的提示音
 *
 * @param <K> 提示音的键
 */
public class SoundPlayer<K> {

    private final Context context;
    private final SoundPool soundPool;
    private final Map<K, Integer> sounds = new HashMap<>();

    public SoundPlayer(Context context) {
        this.context = context;
        // At most two sounds play at the same time.
        this.soundPool = new SoundPool(2, AudioManager.STREAM_NOTIFICATION, 0);
    }

    /**
     * 加载raw资源中的声音，以key标识
     */
    public void loadSounds(K key, int rawResId) {
        // SoundPool loads asynchronously, so play straight after loadSounds may be silent; loading
        // a key again replaces its id.
        sounds.put(key, soundPool.load(context, rawResId, 1));
    }

    /**
     * 播放key对应的声音，未加载的key不播放
     */
    public void play(K key) {
        Integer soundId = sounds.get(key);
        if (soundId != null) {
            // Full volume on both channels, priority 1, no loop and normal rate.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
