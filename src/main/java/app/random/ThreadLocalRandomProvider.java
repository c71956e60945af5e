package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import t3.e_2;

public final class ThreadLocalRandomProvider extends o6.a_2 {
    /**
     * Obtains a non-reproducible random generator.
     */
    @Override
    public final Random b() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        e_2.z(current, "current()");
        return current;
    }
}
