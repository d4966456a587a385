package M7;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the coroutine dispatchers: c is the background (IO) dispatcher. */
public final class G_2 {
    public static final Executor c = Executors.newCachedThreadPool();
}
