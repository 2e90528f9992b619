/*
 * Grid of message channels whose selection the user toggles. The channels come from the cached
 * MESSAGE_TAG entry. Each tap flips one channel, saves the whole list back at once and refreshes
 * the grid. Closing through saveAndClose also sends the list through ChannelChangeNotifier before
 * finishing.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelAdapter;
import unnamed.ChannelChangeNotifier;

public class MessageTagActivity extends Activity implements ChannelAdapter.OnChannelClickListener {
	GridView channelGridView;
	CacheManager cacheManager;
	
	ChannelAdapter channelAdapter;
	
	private List<MessageChannel> messageChannelList = new ArrayList<MessageChannel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	void afterViews() {
		initChannels();
	}

	private void initChannels() {
		MessageChannel mChannel = cacheManager.loadCache(MessageTagActivity.this, CacheManager.Cache.MESSAGE_TAG, MessageChannel.class);
		// With no cached entry the grid starts empty; a cached entry is expected to hold a
		// non-null channel list.
		if(mChannel != null) {
			List<MessageChannel> channels = mChannel.getMessageChannelList();			
			messageChannelList.addAll(channels);
		} 

		channelAdapter = new ChannelAdapter(MessageTagActivity.this, messageChannelList);
		channelAdapter.setOnChannelClickListener(this);
		channelGridView.setAdapter(channelAdapter);
	}
	
	@Override
	public void onChannelClick(int position) {
		if (messageChannelList.get(position).isSelect()) {
			messageChannelList.get(position).setSelect(false);
		} else {
			messageChannelList.get(position).setSelect(true);
		}
		// Each tap saves a fresh wrapper around the same list, so the selection is kept even if
		// the screen is left without saveAndClose.
		MessageChannel mChannel = new MessageChannel();
		mChannel.setMessageChannelList(messageChannelList);
		cacheManager.saveCache(MessageTagActivity.this, CacheManager.Cache.MESSAGE_TAG, mChannel );
		channelAdapter.setListInfo(messageChannelList);
	}

	void saveAndClose() {

		// Only this path notifies listeners; leaving any other way keeps the saved selection but
		// sends no notice.
		ChannelChangeNotifier.getInstance().notifyChannels(messageChannelList);
		
		finish();
	}
	
}
