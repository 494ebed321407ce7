package app.billing;

import java.util.Comparator;

public final class PointsComparator<T> implements Comparator<T> {
    // Descending order by the pair's numeric value
    @Override
    public final int compare(T t, T t2) {
        // Both elements must be g_2 pairs holding a Number in b, else the casts throw.
        return e.n.a.c.a.K(((Number) ((l.g_2) t2).b).floatValue(), ((Number) ((l.g_2) t).b).floatValue());
    }
}
