/*
 * Keeps one shared instance, returned by a(), and builds a new j around this scheduler on every
 * createWorker call.
 */
package rx.schedulers;

import rx.Scheduler;

public final class ImmediateScheduler extends Scheduler {

    private final static ImmediateScheduler b = new ImmediateScheduler();

    /* package */ImmediateScheduler() {
    }

    /* package */ static ImmediateScheduler a() {
        return b;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new j(this);
    }
}
