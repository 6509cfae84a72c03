/*
 * Stand-in for Baidu's location SDK LocationClient (com.baidu.location). There is no Baidu
 * location service here: a fix is the device's last known location from Android's
 * LocationManager (the enabled providers, GPS only when the option opens it), delivered on the
 * main thread. Without one, or without the location permission, no fix is delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started)
                return;
            Location fix = lastKnownLocation();
            if (fix != null) {
                BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
                for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners))
                    listener.onReceiveLocation(location);
            }
            if (!option.onceLocation && option.scanSpan >= 1000)
                handler.postDelayed(this, option.scanSpan);
            else
                started = false;
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started)
            return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    /** The newest last known location of the enabled providers, or null. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return null;
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider))
                continue;
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // The app holds no location permission.
                return null;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime()))
                newest = location;
        }
        return newest;
    }
}
