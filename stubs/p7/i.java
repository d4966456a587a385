package p7;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Stand-in for the Kotlin array helpers joinToString (null separator: ", ") and contains. */
public final class i {

    public static String n0(Object[] items, String separator, int defaultsMask) {
        return Arrays.stream(items).map(String::valueOf).collect(Collectors.joining(separator == null ? ", " : separator));
    }

    public static boolean j0(Object[] items, Object item) {
        return Arrays.asList(items).contains(item);
    }
}
