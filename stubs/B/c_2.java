package B;

/** Stand-in for a use case configuration option's key. */
public final class c_2 {
}
