/*
 * List item with no per-item data, whose only action, wired by SetAllToReadedView_, shows the
 * R.string.set_all_to_readed toast.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.Messages;

import github.chenupt.multiplemodel.BaseItemModel;

import unnamed.ToastUtils;

public class SetAllToReadedView extends BaseItemModel<Messages> {

    public SetAllToReadedView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {

    }

    void markAllReaded() {
        ToastUtils.showToastById(getContext(), R.string.set_all_to_readed);
    }
}
