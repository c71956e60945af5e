// Stand-in for the Play services flag that the purchase code reads and ignores (a device service, not rebuilt).
package d2;

public final class f_2 {
    public static boolean a;
}
