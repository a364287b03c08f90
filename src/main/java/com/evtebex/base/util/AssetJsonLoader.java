/*
 * Reads a JSON file from the app's assets off the calling thread and passes the parsed list to a
 * callback. The work runs as a ThreadExecutor task. doInBackground reads and parses the file, and
 * its return value is handed to onPostExecute, which calls LoadCallback.onLoaded when a callback
 * was given.
 */
package com.evtebex.base.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.evtebex.base.json.ListTypeToken;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AssetJsonLoader {

    public static <T> void loadAssetJson(final Context context, final String fileName, final Class<T> responseTypeClass, final LoadCallback<T> callback) {

        ThreadExecutor.getInstance().execute(new ThreadExecutor.Task<List<T>>() {
            @Override
            protected List<T> doInBackground() {
                String result = "";
                StringBuilder jsonString = new StringBuilder();
                AssetManager assetManager = context.getAssets();
                BufferedReader bufR = null;
                try {
                    bufR = new BufferedReader(new InputStreamReader(
                            assetManager.open(fileName)));
                    // readLine strips line breaks, so the lines are joined with nothing between
                    // them. This leaves well-formed JSON with the same meaning.
                    while ((result = bufR.readLine()) != null) {
                        jsonString.append(result);
                    }

                   // Parses the whole text as a list whose element type comes from
                   // responseTypeClass, through ListTypeToken.
                   return GsonUtil.getInstance().getGson()
                            .fromJson(jsonString.toString(), new ListTypeToken(responseTypeClass));

                } catch (IOException e) {
                    LogFacade.error("AssetUtil", "parseAssetsJsonFile -> " + e.getMessage());
                }
                // When reading fails the error is logged and null is returned, so onLoaded
                // receives null rather than an empty list.
                return null;
            }
            @Override
            protected void onPostExecute(List<T> result) {
                if(callback != null){
                    callback.onLoaded(result);
                }
            }
        });
    }
    /**
     * load callback
     * @param <T>
     */
    public static class LoadCallback<T>{
        // Callers are expected to override this.
        public void onLoaded(List<T> dataList){
            // throw null raises a NullPointerException, so every callback passed to loadAssetJson
            // must override onLoaded.
            throw null;
        }
    }
}
