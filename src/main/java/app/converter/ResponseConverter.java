package app.converter;

import java.io.IOException;

import n.k0;

import p.h_2;

public final class ResponseConverter<T> implements h_2 {
    public final m.b.a<T> loader;
    public final Serializer serializer;

    @Override
    public Object a(Object value) throws IOException {
        // Any argument other than a k0 throws ClassCastException before the serializer runs.
        k0 body = (k0) value;
        return serializer.fromResponseBody(loader, body);
    }

    public ResponseConverter(m.b.a<T> loader, Serializer serializer) {
        this.loader = loader;
        this.serializer = serializer;
    }
}
