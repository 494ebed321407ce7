/*
 * Acts as the one-argument setup block for a kotlinx.serialization JsonBuilder, so that JSON
 * carrying extra fields still decodes. Callers pass the INSTANCE singleton, and super(1) gives the
 * lambda its arity.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class ConfigEnabler extends Lambda<Unit> implements Function1<JsonBuilder, Unit> {
    public static final ConfigEnabler INSTANCE = new ConfigEnabler();

    public ConfigEnabler() {
        super(1);
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        // Only sets ignoreUnknownKeys to true; the shared INSTANCE keeps no state.
        Intrinsics.checkNotNullParameter(builder, "$receiver");
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
