/*
 * Callback for a scan with three outcomes: a result string, a failure message, or cancellation.
 */
package app.util;

public interface ScanCallback {

    void onSuccess(String result);

    void onFailure(String msg);

    void onCancel();

}
