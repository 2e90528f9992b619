/*
 * The static pending list is shared by the constructor and injectPending, and both take its
 * monitor.
 */
package com.belnevia.sdk.android;

import android.content.BroadcastReceiver;

import com.belnevia.sdk.model.guice.GuiceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播接收器基类：创建时注入@Inject成员（子类的onReceive不必调用super）。
 * 在应用创建Injector之前创建的接收器，由{@link AbsApplication}在其onCreate结束后注入。
 */
public abstract class AbsBroadcastReceiver extends BroadcastReceiver {

    private static final List<AbsBroadcastReceiver> pending = new ArrayList<AbsBroadcastReceiver>();

    public AbsBroadcastReceiver() {
        // isLoaded is checked inside the same lock that injectPending holds, so each receiver is
        // either injected here or queued for the drain, never both.
        synchronized (pending) {
            if (GuiceLoader.isLoaded()) {
                GuiceLoader.inject(this);
            } else {
                pending.add(this);
            }
        }
    }

    static void injectPending() {
        synchronized (pending) {
            for (AbsBroadcastReceiver receiver : pending) {
                GuiceLoader.inject(receiver);
            }
            pending.clear();
        }
    }
}
