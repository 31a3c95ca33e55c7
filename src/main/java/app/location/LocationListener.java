package app.location;

/**
 * Result of one LocationHelper.start(), delivered on the main thread.
 */
public interface LocationListener {

    /**
     * @param errorCode one of LocationHelper.ERROR_NO_PROVIDER, ERROR_PERMISSION, ERROR_TIMEOUT
     */
    void onLocationFailed(int errorCode);

    /**
     * @param address the reverse-geocoded address, "" when none was found
     */
    void onLocationReceived(double latitude, double longitude, String address);
}
