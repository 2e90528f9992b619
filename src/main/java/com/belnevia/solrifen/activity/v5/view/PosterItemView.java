/*
 * List item that shows a banner of posters sized to screen width at a 16:9 ratio, with auto-scroll
 * tied to window attachment. bindView uses the posters already carried in bnw's content when that
 * list is not empty. Otherwise it requests the list from the server, fills the banner from the
 * reply and posts a new PosterPage on the default EventBus. Poster clicks are started through
 * LauncherHandler and recorded as analytics events. PosterItemView_ binds posterView and
 * launcherHandler before this class's onFinishInflate runs.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.widget.poster.Poster;
import com.belnevia.widget.poster.PosterView;
import com.belnevia.solrifen.activity.v5.entity.hot.PosterPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.AnalyticsHelper;
import unnamed.ScreenUtil;
import unnamed.HttpRequestManager;

import de.greenrobot.event.EventBus;

public class PosterItemView
    extends BaseItemModel<PosterPage> {

    PosterView posterView;
    LauncherHandler launcherHandler;
    ViewGroup container;

    public PosterItemView(Context context) {
        super(context);
    }

    public PosterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // PosterItemView_.onFinishInflate binds posterView before calling this method through
        // super, so posterView is set by the time the listener is attached below.
        super.onFinishInflate();
        posterView.setOnItemClickListener(new PosterView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                onPosterClicked(view, (Poster) item);
            }
            // Opens the poster's URL and records an event named "poster_" followed by that URL.
            public void onPosterClicked(View view, Poster p) {
                launcherHandler.start(getContext(), p.getUrl());
                AnalyticsHelper.recordEvent(getContext(), "poster_" + p.getUrl());
            }
        });
    }

    @Override
    public void bindView() {
        // The context is cast to Activity, so this item must be created with an Activity context.
        int width = ScreenUtil.getScreenWidth((Activity) getContext());
        RelativeLayout.LayoutParams ly =
                new RelativeLayout.LayoutParams(width, width * 9 / 16);
        posterView.setLayoutParams(ly);
        // The server request below is made only when the content is null or its poster list is
        // empty.
        if(bnw.getContent() != null && !bnw.getContent().getPosters().isEmpty()) {
            posterView.setDatasource(bnw.getContent().getPosters());
            posterView.setVisibility(VISIBLE);
        } else {
            RequestParams params = new RequestParams();
            params.put("type", "android");
            HttpRequestManager.getInstance(getContext()).sendRequest("/client/posterListJson",
                    params, new FHandler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Only replies that pass checkStatus are parsed; on any other reply
                            // the banner's data and visibility are left as they were.
                            if (checkStatus(msg)) {
                                JSONArray jsonArray = (JSONArray) msg.obj;
                                Type type =
                                        new TypeToken<ArrayList<Poster>>() {
                                        }.getType();
                                // Gson needs the TypeToken to keep the ArrayList<Poster> element
                                // type, which erasure would otherwise drop.
                                List<Poster> array = (List<Poster>) new Gson().fromJson(
                                        jsonArray.toString(), type);
                                if (array != null && !array.isEmpty()) {
                                    posterView.setDatasource(array);
                                    posterView.setVisibility(VISIBLE);

                                    // Posting is skipped when the parsed list is null or empty, so
                                    // subscribers only ever receive pages that hold posters.
                                    EventBus.getDefault().post(new PosterPage(array));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and is paired with posterView.stopAutoScroll on detach.
        posterView.startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping scrolling whenever the view leaves the window keeps it from running while the
        // item is off screen or being recycled.
        posterView.stopAutoScroll();
    }
}
