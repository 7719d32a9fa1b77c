// Stands in for com.baidu.location.LocationClient from the Baidu location SDK.
// start() reports one network fix on the main thread to the registered listeners, with the province and city
// of the phone's location settings: system properties location.province / location.city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final String DEFAULT_PROVINCE = "湖南省";
    static final String DEFAULT_CITY = "长沙市";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(BDLocation.TypeNetWorkLocation,
                    System.getProperty("location.province", DEFAULT_PROVINCE),
                    System.getProperty("location.city", DEFAULT_CITY));
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating; the fix arrives on the main thread unless stop() comes first. */
    public void start() {
        started = true;
        handler.removeCallbacks(report);
        // Reports once and ignores the option's scanSpan; the real client repeats every scanSpan
        // milliseconds when that is at least 1000.
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
