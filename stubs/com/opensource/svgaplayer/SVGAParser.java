/* Stand-in for SVGAPlayer's SVGAParser (SVGAPlayer is not served here): reads an SVGA file from
 * assets, a URL or a stream on a background thread and checks its container, without decoding
 * frames. SVGA 2 files are a zlib-deflated movie, SVGA 1 files a zip holding movie.binary or
 * movie.spec. A readable file completes with an SVGAVideoEntity; a missing, empty or unreadable
 * one ends in onError. Both are reported on the main thread. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream inputStream = context.getAssets().open(name)) {
                    deliver(decode(readAll(inputStream)), callback);
                } catch (IOException e) {
                    deliver(null, callback);
                }
            }
        });
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof HttpURLConnection
                            && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                        ((HttpURLConnection) connection).disconnect();
                        deliver(null, callback);
                        return;
                    }
                    try (InputStream inputStream = connection.getInputStream()) {
                        deliver(decode(readAll(inputStream)), callback);
                    }
                } catch (IOException e) {
                    deliver(null, callback);
                }
            }
        });
    }

    /**
     * cacheKey is ignored here and each call decodes the stream again, unlike the library, which
     * keys its cache of decoded movies on it.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    entity = decode(readAll(inputStream));
                } catch (IOException e) {
                    // Unreadable stream: entity stays null and onError follows.
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                deliver(entity, callback);
            }
        });
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Null when the bytes are neither a zip with a movie entry nor a zlib stream that inflates to
     * some data.
     */
    private static SVGAVideoEntity decode(byte[] data) throws IOException {
        if (data.length == 0) {
            return null;
        }
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if ("movie.binary".equals(entry.getName()) || "movie.spec".equals(entry.getName())) {
                        byte[] movie = readAll(zip);
                        // Any non-empty movie entry counts as readable, whereas the library parses
                        // the entry and reports onError when that parse fails.
                        return movie.length > 0 ? new SVGAVideoEntity() : null;
                    }
                }
            }
            return null;
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            byte[] buffer = new byte[8192];
            int total = 0;
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // Truncated stream: the data ends before the deflated movie does.
                    return null;
                }
                total += count;
            }
            // Any data that inflates to at least one byte is accepted, whereas the library decodes
            // the inflated bytes as a movie and reports onError when they are not one.
            return total > 0 ? new SVGAVideoEntity() : null;
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
