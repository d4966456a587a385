package E;

/** Stand-in for the trace section name helper. */
public final class i {

    public static String C(String name) {
        return name;
    }
}
