package app.converter;

import n.b0;

import p.h_2;

public final class RequestConverter<T> implements h_2 {
    public final b0 contentType;
    public final m.b.h_2<T> saver;
    public final Serializer serializer;

    @Override
    public Object a(Object value) {
        return serializer.toRequestBody(this.contentType, this.saver, value);
    }

    public RequestConverter(b0 contentType, m.b.h_2<? super T> saver, Serializer serializer) {
        this.contentType = contentType;
        // This unchecked cast holds because a saver that accepts any supertype of T can encode
        // every T.
        this.saver = (m.b.h_2<T>) saver;
        this.serializer = serializer;
    }
}
