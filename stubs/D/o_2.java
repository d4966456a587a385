package D;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for preconditions, singleton lists and the callback-to-future adapter. */
public final class o_2 {

    public static void I(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void H(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static <T> List<T> m0(T item) {
        return Collections.singletonList(item);
    }

    /** The resolver gets the future itself and completes it. */
    public static f0.k_2 Z(Consumer<f0.k_2> resolver) {
        f0.k_2 future = new f0.k_2();
        resolver.accept(future);
        return future;
    }
}
