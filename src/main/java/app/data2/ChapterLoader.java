/*
 * Loads the bundled chapter list. readAsset opens a fixed asset path through the context's asset
 * manager and reads it fully as UTF-8 text. loadChapters then decodes that text as a JSON array of
 * ChapterRemotePojo, using a Json instance built with JsonConfigurator, which turns on
 * ignoreUnknownKeys. Any exception from reading or decoding is swallowed and an empty list is
 * returned instead, so callers never see a failure, only an empty result.
 */
package app.data2;

import android.content.Context;

import com.brariro.spellingbee.data.entity.remote.ChapterRemotePojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KTypeProjection;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;

public final class ChapterLoader {

    public final Context context;

    public ChapterLoader(Context context) {
        this.context = context;
    }

    public final List<ChapterRemotePojo> loadChapters() {
        // Fallback result, so a missing asset and an empty JSON array both end up as an empty
        // list.
        List emptyChapterList = EmptyList.INSTANCE;

        JsonConfigurator jsonConfigurator = JsonConfigurator.INSTANCE;
        Json json = JsonKt.Json(Json.Default, jsonConfigurator);

        List chapterList;

        try {
            String asset = readAsset(this, "data/offline_data.json");
            SerializersModule module = json.getSerializersModule();
            // Builds the runtime Kotlin type List<ChapterRemotePojo> by hand, because Java
            // generics are erased and the serializer lookup needs the element type.
            KTypeProjection elementType = KTypeProjection.Companion.invariant(Reflection.typeOf(ChapterRemotePojo.class));

            List argumentTypes = Collections.singletonList(elementType);
            TypeReference listType = new TypeReference(Reflection.getOrCreateKotlinClass(List.class), argumentTypes, false);
            KSerializer serializer = SerializersKt.serializer(module, listType);

            Object jsonResult = json.decodeFromString(serializer, asset);
            chapterList = (List) jsonResult;
        } catch (Exception exception) {
            chapterList = emptyChapterList;
        }

        return chapterList;
    }

    public static final String readAsset(final ChapterLoader chapterLoader, final String asset) throws IOException {
        InputStream entry = chapterLoader.context
                .getAssets()
                .open(asset);

        InputStreamReader streamReader = new InputStreamReader(entry, Charsets.UTF_8);
        BufferedReader reader = (Object) streamReader instanceof BufferedReader
                ? (BufferedReader) (Object) streamReader
                : new BufferedReader(streamReader, 8192);
        String text;
        try {
            StringWriter writer = new StringWriter();

            char[] buffer = new char[8192];
            while (true) {
                // The returned value is the count of chars read into buffer, not bytes. A negative
                // value marks the end of the stream and ends the loop.
                int bytes = reader.read(buffer);

                if (bytes < 0) {
                    text = writer.toString();
                    break;
                } else {
                    writer.write(buffer, 0, bytes);
                }
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(reader, throwable);
            }
        }
        // Closes the reader on the normal path. On failure it was already closed above, with the
        // throwable passed so that an error from close is attached to it.
        CloseableKt.closeFinally(reader, null);
        return text;
    }
}
