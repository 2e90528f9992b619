/*
 * A key-value map held in memory and saved as one Base64-encoded serialized string under a single
 * SharedPreferences entry. The constructor loads it once and falls back to an empty map when the
 * entry is blank or decodes to null. Reads then touch memory only, and each put rewrites the whole
 * map. Singleton scope makes every injected user share one map.
 */
package com.belnevia.sdk.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;

import unnamed.Base64Util;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * 序列化保存到本地化的Map
 */
@Singleton
public class MapSerializableProvider<Key, Value> {
    private static final String TAG = "MapSerializableProvider";

    private static final String SHARE_NAME = "MapSerializable";

    private static final String KEY = "DecodeMap";

    private SharedPreferences sharedPrefs;

    private HashMap<Key, Value> map;

    @Inject
    @SuppressWarnings("unchecked")
    public MapSerializableProvider(Context context) {
        sharedPrefs = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        String encodedObject = sharedPrefs.getString(KEY, null);
        Logger.debug(TAG, TAG + " encodedObject:" + encodedObject);
        if (StringUtils.isBlank(encodedObject)) {
            map = new HashMap<Key, Value>();
        } else {
            // Only the HashMap type is checked at runtime, so entries of other key or value types
            // surface later as ClassCastException where they are used.
            map = (HashMap<Key, Value>) Base64Util.decodeObject(encodedObject);
            if (map == null) {
                map = new HashMap<Key, Value>();
            }
        }
        Logger.debug(TAG, TAG + ":" + map);
    }

    public boolean contain(Key key) {
        return map.containsKey(key);
    }

    public Value get(Key key) {
        return map.get(key);
    }

    public Value get(Key key, Value defaul) {
        Logger.debug(TAG, "get key:" + key + " defaultValue:" + defaul);
        // A null key or a missing or null value both yield the default; for example, get("a", 5)
        // with no "a" returns 5.
        return (key == null || map.get(key) == null) ? defaul : map.get(key);
    }

    public void put(Key key, Value value) {
        Logger.debug(TAG, "put key:" + key + " value:" + value);
        // Null keys and values are ignored and nothing is written, so put cannot remove an entry.
        if (key == null || value == null) {
            return;
        }

        if (map.get(key) == null || !map.get(key).equals(value)) {
            Logger.debug(TAG, "save...");
            map.put(key, value);
        }
        // Encodes and commits even when the value was unchanged, and commit writes synchronously
        // on the calling thread.
        String encodedObject = Base64Util.encodeObject(map);
        sharedPrefs.edit().putString(KEY, encodedObject).commit();
    }
}
