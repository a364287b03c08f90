package com.evtebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.app.base.R;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.log.Logger;
import com.evtebex.base.log.LoggerConfig;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.adapter.BaseAdapter;
import com.evtebex.base.ui.fragment.ListFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    public static class NameListFragment extends ListFragment<String> {
        public NameListFragment() {
            setAdapter(new BaseAdapter<String>(R.layout.item_dialog_list));
        }
    }

    @Test
    public void listFragmentBindsItsPagesThroughDataBinding() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NameListFragment fragment = new NameListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.getDataSuccess(true, new ArrayList<>(Arrays.asList("Ann", "Bob")));
        fragment.getDataSuccess(false, new ArrayList<>(Collections.singletonList("Cid")));
        fragment.getDataSuccess(false, Collections.<String>emptyList());
        RecyclerView list = fragment.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();

        assertEquals(3, list.getAdapter().getItemCount());
        // the first page and one more non-empty page: an empty page does not advance the count
        assertEquals(2, fragment.getPageNumber());
        TextView first = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("Ann", first.getText().toString());

        fragment.getDataSuccess(true, new ArrayList<String>());
        assertTrue(fragment.isEmpty());
        assertEquals(1, fragment.getPageNumber());
    }

    @Test
    public void loggerWritesMessagesToItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Logger logger = Logger.getInstance();
        logger.setConfig(new LoggerConfig().setPrintInLogcat(false));
        logger.start(context);

        LogFacade.info("Test", "hello file");
        LogFacade.debug("Test", "dropped");
        File file = logger.getLogFile();
        String text = "";
        for (int i = 0; i < 50 && !text.contains("hello file"); i++) {
            Thread.sleep(50);
            logger.flush();
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(text, text.contains("hello file"));
        assertFalse(text.contains("dropped"));
    }

    @Test
    public void preferencesSurviveAndCacheConverts() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        MmkvDataPref pref = new MmkvDataPref();
        pref.put("count", 7);
        pref.put("name", "hinow");
        pref.put("flag", true);
        pref.put("list", Arrays.asList("a", "b"));

        MmkvDataPref reopened = new MmkvDataPref();
        assertEquals(7, reopened.getInt("count", 0));
        assertEquals("hinow", reopened.getString("name", null));
        assertTrue(reopened.getBoolean("flag", false));
        assertEquals(Arrays.asList("a", "b"), reopened.getList("list", String.class));

        MemoryDataCache cache = new MemoryDataCache();
        cache.put("in_splash_activity", true);
        assertTrue(cache.getBoolean("in_splash_activity", false));
        assertEquals(5, cache.getInt("missing", 5));
        assertNull(cache.getString("missing", null));
    }
}
