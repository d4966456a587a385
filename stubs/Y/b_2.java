package Y;

import java.util.function.Function;

/** Stand-in for the wrapper of a Kotlin function as a Java function. */
public class b_2 implements Function<Object, Object> {
    private final Function<Object, Object> function;

    public b_2(int kind, Function<Object, Object> function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.apply(value);
    }
}
