// Stand-in for the Play services availability check (a device service, not rebuilt): the services count as
// available when their package is installed on the device.
package d2;

import android.content.Context;
import android.content.pm.PackageManager;

public final class d {
    /** The lowest services version the app asks for. */
    public static final int a = 12451000;
    public static final d b = new d();

    /** 0 when the services package is installed, else 1 (services missing). */
    public int a(Context context, int minimumVersion) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
