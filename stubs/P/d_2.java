package P;

import java.io.File;

/** Stand-in for file output options: size and duration limits (0 none) and the file. */
public final class d_2 {
    public final long sizeLimit, durationLimit;
    public final File file;

    public d_2(long sizeLimit, long durationLimit, File file) {
        this.sizeLimit = sizeLimit;
        this.durationLimit = durationLimit;
        this.file = file;
    }
}
