package app.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.LogUtilsKt;

/**
 * 定位: one fix from the platform LocationManager (GPS and network providers), turned into an
 * address with Geocoder. The last known location is used when there is one; otherwise updates are
 * requested until the first fix arrives or TIMEOUT_MILLIS pass.
 */
public class LocationHelper {

    /** Neither GPS nor network location is enabled. */
    public static final int ERROR_NO_PROVIDER = 1;
    /** The location permission is missing. */
    public static final int ERROR_PERMISSION = 2;
    /** No fix arrived in time. */
    public static final int ERROR_TIMEOUT = 3;

    private static final long TIMEOUT_MILLIS = 30_000L;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationListener listener;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Raised by every start() and stop(), so results of an earlier request are dropped.
    private int session;
    // The session whose fix is already being handled, so a second provider's fix is ignored.
    private int fixedSession = -1;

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

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            listener.onLocationFailed(ERROR_TIMEOUT);
        }
    };

    public LocationHelper(Context context, LocationListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Call on the main thread. Exactly one of the listener's methods is called later, unless
     * stop() comes first.
     */
    public void start() {
        stop();
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            fail(ERROR_NO_PROVIDER);
            return;
        }
        try {
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onFix(last);
                    return;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, 1000L, 0f, updateListener, Looper.getMainLooper());
            }
            mainHandler.postDelayed(timeout, TIMEOUT_MILLIS);
        } catch (SecurityException e) {
            LogUtilsKt.logWarn("location permission missing", e);
            stop();
            fail(ERROR_PERMISSION);
        }
    }

    /**
     * Removes the location updates; a fix that is still being geocoded is not delivered.
     */
    public void stop() {
        session++;
        mainHandler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(updateListener);
        }
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        if (locationManager == null) {
            return providers;
        }
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException e) {
                // The device has no such provider.
            }
        }
        return providers;
    }

    private void fail(final int errorCode) {
        final int failSession = session;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failSession == session) {
                    listener.onLocationFailed(errorCode);
                }
            }
        });
    }

    /**
     * Stops the updates, then geocodes off the main thread and reports back on it.
     */
    private void onFix(Location location) {
        if (fixedSession == session) {
            return;
        }
        fixedSession = session;
        mainHandler.removeCallbacks(timeout);
        locationManager.removeUpdates(updateListener);
        final int fixSession = session;
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String address = reverseGeocode(latitude, longitude);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fixSession == session) {
                            listener.onLocationReceived(latitude, longitude, address);
                        }
                    }
                });
            }
        }, "LocationHelper-geocoder").start();
    }

    private String reverseGeocode(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            return formatAddress(addresses.get(0));
        } catch (Exception e) {
            LogUtilsKt.logWarn("reverse geocoding failed", e);
            return "";
        }
    }

    /**
     * The address lines joined, or, when the geocoder gives no lines, the named parts from province
     * down to street.
     */
    private static String formatAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            String line = address.getAddressLine(i);
            if (line != null) {
                builder.append(line);
            }
        }
        if (builder.length() == 0) {
            String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                    address.getThoroughfare(), address.getFeatureName()};
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }
}
