package B;

import java.util.HashMap;

/** Stand-in for mutable use case options: m sets an option. */
public final class p0_2 extends HashMap<c_2, Object> {

    public void m(c_2 key, Object value) {
        put(key, value);
    }
}
