/*
 * Robolectric tests for the base library: the logger's file output, a log writer flushed while
 * entries are still being added, the memory cache's typed reads with defaults, a header-wrapping
 * adapter's position shift for inner moves, and video ratio parsing under a locale with a comma
 * decimal separator. The file-reading tests poll, flushing and rereading, because entries reach
 * the file only after the started writer takes them from its queue. The locale test changes a
 * process-wide default and restores it in finally.
 */
package com.evtebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.log.LogMessage;
import com.evtebex.base.log.LogWriter;
import com.evtebex.base.log.Logger;
import com.evtebex.base.log.LoggerConfig;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.adapter.HeaderAdapter;
import com.evtebex.base.util.VideoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void loggerWritesMessagesToItsFile() throws Exception {
        // The app's LoggerInit has started the logger; starting it again here would race the
        // stopped writer for the next message.
        Logger logger = Logger.getInstance();

        // The info entry must reach the file while the debug entry must not, so the logger's
        // configured level has to filter debug out.
        LogFacade.info("Test", "hello file");
        LogFacade.debug("Test", "dropped");
        File file = logger.getLogFile();
        String text = "";
        // Polls at most 50 times at 50 ms, about 2.5 s. Each pass flushes before rereading the
        // whole file, and the loop stops as soon as the text shows.
        for (int i = 0; i < 50 && !text.contains("hello file"); i++) {
            Thread.sleep(50);
            logger.flush();
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        // Passing the text as the message shows the file's content if the assertion fails.
        assertTrue(text, text.contains("hello file"));
        assertFalse(text.contains("dropped"));
    }

    @Test
    public void flushWhileTheWriterAddsLosesNoEntry() throws Exception {
        File file = File.createTempFile("logger", ".html");
        LinkedBlockingQueue<LogMessage> queue = new LinkedBlockingQueue<>();
        LogWriter writer = new LogWriter(queue, new LoggerConfig()
                .setSavePath(file.getAbsolutePath()).setDateFormat(new SimpleDateFormat("ss")));
        writer.start();
        // Each add is followed at once by a flush, so flushes interleave with the writer taking
        // entries. Any entry lost between them leaves fewer than 5000 lines.
        for (int i = 0; i < 5000; i++) {
            queue.add(new LogMessage("Test", "entry " + i, 1));
            writer.flush();
        }
        int lines = 0;
        // Allows up to 200 polls of 50 ms (10 s) for all 5000 entries to land.
        for (int i = 0; i < 200 && lines < 5000; i++) {
            Thread.sleep(50);
            writer.flush();
            lines = Files.readAllLines(file.toPath()).size();
        }
        // An exact count also fails on an entry written twice. It relies on createTempFile giving
        // an empty file and on each message taking one line.
        assertEquals(5000, lines);
    }

    @Test
    public void cacheConvertsAndFallsBackToTheDefault() {
        MemoryDataCache cache = new MemoryDataCache();
        cache.put("in_splash_activity", true);
        assertTrue(cache.getBoolean("in_splash_activity", false));
        // A missing key returns the supplied default, here 5, and a null default comes back as
        // null.
        assertEquals(5, cache.getInt("missing", 5));
        assertNull(cache.getString("missing", null));
    }

    @Test
    public void headerAdapterReportsAnInnerMoveBelowItsHeaders() {
        RecyclerView.Adapter<?> inner = new BaseAdapter<>(0);
        HeaderAdapter adapter = new HeaderAdapter(inner);
        // One header shifts every inner position down by one.
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                events.add("moved " + fromPosition + " " + toPosition + " " + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart + " " + itemCount);
            }
        });
        // The inner move 0→2 must reach observers as 1→3 for one item. Because the whole event
        // list is compared, an extra changed event would also fail.
        inner.notifyItemMoved(0, 2);
        assertEquals(List.of("moved 1 3 1"), events);
    }

    @Test
    public void videoRatioIsReadWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // In this locale the decimal separator is a comma, so ratio text formatted with the
        // default locale would read "1,78".
        Locale.setDefault(Locale.GERMANY);
        try {
            ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
            ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
            // 1920/1080 is 1.777…, which rounds to 1.78 at two places. The zero delta demands
            // exactly that double.
            assertEquals(1.78, VideoUtil.getVideoRatio("/sdcard/clip.mp4"), 0.0);
        } finally {
            // Restores the default so later tests in the same JVM run under their usual locale.
            Locale.setDefault(locale);
        }
    }
}
