package p7;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Kotlin's mapOf: a map of the pairs in their order. */
public final class v_2 {

    public static Map O(o7.g_2[] pairs) {
        Map map = new LinkedHashMap();
        for (o7.g_2 pair : pairs) map.put(pair.a, pair.b);
        return map;
    }
}
