package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

public final class KindFactory extends Lambda
    implements Function0 {
    public static final KindFactory PRIMITIVE;
    public static final KindFactory NULL;
    public static final KindFactory LITERAL;
    public static final KindFactory OBJECT;
    public static final KindFactory ARRAY;
    public final int index;

    // Returns the shared value selected by this instance's index.
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            }
            case 1: {
                return JsonNullSerializer.INSTANCE.getDescriptor();
            }
            case 2: {
                // The literal serializer is private to the library; its descriptor is element 2 of
                // the element serializer's.
                return JsonElementSerializer.INSTANCE.getDescriptor().getElementDescriptor(2);
            }
            case 3: {
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            }
            case 4: {
                return JsonArraySerializer.INSTANCE.getDescriptor();
            }
            default:
                // Any index outside 0 to 4 ends here; throwing null raises a NullPointerException,
                // so a bad index fails on the first call to invoke() rather than at construction.
                throw null;
        }
    }

    public KindFactory(int index) {
        // The superclass always receives 0, whatever this instance's index is.
        super(0);
        this.index = index;
    }

    static {
        // The five constants cover indexes 0 to 4, the only values invoke() accepts.
        PRIMITIVE = new KindFactory(0);
        NULL = new KindFactory(1);
        LITERAL = new KindFactory(2);
        OBJECT = new KindFactory(3);
        ARRAY = new KindFactory(4);
    }
}
