package F;

import java.util.concurrent.Executor;
import java.util.function.Function;

/** Stand-in for the future transformation: the function maps the input's value on the executor. */
public final class l_2 {

    public static d_2 j(f0.k_2 input, Function<Object, Object> function, Executor executor) {
        d_2 output = new d_2();
        input.a(() -> {
            try {
                output.complete(function.apply(input.get()));
            } catch (Exception e) {
                output.completeExceptionally(e);
            }
        }, executor);
        return output;
    }
}
