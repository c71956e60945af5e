/*
 * Callback receiving a string key with its result Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleCallback {
     void onResult(String key, Bundle result);
}
