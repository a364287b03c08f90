/*
 * Keeps the search history as a process-wide singleton that mirrors a database table in an
 * in-memory list, newest first. loadRecords reads the table on a background task once, reverses
 * the rows and caches them, and later calls answer straight from that cache. saveRecord and
 * clearRecords change the list at once and queue the matching table write in the background. Each
 * data method calls initDao before posting work, so the DAO exists before any background task
 * touches it.
 */
package com.evtebex.main.db.repository;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.dao.SearchDao;
import com.evtebex.main.db.marker.DbMarker;
import com.evtebex.main.db.model.HiNowDbSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRepository extends BaseRepository implements DbMarker {

    /**
     * Creates the repository lazily on the first getInstance call through the shared Singleton
     * helper.
     */
    private static Singleton<SearchRepository> instanceHolder = new Singleton<SearchRepository>() {
        @Override
        public SearchRepository instance() {
            return new SearchRepository();
        }
    };

    private SearchDao searchDao;

    // Newest record first
    private List<HiNowDbSearch> records = Collections.synchronizedList(new ArrayList<>());

    /**
     * Becomes true once the first database read has delivered its result; from then on loadRecords
     * answers from records without touching the database.
     */
    private boolean loaded;

    public static SearchRepository getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * Synchronized, so concurrent first callers fetch the DAO from the database manager only once.
     */
    public synchronized void initDao() {
        if (searchDao == null) {
            searchDao = HiNowDbManager.getInstance().getDatabase().searchDao();
        }
    }

    public void loadRecords(final ListCallback callback) {
        if (loaded) {
            if (callback != null) {
                // Hands back the live cached list rather than a copy, so later saves and clears
                // show through it.
                callback.onResult(records);
            }
            return;
        }

        initDao();

        final long startTime = System.currentTimeMillis();
        postRunnable(new ThreadExecutor.Task<List<HiNowDbSearch>>() {

            @Override
            protected void onPostExecute(List<HiNowDbSearch> result) {
                LogFacade.info("SearchRepository", "getRecords took " + (System.currentTimeMillis() - startTime) + "ms");
                // Set even when the read returned null, so that result is not read again; that
                // caller receives null instead of the list.
                loaded = true;
                if (result != null) {
                    if (!result.isEmpty()) {
                        // Reverses the row order returned by getAll before appending, to keep
                        // records newest first.
                        Collections.reverse(result);
                        records.addAll(result);
                    }
                    if (callback != null) {
                        callback.onResult(records);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }

            @Override
            protected List<HiNowDbSearch> doInBackground() {
                return searchDao.getAll();
            }
        });
    }

    public void saveRecord(final HiNowDbSearch record) {
        final long startTime = System.currentTimeMillis();
        if (records != null) {
            // Inserting at index 0 keeps the newest-first order; the list changes before the
            // database insert is even queued.
            records.add(0, record);
        }

        initDao();

        postTask(new ThreadExecutor.VoidTask() {

            @Override
            protected Void doInBackground() {
                // The insert runs inside the log call, so the logged time covers both the wait in
                // the task queue and the insert itself.
                LogFacade.info("SearchRepository", "save record id(" + searchDao.insert(record) + ") took " + (System.currentTimeMillis() - startTime) + "ms");

                return null;
            }
        });
    }

    /**
     * Empties the history: the in-memory list at once, the table in the background.
     */
    public void clearRecords() {
        // The list is emptied synchronously, before the table delete runs.
        records.clear();
        initDao();
        postTask(new ThreadExecutor.VoidTask() {

            @Override
            protected Void doInBackground() {
                searchDao.deleteAll();
                return null;
            }
        });
    }

    public interface Callback {

    }

    /**
     * Callers subclass this and override onResult; the default body does nothing.
     */
    public static class ListCallback implements Callback {

        public void onResult(List<HiNowDbSearch> list) {
        }
    }
}
