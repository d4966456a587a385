package z;

/** Stand-in for the surface provider that a preview draws into. */
public interface N_2 {
}
