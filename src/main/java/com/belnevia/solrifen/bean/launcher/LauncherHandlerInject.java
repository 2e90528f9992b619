/*
 * Launcher variant built by the injector: after the XML mappings are parsed, it stores the given
 * visitor and fetches the message cache manager.
 */
package com.belnevia.solrifen.bean.launcher;

import android.content.Context;

import com.google.inject.Inject;
import com.belnevia.solrifen.bean.Visitor;

import unnamed.MessageCacheManager;

public class LauncherHandlerInject extends LauncherHandler {

    @Inject
    public LauncherHandlerInject(Context ctx,Visitor visitor) {
        this.visitor = visitor;
        this.cacheManager = MessageCacheManager.getInstance(ctx);
    }

}
