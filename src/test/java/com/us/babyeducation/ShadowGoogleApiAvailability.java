// Stand-in for the device's Play services in the tests and the start: Robolectric's device has no services
// signed by Google, so the real check always fails there. The services count as available when their package
// is installed.
package com.us.babyeducation;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    /**
     * minimumVersion is ignored, so an installed package of any version gives SUCCESS.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minimumVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is the only way to SERVICE_MISSING.
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
