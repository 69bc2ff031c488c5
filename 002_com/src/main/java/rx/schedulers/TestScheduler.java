package rx.schedulers;

import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;

/**
 * Scheduler for unit-testing of time-based operations which allows testing in simulated time by synchronously triggering the scheduled actions.
 */
public class TestScheduler extends Scheduler {

    /**
     * Pending actions are ordered by comparator m. The initial capacity of 11 is only a sizing
     * hint.
     */
    final Queue<q> b = new PriorityQueue<q>(11, new m());
    /**
     * Store the time as nanoseconds without applying any TimeUnit normalization so that
     * mixing time units can be handled (eg. deltas).
     */
    long d;
    static long c = 0L;

    @Override
    public Scheduler.Worker createWorker() {
        return new n(this);
    }

    /**
     * Returns the scheduler's notion of current absolute time in milliseconds.
     */
    @Override
    public long now() {
        // Truncates toward zero, for example d = 1_999_999 ns gives now() = 1.
        return TimeUnit.NANOSECONDS.toMillis(d);
    }

    /**
     * Moves the Scheduler's clock forward by a specified amount of time.
     * <p>
     * @param delayTime
     * the amount of time to move the Scheduler's clock forward
     * @param unit
     * the units of time that {@code delayTime} is expressed in
     */
    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        // The target is relative to the current clock. With d = 5 ms, advancing by 3 seconds
        // targets 3_005_000_000 ns.
        advanceTimeTo(d + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }

    /**
     * Moves the Scheduler's clock to a particular moment in time.
     * <p>
     * @param delayTime
     * the point in time to move the Scheduler's clock to
     * @param unit
     * the units of time that {@code delayTime} is expressed in
     */
    public void advanceTimeTo(long delayTime, TimeUnit unit) {
        a(unit.toNanos(delayTime));
    }

    /**
     * Runs, in queue order, the queued actions that are due at or before the given time,
     * then sets the clock to that time.
     * <p>
     * @param targetTimeInNanos
     * the point in time to move the Scheduler's clock to
     */
    private void a(long targetTimeInNanos) {
        while (!b.isEmpty()) {
            q current = b.peek();
            // Actions due exactly at the target still run. Later ones stay queued.
            if (current.a > targetTimeInNanos) {
                break;
            }
            // A due time of 0 leaves the clock where it is instead of rewinding it to zero.
            d = current.a == 0 ? d : current.a;
            // The action is removed before it runs. Work it schedules that falls due by the target
            // runs in this same loop.
            b.remove();

            // Actions for which current.c.b() returns true are dropped without running.
            if (!current.c.b()) {
                current.b.call();
            }
        }
        // The clock always ends at the target, even when the queue empties first. A target earlier
        // than d moves the clock back.
        d = targetTimeInNanos;
    }

    /**
     * Triggers unscheduled actions that have their virtual time elapsed according to
     * the current virtual time of the scheduler.
     */
    public void triggerActions() {
        // Runs only actions already due, without moving the clock forward.
        a(d);
    }
}
