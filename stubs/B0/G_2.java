package B0;

import java.util.WeakHashMap;

/** Stand-in for the view helpers' per-view state. */
public final class G_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
