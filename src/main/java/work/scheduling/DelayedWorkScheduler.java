/*
 * Keeps at most one pending Runnable per WorkSpec id and passes it to the runner with a delay up
 * to the work's next run time. When the Runnable runs it logs under TAG and hands the WorkSpec to
 * the WorkLauncher. Scheduling the same id again or cancelling it takes the old Runnable out of
 * the map and passes it to the runner's a method.
 */
package work.scheduling;

import androidx.work.impl.c_2;
import androidx.work.k_2;

import java.util.HashMap;

import model.WorkSpec;

public final class DelayedWorkScheduler {
    static final String TAG = k_2.i("DelayedWorkTracker");
    final WorkLauncher workLauncher;
    private final c_2 runner;
    private final HashMap pendingRunnables;

    public DelayedWorkScheduler(WorkLauncher launcher, c_2 runner) {
        this.workLauncher = launcher;
        this.runner = runner;
        this.pendingRunnables = new HashMap();
    }

    public final void schedule(WorkSpec workSpec) {
        Runnable runnable = (Runnable)this.pendingRunnables.remove(workSpec.id);
        if (runnable != null) {
            this.runner.a(runnable);
        }

        Runnable runnable2 = new Runnable() {
            @Override
            public final void run() {
                k_2.e().a(DelayedWorkScheduler.TAG, "Scheduling work " + workSpec.id);
                DelayedWorkScheduler.this.workLauncher.launch(workSpec);
            }
        };


        this.pendingRunnables.put(workSpec.id, runnable2);
        long now = System.currentTimeMillis();

        // A run time 5000 ms after now gives 5000, and a time already past gives a negative delay.
        long delay = workSpec.nextRunTime() - now;
        this.runner.b(delay, runnable2);
    }

    public final void cancel(String workSpecId) {
        // An id with no pending Runnable finds nothing, and the call then does nothing.
        Runnable runnable = (Runnable)this.pendingRunnables.remove(workSpecId);
        if (runnable != null) {
            this.runner.a(runnable);
        }

    }
}
