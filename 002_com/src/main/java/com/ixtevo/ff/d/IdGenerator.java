package com.ixtevo.ff.d;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide increasing ids starting at 1.
 */
public class IdGenerator {
    private static AtomicLong counter = new AtomicLong();

    public static long nextId() {
        // The counter is created when the class is initialized, so all calls share one counter.
        if (counter == null) {
            counter = new AtomicLong();
        }
        return counter.incrementAndGet();
    }
}
