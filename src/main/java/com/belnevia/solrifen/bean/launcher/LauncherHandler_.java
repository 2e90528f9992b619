package com.belnevia.solrifen.bean.launcher;

import android.content.Context;

import com.belnevia.solrifen.bean.Visitor_;

import unnamed.MessageCacheManager;
import unnamed.ViewChangedNotifier;

public final class LauncherHandler_
    extends LauncherHandler
{

    private Context context_;
    private static LauncherHandler_ instance_;

    private LauncherHandler_(Context context) {
        context_ = context;
    }

    public static LauncherHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            ViewChangedNotifier previousNotifier = ViewChangedNotifier.swapActive((ViewChangedNotifier)null);
            instance_ = new LauncherHandler_(context.getApplicationContext());
            instance_.init_();
            ViewChangedNotifier.swapActive(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        visitor = Visitor_.getInstance_(context_);
        cacheManager = MessageCacheManager.getInstance(context_);
    }

}
