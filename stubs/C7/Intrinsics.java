package C7;

/** Stand-in for the Kotlin runtime's null and equality checks; CameraActivity's C7.i is this class. */
public final class Intrinsics {

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void b(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void d(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void e(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void h(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
