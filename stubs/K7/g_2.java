package K7;

/** Stand-in for the Kotlin text helpers: contains and trim. */
public final class g_2 {

    public static boolean P(CharSequence text, CharSequence part, boolean ignoreCase) {
        String s = text.toString(), p = part.toString();
        return ignoreCase ? s.toLowerCase().contains(p.toLowerCase()) : s.contains(p);
    }

    public static CharSequence f0(String text) {
        return text.trim();
    }
}
