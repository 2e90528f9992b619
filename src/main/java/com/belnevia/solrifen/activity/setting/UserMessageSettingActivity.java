/*
 * onCreate loads the cached channel object, copies its channel list into channels, and shows one
 * switch row per channel, or the empty view when there are none. Toggling a row sets that
 * channel's push status, puts channels back into the loaded object and writes it to the same cache
 * at once. The adapter and savePushStatus read the one channels list, so every change is saved as
 * it happens.
 */
package com.belnevia.solrifen.activity.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.SwitchButton;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageCacheManager;

/**
 * 消息设置：按消息频道开关推送。频道取自消息页保存的频道缓存（MESSAGE_TAG），开关状态写回
 * 各频道的pushStatus（1为推送，0为不推送）并保存到同一缓存。
 */
public class UserMessageSettingActivity extends AbsActivity {

    private CacheManager cacheManager;
    /**
     * Filled once in onCreate and never refilled; the adapter and savePushStatus both index into
     * this same list.
     */
    private final List<MessageChannel> channels = new ArrayList<MessageChannel>();
    /**
     * Rows exist only when this loaded non-null with a list, so any toggle has an object to write
     * through.
     */
    private MessageChannel saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_message_setting_activity);
        ListView listView = (ListView) findViewById(R.id.message_channel_list);
        listView.setEmptyView(findViewById(R.id.message_channel_empty));

        cacheManager = MessageCacheManager.getInstance(this);
        saved = cacheManager.loadCache(this, CacheManager.Cache.MESSAGE_TAG, MessageChannel.class);
        // A missing cache or missing list leaves channels empty, and the empty view shows instead
        // of rows.
        if (saved != null && saved.getMessageChannelList() != null) {
            channels.addAll(saved.getMessageChannelList());
        }
        listView.setAdapter(new ChannelSwitchAdapter());
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.message_setting_title);
    }

    private void savePushStatus(int position, boolean push) {
        channels.get(position).setPushStatus(push ? 1 : 0);
        // The live channels list itself is stored in saved, so after the first toggle both objects
        // share one list.
        saved.setMessageChannelList(channels);
        // Each toggle writes the whole object, not just the changed channel.
        cacheManager.saveCache(this, CacheManager.Cache.MESSAGE_TAG, saved);
    }

    private class ChannelSwitchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * position is final so each listener remembers its own row. A recycled view gets a new
         * listener with its new position, so a toggle saves to the channel now shown.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(UserMessageSettingActivity.this)
                        .inflate(R.layout.user_message_setting_item, parent, false);
            }
            MessageChannel channel = channels.get(position);
            ((TextView) convertView.findViewById(R.id.message_channel_name)).setText(channel.getTagName());
            SwitchButton pushSwitch = (SwitchButton) convertView.findViewById(R.id.message_channel_push);
            // Detached while the recycled row is set, so setting its state saves nothing.
            pushSwitch.setOnCheckedChangeListener(null);
            // Only a status of exactly 1 shows as on; 0 or any other value shows as off.
            pushSwitch.setChecked(channel.getPushStatus() == 1);
            pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    savePushStatus(position, isChecked);
                }
            });
            return convertView;
        }
    }
}
