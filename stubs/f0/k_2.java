package f0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for a listenable future: a adds a listener that runs on the executor once it completes. */
public class k_2 extends CompletableFuture<Object> {

    public void a(Runnable listener, Executor executor) {
        whenComplete((value, error) -> executor.execute(listener));
    }
}
