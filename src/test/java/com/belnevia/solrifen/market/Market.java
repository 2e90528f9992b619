package com.belnevia.solrifen.market;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/** Helpers shared by the market tests. */
final class Market {

    static final String USER = "20160001";

    private Market() {
    }

    /** Signs the seed user in the way the app's login stores it. */
    static void login(Backend backend) {
        MampPreferences.put("loginState", true);
        MampPreferences.put("userId", USER);
        MampPreferences.put("userToken", backend.issueSession(USER));
    }

    /** The app names of the rows a market list shows, in order. */
    static List<String> appNames(ListView rows) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView name = (TextView) row.findViewById(R.id.app_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The row view of the app with that name. */
    static View row(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView text = (TextView) row.findViewById(R.id.app_name);
            if (text != null && name.equals(text.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Scrolled to the end, the finger pulls the list up. */
    static void pullUp(ListView results) {
        results.setSelection(results.getAdapter().getCount() - 1);
        AppRunner.run(200);
        int[] at = new int[2];
        results.getLocationInWindow(at);
        int x = at[0] + results.getWidth() / 2;
        int y = at[1] + results.getHeight() - 10;
        for (int dy = 0; dy <= 300; dy += 50) {
            results.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                    dy == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        results.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y - 300, 0));
        AppRunner.run(1500);
    }
}
