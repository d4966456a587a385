package O;

import B.p0_2;

/** Stand-in for a use case builder: b its options; c() builds the image capture. */
public final class e_2 {
    public final p0_2 b = new p0_2();

    public e_2(int kind) {
    }

    public e_2(P.z_2 recorder) {
    }

    public z.B_2 c() {
        return new z.B_2();
    }
}
