/*
 * Decodes a Retrofit ResponseBody into T by passing the body and the configured deserialization
 * strategy to the shared Serializer.
 */
package app.converter;

import java.io.IOException;

import kotlinx.serialization.DeserializationStrategy;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Chosen per type by ConverterFactory from the serializers module.
     */
    public final DeserializationStrategy<T> loader;
    public final Serializer serializer;

    @Override
    public T convert(ResponseBody body) throws IOException {
        return serializer.fromResponseBody(loader, body);
    }

    public ResponseConverter(DeserializationStrategy<T> loader, Serializer serializer) {
        this.loader = loader;
        this.serializer = serializer;
    }
}
