/*
 * Backs the Kotlin Random API with the calling thread's ThreadLocalRandom, so each thread draws
 * from its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends kotlin.random.AbstractPlatformRandom {
    /**
     * Obtains a non-reproducible random generator.
     */
    @Override
    public final Random getImpl() {
        // current() is fetched on every call and not kept in a field. A stored instance would
        // belong to whichever thread fetched it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
