package P;

/** Stand-in for a recording's output options. */
public final class m_2 {
    public final d_2 fileOptions;

    public m_2(d_2 fileOptions) {
        this.fileOptions = fileOptions;
    }
}
