package U7;

import java.util.function.Function;

/** Stand-in for the compiled lambda over the ready provider: it hands the provider on. */
public final class g_2 implements Function<Object, Object> {

    public g_2(int kind, Object owner) {
    }

    @Override
    public Object apply(Object provider) {
        return provider;
    }
}
