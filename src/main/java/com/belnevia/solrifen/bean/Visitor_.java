/*
 * Generated singleton wrapper for Visitor: the first getInstance_ call builds it with the
 * application context, and later calls return the same object. init_ is empty because Visitor's
 * own constructor and field initializer already perform injection and the application lookup.
 */
package com.belnevia.solrifen.bean;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class Visitor_
    extends Visitor
{

    private static Visitor_ instance_;
    private Context context_;

    private Visitor_(Context context) {
        context_ = context;
    }

    public static Visitor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Visitor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
