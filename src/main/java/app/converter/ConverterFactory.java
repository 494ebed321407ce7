package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.KSerializer;

import app.language.util.SerializerHelper;

import n.b0;
import n.h0;
import n.k0;

import p.h_2;

public final class ConverterFactory extends h_2.a {
    public final b0 contentType;
    public final Serializer serializer;

    @Override
    public h_2<?, h0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, p.b0 retrofit) {

        Serializer ser = this.serializer;
        // The serializer is looked up from the format's serializers module for the declared type
        // on every call.
        KSerializer kSerializer = SerializerHelper.serializerFor(ser.getFormat().getSerializersModule(), type);

        // Request bodies always carry the content type fixed at construction, and both annotation
        // arrays are ignored.
        return new RequestConverter<>(this.contentType, kSerializer, this.serializer);
    }

    @Override
    public h_2<k0, ?> b(Type type, Annotation[] annotations, p.b0 retrofit) {

        Serializer ser = this.serializer;
        // This is the same lookup as for requests, so one module serves both directions.
        KSerializer kSerializer = SerializerHelper.serializerFor(ser.getFormat().getSerializersModule(), type);

        return new ResponseConverter<>(kSerializer, this.serializer);
    }

    public ConverterFactory(b0 contentType, Serializer serializer) {
        this.contentType = contentType;
        this.serializer = serializer;
    }
}
