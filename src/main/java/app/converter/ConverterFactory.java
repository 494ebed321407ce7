/*
 * Plugs a Serializer into Retrofit. For each request or response type Retrofit asks about, it
 * looks up a kotlinx KSerializer in the Serializer's format module. It then wraps that KSerializer
 * in a request or response converter, which hands encoding or decoding back to the same
 * Serializer.
 */
package app.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.SerializersKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {
    /**
     * Media type stamped on request bodies only; response decoding does not use it.
     */
    public final MediaType contentType;
    public final Serializer serializer;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        KSerializer kSerializer = SerializersKt.serializer(serializer.getFormat().getSerializersModule(), type);

        return new RequestConverter<>(this.contentType, kSerializer, this.serializer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        KSerializer kSerializer = SerializersKt.serializer(serializer.getFormat().getSerializersModule(), type);

        return new ResponseConverter<>(kSerializer, this.serializer);
    }

    public ConverterFactory(MediaType contentType, Serializer serializer) {
        this.contentType = contentType;
        this.serializer = serializer;
    }
}
