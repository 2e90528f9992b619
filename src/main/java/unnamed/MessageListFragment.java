/*
 * Shows the signed-in user's messages for one channel, read from a local store and synced from the
 * server. A sync pages through /client/getMobileExtendsMsgs from a saved timestamp, queues saves
 * of new messages and deletes of removed ids through doCommand, and stores a new timestamp only
 * after the last page. The shown list is only replaced in onCommandSuccess for key 1, filtered by
 * msgType, which the popup, channel events and each sync re-request. Login, channel and
 * new-message events drive reloads, and syncGeneration drops replies from superseded paging
 * chains.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.activity.theme.MainSliderActivity;
import com.belnevia.solrifen.activity.v5.MessageDetailActivity_;
import com.belnevia.solrifen.activity.v5.MessageSearchActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class MessageListFragment extends CallbackFragment implements MessageAdapter.OnMessageItemClickListener {

    PullToRefreshListView listView;
    TextView emptyText;
    TextView titleText;
    RelativeLayout titleBar;
    DynamicEmptyView dynamicEmptyView;

    MessageToast toaster;
    private String userId;
    private MessageAdapter messageAdapter;
    PopupMenu channelPopup;
    /**
     * The same list instance is handed to the adapter, so onCommandSuccess refills it in place
     * instead of replacing it.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    /**
     * 1-based page number for the next sync request; reset to 1 for each fresh sync and advanced
     * per page.
     */
    private int start = 1;
    /**
     * Page size sent with each sync; together with the reply's total it decides whether another
     * page is fetched.
     */
    private int size = 100;
    /**
     * Channel filter sent with key 1: "-1" all, "0" notifications, "1" to-do. The channel popup
     * and the channel screen change it.
     */
    private String msgType = "-1";
    /**
     * Set only by pull-to-refresh; the next successful reply shows a toast with its new-message
     * count and clears it.
     */
    private boolean refreshing = false;
    /**
     * Advanced whenever a fresh sync starts from page 1, so responses of an older paging chain
     * are ignored.
     */
    private int syncGeneration = 0;

    /**
     * Must be set before onCreate runs, since initChannelPopup reads and writes the channel cache
     * through it; MessageListViewsFragment assigns it before calling super.onCreate.
     */
    CacheManager cacheManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = MampPreferences.get("userId", "");
        // Paired with the unregister call in onDestroy on the same bus instance.
        EventBus.getDefault().register(this);
        initChannelPopup(getContext());
    }

    @Override
    protected void initContentView(Bundle bundle) {
        setContentView(R.layout.message_all_fragment);
        toaster = new MessageToast(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void openSearch() {
        MessageSearchActivity_.intentBuilder(this).start();
    }

    void showChannelPopup() {
        channelPopup.show(titleText);
    }

    private void initChannelPopup(Context context) {
        channelPopup = new PopupMenu(context, 100, -2, 17);
        channelPopup.addItem(new PopupMenu.MenuItem(context, "全部"));
        channelPopup.addItem(new PopupMenu.MenuItem(context, "消息通知"));
        channelPopup.addItem(new PopupMenu.MenuItem(context, "待办"));
        // 频道页和消息设置读取的频道：没有保存过时保存弹出菜单的频道，tagId为msgType
        if (cacheManager.loadCache(context, CacheManager.Cache.MESSAGE_TAG, MessageChannel.class) == null) {
            List<MessageChannel> channels = new ArrayList<>();
            channels.add(new MessageChannel(1, "-1", "全部", true));
            channels.add(new MessageChannel(1, "0", "消息通知", false));
            channels.add(new MessageChannel(1, "1", "待办", false));
            MessageChannel saved = new MessageChannel();
            saved.setMessageChannelList(channels);
            cacheManager.saveCache(context, CacheManager.Cache.MESSAGE_TAG, saved);
        }
        // Each of the three items sets the title, switches msgType and re-queries the local store;
        // no server sync starts here.
        channelPopup.setListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(PopupMenu.MenuItem item, int index) {
                switch (index) {
                    case 0:
                        titleText.setText("全部");
                        msgType = "-1";
                        requestMessageList();
                        break;
                    case 1:
                        titleText.setText("消息通知");
                        msgType = "0";
                        requestMessageList();
                        break;
                    case 2:
                        titleText.setText("待办");
                        msgType = "1";
                        requestMessageList();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A login change reruns initViews, which chooses the logged-in or visitor setup from the
     * stored loginState.
     */
    public void onEvent(LoginStatusEvent loginStatusEntity) {
        initViews();
    }

    /**
     * 频道页关闭时发出的频道：显示最后一个选中的频道，没有选中的显示全部
     */
    public void onEvent(MessageChannel changed) {
        // Example: with entries 0 and 2 selected the loop ends on entry 2; with none selected
        // entry 0 stays. The list must not be empty, since get(0) runs first.
        MessageChannel shown = changed.getMessageChannelList().get(0);
        for (MessageChannel channel : changed.getMessageChannelList()) {
            if (channel.isSelect()) {
                shown = channel;
            }
        }
        titleText.setText(shown.getTagName());
        // The channel's tagId becomes the filter, so tag ids have to use the same values as
        // msgType.
        msgType = shown.getTagId();
        requestMessageList();
    }

    public void onEvent(NewMessageTipEvent newMessageTip) {
        // Restarting at page 1 and bumping the generation makes any paging chain still in flight
        // discard its replies.
        if (newMessageTip.getHasNew()) {
            // 有新消息时刷新列表
            start = 1;
            syncGeneration++;
            loadMessages(TimestampStore.get(userId, "0"));
        }
    }

    @Override
    protected void initViews() {
        SkinManager.views.add(titleBar);
        // 空点点击事件
        dynamicEmptyView.setOnEmptyViewClickListener(new DynamicEmptyView.OnEmptyViewClickListener() {
            @Override
            public void onQuietViewClick() {
                visitor.checkVisitor(getActivity());
            }
        });
        // 用户已登录
        if (MampPreferences.get("loginState", false)) {
            // Only a pull from the top triggers refresh, and each refresh resyncs from page 1 with
            // the stored timestamp.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshing = true;
                    // 刷新时更新第一页，不使用之前拿到的页数
                    start = 1;
                    syncGeneration++;
                    loadMessages(TimestampStore.get(userId, "0"));
                }
            });
            // The adapter must exist before the list reply reaches onCommandSuccess, which calls
            // setListInfo on it; the stored list shows first while the server sync runs.
            initAdapter();
            dynamicEmptyView.showLoading();
            requestMessageList();
            loadMessages(TimestampStore.get(userId, "0"));
        } else {
            dynamicEmptyView.showQuietView();
        }
    }

    private void initAdapter() {
        messageAdapter = new MessageAdapter(context, messages);
        messageAdapter.setOnItemClickListener(this);
        listView.setAdapter(messageAdapter);
    }

    private void loadMessages(String timestamp) {
        // Captures the generation at send time; a reply whose generation no longer matches is
        // dropped.
        final int generation = syncGeneration;
        try {
            RequestParams param = new RequestParams();
            // 时间戳
            param.put("timestamp", timestamp);
            // 页数
            param.put("pageNumber", String.valueOf(start));
            // 一页显示数
            param.put("pageSize", String.valueOf(size));
            HttpRequestManager.getInstance(getContext()).sendRequest("/client/getMobileExtendsMsgs", param, new FHandler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Ends the pull-to-refresh animation before the generation check, so a stale
                    // reply still clears it.
                    listView.onRefreshComplete();
                    if (generation != syncGeneration) {
                        return;
                    }
                    if (checkStatus(msg)) {
                        // 消息列表信息
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        // 页数信息
                        JSONObject pageObject = jsonObject.optJSONObject("page");
                        // 删除消息列表
                        JSONArray msgDel = jsonObject.optJSONArray("msgDelIds");
                        // 增量消息列表
                        JSONArray msgsNew = jsonObject.optJSONArray("msgsNew");
                        if (pageObject != null) {
                            int total = pageObject.optInt("total");
                            // 获得所有消息
                            if (start * size <= total) {
                                start++;
                                loadMessages(TimestampStore.get(userId, "0"));
                            } else {
                                // 保存当前请求时间
                                TimestampStore.put(userId, System.currentTimeMillis() / 1000 + "");
                                // 同步完成：主界面打开等待中的消息链接（本页的保存先于详情的读取排队）
                                if (getActivity() instanceof MainSliderActivity) {
                                    ((MainSliderActivity) getActivity()).onMessagesSynced();
                                }
                            }
                        }
                        // New messages are parsed with Gson, given optionType 1 for 待办 and 0
                        // otherwise, stamped with the user id and queued one save request each,
                        // then one list request follows.
                        if (msgsNew != null && msgsNew.length() > 0) {
                            Type type = new TypeToken<ArrayList<MessageEntity>>() {
                            }.getType();
                            Gson jsonParser = new Gson();
                            List<MessageEntity> messageEntities = jsonParser.fromJson(msgsNew.toString(), type);
                            for (MessageEntity messageEntity : messageEntities) {
                                if ("待办".equals(messageEntity.getTagName())) {
                                    messageEntity.setOptionType(1);
                                } else {
                                    messageEntity.setOptionType(0);
                                }
                                messageEntity.setUserId(userId);
                                saveMessage(messageEntity);
                            }
                            requestMessageList();
                            // The first successful reply after a pull shows its page's new-message
                            // count, 0 included, and clears the flag, so later pages of that chain
                            // stay silent.
                            if (refreshing) {
                                // 刷新提示
                                refreshing = false;
                                toaster.showToast("刷新" + msgsNew.length() + "条新消息");
                            }
                        } else if (refreshing) {
                            refreshing = false;
                            toaster.showToast("刷新0条新消息");
                        }
                        // 判断消息是否需要被删除
                        if (msgDel != null && msgDel.length() > 0) {
                            // Each removed id becomes its own delete request, and the list is
                            // requested once after all of them.
                            for (int i = 0; i < msgDel.length(); i++) {
                                // 具体删除消息
                                deleteMessage(msgDel.optString(i));
                            }
                            requestMessageList();
                            if (refreshing) {
                                refreshing = false;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or sending the request still ends the refresh animation;
            // nothing is retried.
            Log.e("Exception", String.valueOf(e.getMessage()), e);
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onCommandSuccess(Response response) {
        // Only key 1, the list query, is handled; other keys are ignored.
        switch (response.getKey()) {
            case 1:
                dynamicEmptyView.hide();
                List<MessageEntity> allMessages = (List<MessageEntity>) response.getData();
                // Refills the adapter's list in place; when it is empty the list view is hidden
                // and the empty text shown, without calling the adapter.
                messages.clear();
                messages.addAll(allMessages);
                if (!messages.isEmpty()) {
                    listView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    messageAdapter.setListInfo(messages);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Asks for the stored messages of the current channel; the result comes back in
     * onCommandSuccess with key 1.
     */
    private void requestMessageList() {
        Request request = new Request(1);
        request.setData(msgType);
        doCommand(request);
    }

    /**
     * Keys 2, 7 and 8 save, update and delete one message through the same doCommand path;
     * onCommandSuccess does not handle their keys.
     */
    private void saveMessage(MessageEntity messageEntity) {
        Request request = new Request(2);
        request.setData(messageEntity);
        doCommand(request);
    }

    private void updateMessage(MessageEntity messageEntity) {
        Request request = new Request(7);
        request.setData(messageEntity);
        doCommand(request);
    }

    private void deleteMessage(String msgId) {
        Request request = new Request(8);
        request.setData(msgId);
        doCommand(request);
    }

    @Override
    public void onItemClick(int position, boolean isSelectable) {
        // Opens the detail in a new task with the message id as a string, whatever the read state.
        MessageDetailActivity_.intentBuilder(context).setMsgId(String.valueOf(messages.get(position).getMsgId())).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        // 当消息未读时，点击触发已读
        if (messages.get(position).getIsRead() == 0) {
            // Unread messages are marked on the server, written back to the local store, then the
            // list is re-queried; read ones only open the detail.
            markMessagesRead(messages.get(position).getMsgId());
            // 更新数据库
            updateMessage(messages.get(position));
            requestMessageList();
        }
    }

    /**
     * Long presses do nothing here, though MessageAdapter still consumes them.
     */
    @Override
    public void onItemLongClick(int position, boolean isSelectable) {

    }

    /**
     * Sends a single id in the msgIdsString field; the reply goes to FHandler with no further
     * checks.
     */
    private void markMessagesRead(String msgIds) {
        try {
            RequestParams param = new RequestParams();
            // 消息ID
            param.put("msgIdsString", msgIds);
            HttpRequestManager.getInstance(getContext()).sendRequest("/client/setMsgsRead", param, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            });
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
    }
}
