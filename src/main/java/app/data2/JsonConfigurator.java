package app.data2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Configuration callback for the Json builder that ChapterLoader passes to
 * JsonKt.Json.
 */
public final class JsonConfigurator extends Lambda implements Function1 {

    public static final JsonConfigurator INSTANCE = new JsonConfigurator();

    public JsonConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        JsonBuilder jsonBuilder = ((JsonBuilder) o);

        // Turns on a configuration flag of the Json builder
        jsonBuilder.setIgnoreUnknownKeys(true);
        // Function1 must return a value, so Unit stands in for "nothing".
        return Unit.INSTANCE;
    }
}
