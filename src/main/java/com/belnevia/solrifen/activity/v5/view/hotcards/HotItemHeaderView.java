/*
 * Builds the header row shown above a hot-app card. It inflates a layout holding a title and an
 * extra link label, and shows the label only when the card has a link URL. Tapping the label looks
 * in the cached main-market application page for the entry whose open URL equals the link, then
 * passes that entry's server domain and pre-login URL, plus the card title, to the launcher.
 */
package com.belnevia.solrifen.activity.v5.view.hotcards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public class HotItemHeaderView extends LinearLayout {

    HotAppCard hotAppCard;

    TextView title;

    TextView extraView;

    CacheManager cacheManager;

    LauncherHandler launcherHandler;

    public HotItemHeaderView(Context context, HotAppCard hotAppCard, CacheManager cacheManager, LauncherHandler launcherHandler){
        super(context);
        this.hotAppCard = hotAppCard;
        this.cacheManager = cacheManager;
        this.launcherHandler = launcherHandler;
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // inflated view is then added as this header's only child at the end of the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pinned_header_hot, null);
        this.title = (TextView) view.findViewById(R.id.title);
        this.extraView = (TextView) view.findViewById(R.id.extra);
        // initView reads title, extraView and hotAppCard, so it must run after they are assigned
        // above.
        initView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels as a float, which is truncated to int for the top margin.
        lp.setMargins(0, (int) getResources().getDimension(R.dimen.hot_header_margin), 0, 0);
        setLayoutParams(lp);
        addView(view);
    }

    public void initView(){
        title.setText(hotAppCard.getTitle());

        // With an empty link the label is GONE. The listener below is still attached, but a gone
        // view gets no taps.
        if(StringUtils.isEmpty(hotAppCard.getLinkUrl())){
            extraView.setVisibility(GONE);
        }else{
            extraView.setVisibility(VISIBLE);
        }

        extraView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hotAppCard != null){
                    Map<String,String> params = new HashMap<String, String>();
                    FavorApplicationPage page = cacheManager.loadCache(getContext(), CacheManager.Cache.MAIN_MARKET, FavorApplicationPage.class);
                    // On a cache miss or an empty list, params gets neither serverDomain nor
                    // preLoginUrl, and the launch still goes ahead with only the title.
                    if(page != null && page.getApplicationList() != null && page.getApplicationList().size() > 0){
                        for(ApplicationInfo applicationInfo : page.getApplicationList()){
                            // The first application whose openUrl matches wins; the break skips
                            // any later duplicates.
                            if(hotAppCard.getLinkUrl().equals(applicationInfo.openUrl)){
                                params.put("serverDomain",applicationInfo.serverDomain);
                                params.put("preLoginUrl",applicationInfo.preLoginUrl);
                                break;
                            }
                        }
                    }
                    // The title is added after the lookup, so it is present whether or not a match
                    // was found.
                    params.put("title", hotAppCard.getTitle());
                    launcherHandler.start(getContext(), hotAppCard.getLinkUrl(), params);
                }
            }
        });
    }
}
