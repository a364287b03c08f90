/*
 * Constant arrays of Manifest permission names, each ready to pass in one runtime request.
 */
package com.evtebex.main.constant;

import android.Manifest;

/**
 * Runtime permissions asked for together, one group per feature.
 */
public class PermissionGroup {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] AUDIO_RECORD = {Manifest.permission.RECORD_AUDIO};

    /**
     * Camera and microphone sit together in one array, so a single request covers both.
     */
    public static final String[] RECORD_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
}
