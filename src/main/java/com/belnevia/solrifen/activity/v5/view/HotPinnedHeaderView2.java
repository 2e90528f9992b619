/*
 * Header variant whose extra text comes from EventBus: while attached it receives HotHeader events
 * and shows the event's extra only for the personaldata code. A click on the extra view opens the
 * email management screen with the bound extra data as the prefix.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.activity.EmailManageActivity_;
import com.belnevia.solrifen.activity.v5.entity.HotHeader;

import github.chenupt.multiplemodel.BaseItemModel;

import unnamed.StringUtils;

import de.greenrobot.event.EventBus;

public class HotPinnedHeaderView2 extends BaseItemModel<HotHeader> {

    TextView extraView;

    TextView title;

    ImageView icon;

    int paddingTop;

    ViewGroup container;

    String extraValue;

    public HotPinnedHeaderView2(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached header gets no events; register
        // and unregister must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void bindView() {
        // String.valueOf turns a null extra into the text "null" instead of failing.
        extraValue = String.valueOf(bnw.getExtraData());
        HotHeader hotHeader = bnw.getContent();
        title.setText(hotHeader.title);
    }

    void openEmailManage() {
        EmailManageActivity_.newBuilder(getContext()).setPrefix(extraValue).start();
    }

    public void onEvent(HotHeader header) {
        // Both hiding cases also clear the text, so no earlier value is left on the hidden view.
        if(StringUtils.isEmpty(header.extra) || !header.code.equals("personaldata")){
            extraView.setVisibility(GONE);
            extraView.setText("");
        }else{
            extraView.setVisibility(VISIBLE);
            extraView.setText(header.extra);

        }
    }
}
