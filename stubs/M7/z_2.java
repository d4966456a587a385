package M7;

import java.util.concurrent.Executor;

/** Stand-in for coroutine scope and launch: the task runs on the scope's dispatcher. */
public final class z_2 {

    public static Executor b(Executor dispatcher) {
        return dispatcher;
    }

    public static void n(Executor scope, Object context, Object start, Runnable task, int defaultsMask) {
        scope.execute(task);
    }
}
