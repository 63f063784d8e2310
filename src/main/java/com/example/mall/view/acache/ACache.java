/*
 * Stores strings on disk in an ACache folder under the app's cache directory, one file per key.
 * get makes the folder if needed and returns a new handle on each call. put overwrites a key's
 * file, and getAsString reads the whole file back as UTF-8. Both print and swallow I/O errors, and
 * a failed read returns null.
 */
package com.example.mall.view.acache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 简单的文件缓存：每个 key 一个文件，放在应用的缓存目录下，进程重启后仍在
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result is not checked; an existing folder is left as it is.
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * Replaces the text kept under key.
     */
    public void put(String key, String value) {
        OutputStream out = null;
        try {
            // Opening without append truncates the file, so a shorter value fully replaces a
            // longer one.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The text kept under key, or null when nothing is kept or it cannot be read.
     */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            // Sized from the file length; the loop is needed because one read may return fewer
            // bytes than asked.
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // End of file before the expected length decodes only the bytes actually read.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * The key's hash names the file, so any key makes a valid file name.
     */
    private File file(String key) {
        // Keys with equal hashCode share one file, e.g. "Aa" and "BB" both hash to 2112; a
        // negative hash gives a name such as "-5".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // A failure while closing is ignored.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
