/*
 * Pinned header for a hot card: bindView shows the header title and hides the extra view when the
 * header has no extra text. openCard starts the card's link through launcherHandler with the card
 * title. When the card's first widget's app id matches an entry in the cached market application
 * list, it also passes that app's server domain and pre-login URL.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotHeader;
import com.belnevia.solrifen.activity.v5.entity.Widget;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import github.chenupt.multiplemodel.BaseItemModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public class HotPinnedHeaderView extends BaseItemModel<HotHeader> {
    HotAppCard card;

    TextView extraView;

    TextView title;

    ImageView icon;

    int paddingTop;

    ViewGroup container;

    CacheManager cacheManager;

    LauncherHandler launcherHandler;

    public HotPinnedHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        // card stays null when the extra data is null, and openCard then does nothing.
        card = (HotAppCard) bnw.getExtraData();
        HotHeader hotHeader = bnw.getContent();

        title.setText(hotHeader.title);
        if(StringUtils.isEmpty(hotHeader.extra)){
            extraView.setVisibility(GONE);
        }else{
            extraView.setVisibility(VISIBLE);
        }
    }

    void openCard() {
        if (card != null) {

            Map<String, String> data = new HashMap<String, String>();

            FavorApplicationPage favorApplicationPage = cacheManager.loadCache(getContext(), CacheManager.Cache.MAIN_MARKET, FavorApplicationPage.class);
            // Reads the first widget, so the card needs at least one widget here.
            String appId = ((Widget)card.getWidgetList().get(0)).getAppid();
            // With no cached page, an empty list or no match, data carries only the title.
            if (favorApplicationPage != null && favorApplicationPage.getApplicationList() != null && favorApplicationPage.getApplicationList().size() > 0) {
                for (ApplicationInfo app : favorApplicationPage.getApplicationList()) {
                    if (appId.equals(app.appId)) {
                        data.put("serverDomain", app.serverDomain);
                        data.put("preLoginUrl", app.preLoginUrl);
                        // Stops at the first matching app id, so later entries with the same id
                        // are ignored.
                        break;
                    }
                }
            }
            data.put("title", card.getTitle());
            launcherHandler.start(getContext(), card.getLinkUrl(), data);
        }
    }

}
