/* Stand-in for Tencent MMKV (native engine not runnable here): a key-value store of strings, ints
 * and booleans kept in memory and written through to one file per store under the root directory
 * given to initialize(), so values survive a restart of the process. Each put rewrites the file
 * (written to a temporary file, then renamed over the old one). */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MMKV {

    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String TAG = "MMKV";

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static final int FILE_MAGIC = 0x4d4d4b56;

    private static final byte TYPE_STRING = 1;
    private static final byte TYPE_INT = 2;
    private static final byte TYPE_BOOLEAN = 3;

    private static String rootDir;

    private static MMKVLogLevel logLevel;

    private static MMKV defaultInstance;

    private final File file;

    private final Map<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /**
     * Uses files/mmkv of the app as the root directory and returns its path.
     */
    public static String initialize(Context context) {
        return initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    /**
     * The loader is not called: the stand-in has no native library to load.
     */
    public static synchronized String initialize(String rootDir, LibLoader loader) {
        File dir = new File(rootDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            log("create " + rootDir + " failed");
        }
        if (!rootDir.equals(MMKV.rootDir)) {
            defaultInstance = null;
        }
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, DEFAULT_MMAP_ID));
        }
        return defaultInstance;
    }

    public synchronized MMKV putString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
        return this;
    }

    public synchronized MMKV putInt(String key, int value) {
        values.put(key, value);
        save();
        return this;
    }

    public synchronized MMKV putBoolean(String key, boolean value) {
        values.put(key, value);
        save();
        return this;
    }

    /**
     * defValue when the key is absent or holds another type; the same for getInt and getBoolean.
     */
    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            if (in.readInt() != FILE_MAGIC) {
                log(file + " is not an MMKV stand-in file, starting empty");
                return;
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                if (type == TYPE_STRING) {
                    values.put(key, readString(in));
                } else if (type == TYPE_INT) {
                    values.put(key, in.readInt());
                } else if (type == TYPE_BOOLEAN) {
                    values.put(key, in.readBoolean());
                } else {
                    throw new IOException("unknown value type " + type);
                }
            }
        } catch (IOException e) {
            log("load " + file + " failed -> " + e.getMessage());
        }
    }

    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
            out.writeInt(FILE_MAGIC);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeByte(TYPE_STRING);
                    writeString(out, (String) value);
                } else if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else {
                    out.writeByte(TYPE_BOOLEAN);
                    out.writeBoolean((Boolean) value);
                }
            }
        } catch (IOException e) {
            log("save " + file + " failed -> " + e.getMessage());
            return;
        }
        if (!tmp.renameTo(file)) {
            log("replace " + file + " failed");
        }
    }

    /**
     * Strings go as UTF-8 with a length prefix, since writeUTF stops at 64 KB and JSON values can
     * be longer.
     */
    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, "UTF-8");
    }

    private static void log(String message) {
        // With any level other than LevelNone, or none set yet, every message goes to Log.e; the
        // library filters messages by the chosen level instead.
        if (logLevel != MMKVLogLevel.LevelNone) {
            Log.e(TAG, message);
        }
    }
}
