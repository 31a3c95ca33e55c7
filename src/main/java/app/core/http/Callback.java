/*
 * Receives a typed success result or a failure message, optionally progress.
 */
package app.core.http;

/**
 * 回调
 */
public interface Callback<T> {

    void onSuccess(T t);

    void onFailure(String msg);

    interface Progress<T> extends Callback<T> {
        void onProgress(int progress);
    }
}
