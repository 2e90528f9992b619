/*
 * List card that shows person data entries: bindView takes a HotAppCard from the model's extra
 * data, shows any cached content at once, and fetches entries from the card's data source URL when
 * the model's tag is empty. Fetched JSON is converted with Gson and passed to showPersonData with
 * save set. That marks the tag, so later binds skip the request, and posts the list on EventBus as
 * a PersonDataPage. The response can also post a HotHeader on EventBus for the header view. The
 * view fields are assigned by a subclass before onFinishInflate, and bindView needs them in place.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotHeader;
import com.belnevia.solrifen.activity.v5.entity.HotPersonData;
import com.belnevia.solrifen.activity.v5.entity.hot.PersonDataPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardListAdapter;
import unnamed.HomeCardItemFactory;
import unnamed.HttpRequestManager;

import de.greenrobot.event.EventBus;

public class CardPersonDataView
    extends BaseItemModel<PersonDataPage>{


    LauncherHandler launcherHandler;

    HotAppCard card;

    HomeCardItemFactory personDataProvider;

    ListView listView;

    TextView openButton;

    ViewGroup emptyView;

    TextView emptyText;

    CardListAdapter adapter;

    ProgressBar progressBar;

    public CardPersonDataView(Context context) {
        super(context);
        // Runs before the subclass constructor body, so any field the subclass's init_ assigns
        // afterwards keeps the subclass's value.
        GuiceLoader.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires listView, emptyView and personDataProvider to be set already; the subclass
        // assigns them before it calls this method.
        listView.setEmptyView(emptyView);
        adapter = new CardListAdapter(getContext(), personDataProvider.createPersonDataConfig());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindView() {
        card = (HotAppCard)bnw.getExtraData();    //实现数据绑定
        Log.v("ddd","bindView");

        // Cached content is shown with save false, so nothing is posted on EventBus and the tag is
        // left as it is.
        if(bnw.getContent()!=null){
            showPersonData(bnw.getContent().getPersonData(),false);
        }
        // The tag acts as a loaded marker: showPersonData sets it to "true" after a fetch, so an
        // empty tag means no fetch has finished yet and a request starts with the spinner visible.
        if (TextUtils.isEmpty(bnw.getTag())) {
            progressBar.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            getNews();
        }else{
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }


        // Reset on every bind: a fixed prefix followed by the card title.
        emptyText.setText("暂时没有"+card.getTitle());
        final HotAppCard extraData = (HotAppCard)bnw.getExtraData();
        // The open button is shown only when the card has a link name; when hidden it falls back
        // to the default string resource.
        if (extraData != null && !TextUtils.isEmpty(extraData.getLinkName())) {
            openButton.setText(extraData.getLinkName());
            openButton.setVisibility(View.VISIBLE);
        } else {
            openButton.setVisibility(View.GONE);
            openButton.setText(R.string.tab_new_main_hot_news_open);
        }


    }

    @UiThread
    void showPersonData(List<HotPersonData> dataList,boolean save){
        adapter.setList(personDataProvider.createPersonDataItems(dataList,card));
        adapter.notifyDataSetChanged();


        if(save){
            bnw.setTag("true");
            EventBus.getDefault().post(new PersonDataPage(dataList));
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void getNews() {

        String cardUrl = card.getDataSourceUrl();

        // The handler receives the response in msg.obj; a null object or a failed checkStatus both
        // end with the spinner hidden and the empty text shown.
        HttpRequestManager.getInstance(getContext()).sendRawRequest(cardUrl, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject objectResult_ = (JSONObject) msg.obj;
                if(objectResult_!=null){
                    //首先判断是否有domail
                    if ("true".equals(objectResult_.optString("isExistMail"))) {
                        // Posted only when the response's isExistMail value is the string "true";
                        // the header view's onEvent picks it up.
                        EventBus.getDefault().post(new HotHeader(card.getCardType(), card.getTitle(), "管理邮箱"));
                    }


                    if(checkStatus(msg)){
                        JSONArray resultArray = (JSONArray) msg.obj;
                        // The TypeToken keeps the element type HotPersonData for Gson at runtime;
                        // the resulting list is shown and saved.
                        Type type = new TypeToken<ArrayList<HotPersonData>>() {
                        }.getType();
                        List<HotPersonData> list = new Gson().fromJson(resultArray.toString(), type);
                        showPersonData(list,true);
                    }else{
                        emptyText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyText.setText("暂时没有"+card.getTitle());
                    }
                }else{
                    emptyText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    emptyText.setText("暂时没有"+card.getTitle());
                }

            }
        });
    }


    /**
     * Rebinding repeats the tag check, so a click on the empty text sends a new request only while
     * the tag is still empty.
     */
    void reload() {
        bindView();
    }


    void onOpenClick() {

    }
}
