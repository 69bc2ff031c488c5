/*
 * Returns process-wide ids 1, 2, 3 and so on; concurrent callers each get a distinct value.
 */
package com.ixtevo.ff.d;

import java.util.concurrent.atomic.AtomicLong;

public class IdGenerator {
    private static final AtomicLong counter = new AtomicLong();

    public static long nextId() {
        return counter.incrementAndGet();
    }
}
