/*
 * Holds the sold product ids and a process-wide unlocked flag as static state. Nothing here resets
 * the flag, so the tests clear it themselves after each run.
 */
package purchase;

import java.util.Collections;
import java.util.List;

/** The products the app sells, and whether the full access is bought. */
public final class PurchaseConfig {
    /**
     * A stateless singleton, since every member that holds data is static.
     */
    public static final PurchaseConfig INSTANCE = new PurchaseConfig();

    /** The one-time products; each is acknowledged, never consumed. */
    public static final List<String> skuIds = Collections.singletonList("baby.education.full.access");

    /** True once the billing listeners find the full access bought; paid categories open while it is. */
    public static boolean unlocked;

    private PurchaseConfig() {
    }
}
