package B;

/** Stand-in for a bound camera's info: b gives its zoom state. */
public final class F0_2 {
    public final E0_2 b;

    public F0_2(E0_2 control) {
        b = control;
    }
}
