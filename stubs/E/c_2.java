package E;

import java.util.concurrent.Executor;

/** Stand-in for the direct executor: runs each task at once on the calling thread. */
public final class c_2 implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
