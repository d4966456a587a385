package androidx.lifecycle;

/** Stand-in for observable data: d() is the current value. */
public final class B_2 {
    public volatile Object value;

    public B_2(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
