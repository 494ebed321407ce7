/*
 * Pairs a network-extras class with the Bundle to send for it. It is an immutable value whose
 * equality, hash and text form all come from both fields, and AdmobInterstitialLoader reads both
 * fields into every ad request it builds.
 */
package ads.admob;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class AdmobBundleExtra<T> {
    public final Class<T> clazz;
    public final Bundle extras;

    /**
     * Both arguments must be non-null, because Intrinsics throws on a null argument before any
     * field is set.
     */
    public AdmobBundleExtra(Class<T> clazz, Bundle extras) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.clazz = clazz;
        this.extras = extras;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal; otherwise both the class and the bundle must match through
        // Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof AdmobBundleExtra) {
                AdmobBundleExtra<?> other = (AdmobBundleExtra<?>) o;
                if (Intrinsics.areEqual(clazz, other.clazz) && Intrinsics.areEqual(extras, other.extras)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the class hash plus the bundle hash, so two instances that compare
        // equal also hash alike.
        int result = (clazz != null ? clazz.hashCode() : 0) * 31;
        return result + (extras != null ? extras.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AdmobBundleExtra(clazz=" + clazz + ", extras=" + extras + ")";
    }
}
