package z;

import java.util.concurrent.Executor;

/** Stand-in for the preview use case: C sets the surface it draws into. */
public final class O_2 {
    public static final Executor w = Runnable::run;

    public Executor p;
    public N_2 surfaceProvider;

    public O_2(B.w0 config) {
    }

    public void C(N_2 provider) {
        surfaceProvider = provider;
    }
}
