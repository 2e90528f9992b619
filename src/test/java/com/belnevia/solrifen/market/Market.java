package com.belnevia.solrifen.market;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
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
}
