/*
 * Keeps one shared Realm in a static field, which stays null until a screen assigns it.
 */
package util;

import io.realm.Realm;

/** The Realm the screens share, opened by the first screen that needs it. */
public final class RealmHolder {
    public static Realm realm;

    /** A hash set or map capacity that holds this many entries without growing. */
    public static int mapCapacity(int expectedSize) {
        // Divides by HashMap's default load factor of 0.75. For example, 12 gives 12 / 0.75 + 1 =
        // 17, and 2 gives 3.
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
