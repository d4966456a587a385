package B;

import java.util.HashMap;

/** Stand-in for fixed use case options: b copies mutable ones. */
public final class v0_2 extends HashMap<c_2, Object> {

    private v0_2(p0_2 options) {
        super(options);
    }

    public static v0_2 b(p0_2 options) {
        return new v0_2(options);
    }
}
