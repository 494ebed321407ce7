/*
 * Runnable that deletes files when run. It first deletes the given file within the configuration's
 * realm directory, if a file was given. Then, when deleteRealm is set, it deletes the file named
 * by fileName.
 */
package app.data;

import app.data.internal.ObjectServerFacade;

import java.io.File;
import java.util.Objects;

public class FileDeleteTask implements Runnable {
    public final File file;
    public final RealmConfiguration config;
    public final boolean deleteRealm;
    public final String fileName;

    public FileDeleteTask(File file, RealmConfiguration config, boolean deleteRealmCompletely, String fileName) {
        this.file = file;
        this.config = config;
        this.deleteRealm = deleteRealmCompletely;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        File file = this.file;
        if (file != null) {
            FileUtils.delete(config.realmDirectory, file);
        }
        if (deleteRealm) {
            // Throws NullPointerException before the second delete if config is null or
            // getFacade(false) returns null.
            Objects.requireNonNull(config);
            Objects.requireNonNull(ObjectServerFacade.getFacade(false));
            FileUtils.delete(null, new File(fileName));
        }
    }
}
