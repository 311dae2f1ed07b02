/*
 * Holds the shared Scheduler instances returned by its static accessors, set up once when the
 * class is first initialised. The single, computation and io schedulers are each obtained by
 * passing a Callable to a SchedulerHooks init method. Each Callable reads a holder class, so its
 * concrete scheduler is built only when that holder is first touched. The trampoline scheduler is
 * instead taken directly from i_2.g().
 */
package app.scheduler;

import app.rx.Scheduler;
import app.rx.plugins.SchedulerHooks;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {

    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler singleScheduler;
    static final i_2 trampolineScheduler;
    static {
        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleCallable());
        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationCallable());
        ioScheduler = SchedulerHooks.initIoScheduler(new IoCallable());
        trampolineScheduler = i_2.g();
        // The value returned here is not stored; trampoline() returns the instance assigned on the
        // line above.
        SchedulerHooks.initTrampolineScheduler(new TrampolineCallable());

    }


    public static Scheduler computation() {
        return computationScheduler;
    }


    /**
     * Creates a new ExecutorScheduler on each call rather than keeping one per executor.
     */
    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }


    public static Scheduler io() {
        return ioScheduler;
    }


    public static Scheduler single() {
        return singleScheduler;
    }

    public static Scheduler trampoline() {
        return trampolineScheduler;
    }


    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class TrampolineCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return TrampolineHolder.scheduler;
        }
    }

    /**
     * Holder classes rely on Java class initialisation: the static field is created the first time
     * the class is used, here from the matching Callable's call. The JVM runs that initialisation
     * only once.
     */
    static final class ComputationHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.a_2();
    }

    static final class IoHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.d_2();
    }

    static final class SingleHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.h_2();
    }

    static final class TrampolineHolder {
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.e_2();
    }

}
