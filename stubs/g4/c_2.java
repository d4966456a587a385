package g4;

import java.util.function.Function;

/** Stand-in for the wrapper of a function as the future transformation's function. */
public final class c_2 extends Y.b_2 {

    public c_2(int kind, Function<Object, Object> function) {
        super(kind, function);
    }
}
