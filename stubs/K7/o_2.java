package K7;

/** Stand-in for the Kotlin text helpers: startsWith and replace-all. */
public final class o_2 {

    public static boolean O(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static String N(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
