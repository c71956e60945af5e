/*
 * Static helper that cannot be instantiated. closeQuietly suits finally blocks, where a failure to
 * close must not replace the first error.
 */
package app.process;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the closeable, if any, and ignores a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
