/*
 * Stores and reads strings as UTF-8 files in one directory under the app's files dir, naming each
 * file by the key's hashCode. put replaces the whole file. getAsString reads it back, or returns
 * null when the file is missing or cannot be read.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Strings kept on disk, one file per key under the app's files dir, so they outlive the process.
 */
public class DataCache {

    private final File dir;

    private DataCache(File dir) {
        this.dir = dir;
        // mkdirs returns false when the directory already exists. The result is ignored either
        // way.
        dir.mkdirs();
    }

    public static DataCache getDefault(Context context) {
        return new DataCache(new File(context.getFilesDir(), "DataCache"));
    }

    public void put(String key, String value) {
        // Failures are only printed, so the caller cannot tell that nothing was stored.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing was put under the key.
     */
    public String getAsString(String key) {
        File file = file(key);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File file(String key) {
        // The key's hashCode becomes the file name, so any key string yields a legal name. A null
        // key throws NullPointerException.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
