package q;

import java.util.concurrent.Executor;

/** Stand-in for the recorder's sequential executor: each task runs at once on the calling thread. */
public final class a_2 implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
