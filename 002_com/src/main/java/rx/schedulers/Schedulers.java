package rx.schedulers;

import java.util.concurrent.Executor;

import rx.Scheduler;

/**
 * Static factory methods for creating Schedulers.
 */
public final class Schedulers {
    /**
     * Created once when the class loads, so the plugin-hook lookups run only once and the three
     * schedulers stay fixed afterwards.
     */
    private final static Schedulers d = new Schedulers();

    private final Scheduler a;
    private final Scheduler b;
    private final Scheduler c;

    private Schedulers() {
        // Schedulers supplied by the plugin hook take precedence over the defaults

        Scheduler computation = rx.f.d_2.a().e().a();
        // A null from the hook means no override, so the built-in default is used.
        if (computation != null) {
            a = computation;
        } else {
            a = new rx.d.c.a_2();
        }

        Scheduler io = rx.f.d_2.a().e().b();
        if (io != null) {
            b = io;
        } else {
            b = new a_2();
        }

        Scheduler nt = rx.f.d_2.a().e().c();
        if (nt != null) {
            c = nt;
        } else {
            c = k.a();
        }
    }

    /**
     * Returns a default, shared {@link Scheduler} intended for computational work such as
     * event-loops and callback processing.
     * <p>
     * <em>Important:</em> <b>Do not perform IO-bound work</b> on this scheduler. Use {@link #io()} instead.
     * <p>
     * May be called often as the returned scheduler is shared and cached.
     *
     * @return a {@link Scheduler}
     */
    public static Scheduler computation() {
        // Returns the same instance on every call.
        return d.a;
    }

    /**
     * Returns a default, shared {@link Scheduler} intended for IO-bound work.
     * <p>
     * Do not perform computational work on this scheduler. Use {@link #computation()} instead.
     * <p>
     * May be called often as the returned scheduler is shared and cached.
     *
     * @return a {@link Scheduler}
     */
    public static Scheduler io() {
        return d.b;
    }

    /**
     * Returns the default, shared {@link Scheduler} intended for new background work.
     *
     * @return a {@link Scheduler}
     */
    public static Scheduler newThread() {
        return d.c;
    }

    /**
     * Converts an {@link Executor} into a new {@link Scheduler} instance for composing.
     *
     * @param executor
     * the executor to wrap
     * @return the new {@link Scheduler} wrapping the {@link Executor}
     */
    public static Scheduler from(Executor executor) {
        // Every call wraps the executor in a new scheduler. shutdown() never touches these.
        return new f(executor);
    }

    /**
     * Returns the shared {@link ImmediateScheduler} instance.
     *
     * @return a {@link Scheduler}
     */
    public static Scheduler immediate() {
        return ImmediateScheduler.a();
    }

    /**
     * Returns a new {@link TestScheduler} intended for testing purposes.
     */
    public static TestScheduler test() {
        // Each call returns a new instance, so tests do not share a virtual clock.
        return new TestScheduler();
    }

    /**
     * Returns the trampoline {@link Scheduler}.
     */
    public static Scheduler trampoline() {
        return r.a();
    }

    /**
     * Shuts down the standard schedulers that support lifecycle management, together with
     * other shared internal resources.
     */
    public static void shutdown() {
        Schedulers s = d;
        // Locks on the singleton, so concurrent shutdown calls run one at a time.
        synchronized (s) {
            // Only schedulers that are instances of rx.d.c.l are shut down. Hook-supplied
            // schedulers of other types are left as they are.
            if (s.a instanceof rx.d.c.l) {
                ((rx.d.c.l) s.a).b();
            }
            if (s.b instanceof rx.d.c.l) {
                ((rx.d.c.l) s.b).b();
            }
            if (s.c instanceof rx.d.c.l) {
                ((rx.d.c.l) s.c).b();
            }
            // Shared internal resources are shut down after the three schedulers.
            rx.d.c.e.a.b();
            rx.d.d.g.d.b();
            rx.d.d.g.e.b();
        }
    }

}
