/*
 * Attaches suppressed exceptions through a reflective lookup of Throwable.addSuppressed, so the
 * code still runs where that method is absent, and hands out a random-number source.
 */
package app.suppression;

import java.lang.reflect.Method;

import app.random.ThreadLocalRandomProvider;
import kotlin.random.Random;

public class ThrowableSuppressor {
    /**
     * Holder class: the lookup runs once, on first access to addSuppressedMethod, under the JVM's
     * class-initialization locking.
     */
    public static final class SuppressedMethods {
        public static final Method addSuppressedMethod;

        static {
            Method addSuppressed = null;
            Method[] throwableMethods = Throwable.class.getMethods();
            int length = throwableMethods.length;
            for (int i = 0; i < length; i++) {
                Method it = throwableMethods[i];
                if (it.getName().equals("addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    // Only a single-parameter overload taking exactly Throwable is accepted.
                    Class<?> cls = (parameterTypes.length == 1) ? parameterTypes[0] : null;
                    if (Throwable.class.equals(cls)) {
                        addSuppressed = it;
                        break;
                    }
                }
            }
            addSuppressedMethod = addSuppressed;
            // Looks up getSuppressed; the result is not used.
            int i = 0;
            for (; i < length;
                    i++) {
                Method it = throwableMethods[i];
                if (it.getName().equals("getSuppressed")) {
                    break;
                }
            }
        }
    }

    public void suppress(Throwable cause, Throwable exception) {
        Method method = SuppressedMethods.addSuppressedMethod;
        // When addSuppressed was not found, suppress does nothing and the exception is dropped.
        if (method != null) {
            try {
                method.invoke(cause, new Object[] { exception });
            } catch (ReflectiveOperationException e) {
                // An InvocationTargetException or IllegalAccessException escapes unchecked;
                // writing throw lets the compiler treat this path as ending here.
                throw rethrow(e);
            }
        }
    }

    public Random createStrategy() {
        return new ThreadLocalRandomProvider();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception propagates unchanged.
        throw (T) thrown;
    }
}
