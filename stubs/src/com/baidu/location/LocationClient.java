/*
 * Stand-in for Baidu's location SDK class com.baidu.location.LocationClient (the vendor SDK needs
 * native libraries, a key and Baidu's servers). The location comes from a setting: the shared
 * preferences file "baidu_location" with the string keys latitude, longitude, province, city,
 * district, street, streetNumber and address. A run or a tester writes them; without latitude and
 * longitude the client reports a failed fix (TypeServerError), as the SDK does when it cannot
 * locate. Fixes are delivered on the main thread, once per start/requestLocation, and then every
 * scan span (if 1000 ms or more) while started.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String SETTINGS = "baidu_location";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            schedule();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now; only a started client answers. Returns 0 when the request is taken. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        schedule();
        return 0;
    }

    private void schedule() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    private BDLocation readLocation() {
        SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        String lat = sp.getString("latitude", "");
        String lon = sp.getString("longitude", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return new BDLocation();
        }
        try {
            double latitude = Double.parseDouble(lat.trim());
            double longitude = Double.parseDouble(lon.trim());
            if (!option.needAddress) {
                return new BDLocation(latitude, longitude, null, null, null, null, null, null);
            }
            return new BDLocation(latitude, longitude, sp.getString("province", null),
                    sp.getString("city", null), sp.getString("district", null),
                    sp.getString("street", null), sp.getString("streetNumber", null),
                    sp.getString("address", null));
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
    }
}
