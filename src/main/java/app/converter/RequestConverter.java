/*
 * Encodes a Retrofit request value into a RequestBody by handing the configured strategy and media
 * type to the shared Serializer.
 */
package app.converter;

import kotlinx.serialization.SerializationStrategy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class RequestConverter<T> implements Converter<T, RequestBody> {
    public final MediaType contentType;
    public final SerializationStrategy<T> saver;
    public final Serializer serializer;

    @Override
    public RequestBody convert(T value) {
        return serializer.toRequestBody(this.contentType, this.saver, value);
    }

    public RequestConverter(MediaType contentType, SerializationStrategy<? super T> saver, Serializer serializer) {
        this.contentType = contentType;
        // A strategy for a supertype of T can encode any T, so narrowing the wildcard here does
        // not change what gets written.
        this.saver = (SerializationStrategy<T>) saver;
        this.serializer = serializer;
    }
}
