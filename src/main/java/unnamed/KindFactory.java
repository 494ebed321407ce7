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
    public static final KindFactory ZERO;
    public static final KindFactory ONE;
    public static final KindFactory TWO;
    public static final KindFactory THREE;
    public static final KindFactory FOUR;
    public final int index;

    // Returns the shared value selected by this instance's index.
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                // The local is never read; the access only makes sure n_2 is initialised before
                // its a_5 field is returned.
                JsonPrimitiveSerializer kind = JsonPrimitiveSerializer.INSTANCE;
                return kind.getDescriptor();
            }
            case 1: {
                JsonNullSerializer kind = JsonNullSerializer.INSTANCE;
                return kind.getDescriptor();
            }
            case 2: {
                // The literal serializer is private to the library; its descriptor is element 2 of
                // the element serializer's.
                JsonElementSerializer kind = JsonElementSerializer.INSTANCE;
                return kind.getDescriptor().getElementDescriptor(2);
            }
            case 3: {
                JsonObjectSerializer kind = JsonObjectSerializer.INSTANCE;
                return kind.getDescriptor();
            }
            case 4: {
                JsonArraySerializer kind = JsonArraySerializer.INSTANCE;
                return kind.getDescriptor();
            }
            default:
                // Any index outside 0 to 4 ends here; throwing null raises a NullPointerException,
                // so a bad index fails on the first call to b() rather than at construction.
                throw null;
        }
    }

    public KindFactory(int index) {
        // The superclass always receives 0, whatever this instance's index is.
        super(0);
        this.index = index;
    }

    static {
        // The five constants cover indexes 0 to 4, the only values b() accepts.
        KindFactory factory= new KindFactory(0);
        ZERO = factory;
        ONE = new KindFactory(1);
        TWO = new KindFactory(2);
        THREE = new KindFactory(3);
        FOUR = new KindFactory(4);
    }
}
