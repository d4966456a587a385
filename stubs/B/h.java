package B;

/** Stand-in for the string concatenation helper. */
public final class h {

    public static String g(String first, String second, String third) {
        return first + second + third;
    }
}
