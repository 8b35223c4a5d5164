/*
 * Callback contract for reporting that the current asset changed, by position.
 */
package com.belvotec.hidoctor.eDetailing;

public interface OnAssetChangeListener {
    void onAssetChanged(int assetPosition);
}
