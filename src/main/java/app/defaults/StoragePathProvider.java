/*
 * Lazy initializer that AppStorage creates twice. On first use it appends "/image/" (index 0) or
 * "/speech/" (index 1) to the path of AppStorage's external files directory and returns a String,
 * for example <dir>/image/.
 */
package app.defaults;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoragePathProvider extends Lambda implements Function0 {

    // 0 resolves the image directory, 1 the speech directory
    public final int index;
    public final AppStorage appStorage;

    public StoragePathProvider(int index, final AppStorage appStorage) {
        super(0);
        this.index = index;
        this.appStorage = appStorage;
    }

    @Override
    public final Object invoke() {
        if (index != 0) {
            if (index != 1) throw null;
            else return ((File) appStorage.externalDir.getValue()) + "/speech/";
        }
        else return ((File) appStorage.externalDir.getValue()) + "/image/";
    }
}
