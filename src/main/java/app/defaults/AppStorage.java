package app.defaults;

import android.content.Context;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Class encapsulates application storage API
 */
public final class AppStorage {

    // Default application base context
    public final Context context;

    // The image directory path
    // (private, so Kotlin's imageDir is the String getter below)
    private final Lazy imageDir;
    // The speech directory path
    private final Lazy speechDir;
    // The external files directory of the application
    public final Lazy externalDir;

    /**
     * Common application storage
     *
     * @param context The application base context
     */
    public AppStorage(Context context) {
        this.context = context;
        // Index 0 builds the image path and index 1 the speech path. Both are built from
        // externalDir, so that directory is looked up before either path is.
        imageDir = LazyKt.lazy(new StoragePathProvider(0, this));
        speechDir = LazyKt.lazy(new StoragePathProvider(1, this));
        externalDir = LazyKt.lazy(new Function0<File>() {
            @Override
            public File invoke() {
                // getExternalFilesDir can return null when shared storage is not available.
                return AppStorage.this.context.getExternalFilesDir(null);
            }
        });
    }

    /**
     * Get the speech directory path
     *
     * @return Path to speech folder with audiofiles
     */
    public final String getSpeechDir() {
        // The cast holds because StoragePathProvider returns a String for index 1.
        return (String) speechDir.getValue();
    }

    /**
     * Get the image directory path
     *
     * @return Path to image folder with image files
     */
    public final String getImageDir() {
        return (String) imageDir.getValue();
    }
}
