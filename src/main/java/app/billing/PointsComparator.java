package app.billing;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PointsComparator<T> implements Comparator<T> {
    // Descending order by the pair's numeric value
    @Override
    public final int compare(T t, T t2) {
        // Both elements must be Pairs holding a Number as second, else the casts throw.
        return ComparisonsKt.compareValues(((Number) ((Pair) t2).getSecond()).floatValue(), ((Number) ((Pair) t).getSecond()).floatValue());
    }
}
