package app.location;

/**
 * Result of one LocationHelper.start(), delivered on the main thread.
 */
public interface LocationListener {

    /**
     * @param errorCode always 0: no fix, because location is off or none came in time
     */
    void onLocationFailed(int errorCode);

    /**
     * @param address the reverse-geocoded address, "" when none was found
     */
    void onLocationReceived(double latitude, double longitude, String address);
}
