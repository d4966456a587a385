package F;

/** Stand-in for the future that a transformation gives. */
public final class d_2 extends f0.k_2 {
}
