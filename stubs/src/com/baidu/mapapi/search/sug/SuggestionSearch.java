/*
 * Stand-in for the Baidu map SDK's keyword suggestion search (the SDK needs native libraries, a
 * key and Baidu's servers). It answers from a small built-in list of places: those whose name
 * contains the keyword and whose city contains the requested city (when one is given). Like the
 * SDK it answers later, on the main thread, and reports no suggestions (null) when nothing
 * matches. requestSuggestion returns false for an empty keyword or after destroy.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    // name, city, district, latitude, longitude, uid
    private static final Object[][] PLACES = {
            {"天安门", "北京市", "东城区", 39.908692, 116.397477, "bj0001"},
            {"天安门广场", "北京市", "东城区", 39.903182, 116.397755, "bj0002"},
            {"北京西站", "北京市", "丰台区", 39.894912, 116.321853, "bj0003"},
            {"外滩", "上海市", "黄浦区", 31.240018, 121.490317, "sh0001"},
            {"上海火车站", "上海市", "静安区", 31.249571, 121.455708, "sh0002"},
            {"南京火车站", "南京市", "玄武区", 32.087104, 118.797499, "nj0001"},
            {"西湖", "杭州市", "西湖区", 30.242865, 120.148681, "hz0001"},
            {"广州火车站", "广州市", "越秀区", 23.149007, 113.257473, "gz0001"},
    };

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.length() == 0) {
            return false;
        }
        final List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            String city = (String) place[1];
            if (name.contains(option.keyword)
                    && (option.city == null || option.city.length() == 0 || city.contains(option.city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = name;
                info.city = city;
                info.district = (String) place[2];
                info.pt = new LatLng((Double) place[3], (Double) place[4]);
                info.uid = (String) place[5];
                found.add(info);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
