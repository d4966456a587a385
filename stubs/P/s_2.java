package P;

/** Stand-in for the recorder's task that makes the pending recording the active one. */
public final class s_2 implements Runnable {
    private final z_2 recorder;

    public s_2(z_2 recorder, int kind) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        synchronized (recorder.g) {
            if (recorder.n == null) return;
            recorder.m = recorder.n;
            recorder.n = null;
            recorder.C(y_2.RECORDING);
        }
    }
}
