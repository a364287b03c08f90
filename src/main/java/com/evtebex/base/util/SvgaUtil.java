/*
 * Loads SVGA animations from assets, a URL or a local file through one shared SVGAParser and
 * reports the parsed entity or an error to a SvgaLoadCallback. The class is reached through a
 * Singleton provider. Each load method first calls initParser, which creates the parser on first
 * use from ContextToast's context. Parser failures are all reported with the same localized
 * unknown-exception string; only a missing file passes its own message.
 */
package com.evtebex.base.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.base.StringResources;
import com.evtebex.base.log.LogFacade;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public class SvgaUtil {

    public interface SvgaLoadCallback {

        void loadSuccess(SVGAVideoEntity videoEntity);

        void loadError(String error);
    }

    /**
     * No-op SVGACallback for callers that must supply one but ignore step and finish events.
     */
    public static class EmptySvgaCallback implements SVGACallback {

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onFinished() {

        }
    }

    private static Singleton<SvgaUtil> sInstanceProvider =
            new Singleton<SvgaUtil>() {
                @Override
                public SvgaUtil instance() {
                    return new SvgaUtil();
                }
            };

    public static SvgaUtil getInstance(){
        return sInstanceProvider.getInstance();
    }

    /**
     * Created by initParser on the first load and reused for every later load.
     */
    private SVGAParser parser;

    public void playFromAssets(final String assetsName, final SvgaLoadCallback callback ){

        initParser();

        parser.decodeFromAssets(assetsName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if(callback != null){
                    callback.loadSuccess(videoItem);
                }
            }
            @Override
            public void onError() {
                if(callback != null){
                    callback.loadError(ContextToast.getInstance().getString(StringResources.common_unknown_exception));
                }
            }
        });
    }

    public void playFromUrl(final String path, final SvgaLoadCallback callback){
        initParser();
        try {
            // A malformed URL is only logged and the callback is never called, so a caller waiting
            // on it gets no result.
            URL url=new URL(path);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if(callback != null){
                        callback.loadSuccess(videoItem);
                    }
                }

                @Override
                public void onError() {
                    if(callback != null){
                        callback.loadError(ContextToast.getInstance().getString(StringResources.common_unknown_exception));
                    }
                }
            });
        } catch (MalformedURLException e) {
            final String tag = "SVGAUtil";
            LogFacade.error(tag, "playFromUrl failed -> " + e.getMessage());
        }
    }


    public void playFromFile(final String path, final SvgaLoadCallback callback){
        initParser();

        try {
            // The file is opened before the parser is called; if it is missing, the constructor
            // throws and the callback gets the exception's message.
            parser.decodeFromInputStream(new FileInputStream(new File(path)), path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if(callback != null){
                        callback.loadSuccess(videoItem);
                    }
                }
                @Override
                public void onError() {
                    if(callback != null){
                        callback.loadError(ContextToast.getInstance().getString(StringResources.common_unknown_exception));
                    }
                }
            },true);
        } catch (FileNotFoundException e) {
            final String tag = "SVGAUtil";
            LogFacade.error(tag, "playFromFile failed -> " + e.getMessage());

            if(callback != null){
                callback.loadError(e.getMessage());
            }
        }
    }

    /**
     * Synchronized so that two threads making the first load at the same time do not each create a
     * parser.
     */
    private synchronized void initParser(){
        if(parser == null){
            final Context context = ContextToast.getInstance().getContext();
            parser = new SVGAParser(context);
        }
    }

}
