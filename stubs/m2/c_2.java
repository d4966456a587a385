package m2;

import java.util.List;

/** Stand-in for a quality selector: the stand-in camera records at one quality. */
public final class c_2 {

    public static c_2 h(List<P.g_2> qualities, P.c_2 fallback) {
        return new c_2();
    }
}
