// Stand-in for the XDroidMvp library's object cache (the app's "catchHelper").
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable objects by key, kept in memory and in one file per key under the app's files
 * folder, so that they are still there after a restart.
 */
public class ObjectCache {

    private static final String TAG = "ObjectCache";
    private static final String DIR_NAME = "object_cache";

    private static ObjectCache instance;

    private final File dir;
    private final Map<String, Object> memory = new HashMap<String, Object>();

    private ObjectCache(File dir) {
        this.dir = dir;
    }

    public static synchronized ObjectCache a(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new ObjectCache(new File((app != null ? app : context).getFilesDir(), DIR_NAME));
        }
        return instance;
    }

    /**
     * Stores a text. An empty text removes the key.
     */
    public synchronized void a(String key, String value) {
        if (value == null || value.isEmpty()) {
            memory.remove(key);
            fileFor(key).delete();
        } else {
            a(key, (Serializable) value);
        }
    }

    /**
     * Stores an object, in memory and on disk.
     */
    public synchronized void a(String key, Serializable value) {
        memory.put(key, value);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        File file = fileFor(key);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(value);
        } catch (IOException e) {
            Log.w(TAG, "cannot store " + key, e);
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The object stored under key, or def when there is none.
     */
    public synchronized Object a(String key, Object def) {
        Object value = f(key);
        return value != null ? value : def;
    }

    /**
     * The object stored under key, or null.
     */
    public synchronized Object f(String key) {
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (IOException | ClassNotFoundException e) {
            Log.w(TAG, "cannot read " + key, e);
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Removes everything.
     */
    public synchronized void a() {
        memory.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
