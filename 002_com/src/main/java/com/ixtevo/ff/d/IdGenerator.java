package com.ixtevo.ff.d;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide increasing ids starting at 1.
 */
public class IdGenerator {
    private static AtomicLong counter;

    public static long nextId() {
        // The lazy creation is not synchronized; two first calls made together may each create a
        // counter.
        if (counter == null) {
            counter = new AtomicLong();
        }
        return counter.incrementAndGet();
    }
}
