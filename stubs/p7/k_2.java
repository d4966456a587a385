package p7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Kotlin collection helpers listOf and arrayListOf. */
public final class k_2 {

    @SafeVarargs
    public static <T> List<T> H0(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> I0(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
