/*
 * Callback pair that reports either a result object or a NetworkError, keyed by the request code.
 */
package com.belvotec.hidoctor.network;

public interface OnServiceListener {

    void onSuccess(int requestCode, Object responseObject);

    void onError(int requestCode, NetworkError networkError);

}
