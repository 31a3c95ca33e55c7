/*
 * start, stop and onFix share the registered updates and the pending timeout, and all of them run
 * on the main looper. start first clears any earlier run, then checks GPS before network. It
 * either takes the first last-known location at once or registers updates on each enabled provider
 * and arms the timeout. Whichever comes first, a fix or the timeout, calls stop, which cancels the
 * other. Geocoding runs on its own thread, and its result is posted back to the main looper.
 */
package app.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import app.util2.LogUtilsKt;

/**
 * 定位: one fix from the platform LocationManager (GPS and network providers), turned into an
 * address with Geocoder. The last known location is used when there is one; otherwise updates are
 * requested until the first fix arrives or TIMEOUT_MILLIS pass.
 */
public class LocationHelper {

    /**
     * Counted from the end of start, once every enabled provider has been registered.
     */
    private static final long TIMEOUT_MILLIS = 30_000L;
    /**
     * Order matters: GPS is checked first, so its last-known location wins over the network one.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationListener listener;
    private final LocationManager locationManager;
    /**
     * The timeout and the geocoding result are posted here, which is why the listener runs on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One listener object serves every provider, so a single removeUpdates in stop unregisters
     * them all.
     */
    private final android.location.LocationListener updateListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Posted only when updates were requested; stop removes it when a fix arrives first.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            listener.onLocationFailed(0);
        }
    };

    public LocationHelper(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Call on the main thread, with the location permission granted.
     */
    public void start() {
        // Clears an earlier run, so calling start twice leaves neither a second timeout nor
        // duplicate registrations.
        stop();
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Example: GPS is enabled without a cached fix, and network has one. GPS updates
                // get registered, then the network fix is used, and onFix's stop removes the GPS
                // registration again.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onFix(last);
                    return;
                }
                // The minimum interval is 1000 ms and the minimum distance 0, delivered on the
                // main looper. Only the first update matters, since onFix stops them.
                locationManager.requestLocationUpdates(provider, 1000L, 0f, updateListener, Looper.getMainLooper());
                requested = true;
            }
        }
        // When no provider is enabled, the run fails at once with 0 and does not wait.
        if (requested) {
            mainHandler.postDelayed(timeout, TIMEOUT_MILLIS);
        } else {
            listener.onLocationFailed(0);
        }
    }

    /**
     * Removes the location updates and the timeout.
     */
    public void stop() {
        mainHandler.removeCallbacks(timeout);
        locationManager.removeUpdates(updateListener);
    }

    /**
     * Stops the updates, then geocodes off the main thread and reports back on it.
     */
    private void onFix(Location location) {
        // Stopping first means the timeout cannot fire after a fix has been accepted.
        stop();
        // The coordinates are copied into finals, so the worker thread does not touch the
        // Location.
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking lookup that may use the network, kept off the main thread.
                final String address = reverseGeocode(latitude, longitude);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationReceived(latitude, longitude, address);
                    }
                });
            }
        }, "LocationHelper-geocoder").start();
    }

    private String reverseGeocode(double latitude, double longitude) {
        try {
            // Asks for at most one result and uses only its first address line.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            String line = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
            // A failure or a missing address never fails the run; the listener gets an empty
            // address instead.
            return line == null ? "" : line;
        } catch (Exception e) {
            LogUtilsKt.logWarn("reverse geocoding failed", e);
            return "";
        }
    }
}
