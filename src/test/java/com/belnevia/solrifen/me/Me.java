/*
 * Fixtures for the me tests. login clears the preferences and stores a full signed-in profile,
 * including a session token issued by the backend and a ticket from StartRoutes.idsLogin. record
 * finds the user's JSON object in the backend's start data. texts walks a view tree depth-first,
 * collecting the text of visible, non-empty text views and skipping hidden subtrees entirely.
 */
package com.belnevia.solrifen.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.StartRoutes;
import unnamed.MampPreferences;

/** A signed-in user of the seed data, stored the way the app's login stores it. */
final class Me {

    static final String USER = "20160001";
    static final String PASSWORD = "123456";
    static final String PHONE = "13800000001";

    private Me() {
    }

    static void login(Backend backend) {
        // Clearing first keeps keys left by another test from mixing into this profile.
        MampPreferences.clear();
        MampPreferences.put("loginState", true);
        MampPreferences.put("userId", USER);
        MampPreferences.put("name", "张晓明");
        MampPreferences.put("phone", PHONE);
        MampPreferences.put("userDept", "计算机科学与技术学院");
        MampPreferences.put("userClass", "计科1601");
        MampPreferences.put("userToken", backend.issueSession(USER));
        // The stored ticket is the value idsLogin returns for this user and password, with TGT- in
        // front.
        MampPreferences.put("userTgc", "TGT-" + StartRoutes.idsLogin(backend, USER, PASSWORD));
    }

    /** The user's record in the backend (data "start"). */
    static com.google.gson.JsonObject record(Backend backend) {
        for (com.google.gson.JsonElement e : backend.data("start").getAsJsonArray("users")) {
            if (USER.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test, rather than returning null, when the seed data has no such user.
        throw new AssertionError("no user " + USER);
    }

    /** The texts of the visible text views under a view (e.g. a dialog's window). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The return comes before the recursion, so a hidden view's children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
