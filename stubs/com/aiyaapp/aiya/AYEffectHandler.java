/* Stand-in for the Aiya effects SDK's AYEffectHandler (the real one renders beauty filters,
 * stickers and blur with OpenGL and native code, once licensed): it keeps the settings it is given
 * and renders nothing; frames passed to processWithYUVData are left as they are. */
package com.aiyaapp.aiya;

import android.content.Context;
import android.graphics.Bitmap;

import com.aiyaapp.aiya.gpuImage.AYGPUImageConstants;

public class AYEffectHandler {

    /**
     * Told whether a face is seen in the processed frames.
     */
    public interface FaceDataCallback {
        void onFaceData(boolean hasFaceData);
    }

    private final String configPath;
    private final boolean gaussianBlurEnabled;
    private final FaceDataCallback faceDataCallback;
    private boolean destroyed;
    private float intensityOfBeauty;
    private float intensityOfSlimFace;
    private float intensityOfBigEye;
    private float blurRadius;
    private String effectPath;
    private Bitmap style;
    private AYGPUImageConstants.AYGPUImageRotationMode rotateMode;

    public AYEffectHandler(Context context, boolean useCurrentEGLContext, String configPath,
                           boolean gaussianBlurEnabled, FaceDataCallback faceDataCallback) {
        this.configPath = configPath;
        this.gaussianBlurEnabled = gaussianBlurEnabled;
        // The face callback is kept but never called, so no face result ever arrives, unlike the
        // SDK, whose callback reports faces seen in processed frames; context and
        // useCurrentEGLContext are ignored.
        this.faceDataCallback = faceDataCallback;
    }

    public void setIntensityOfBeauty(float intensity) {
        this.intensityOfBeauty = intensity;
    }

    public void setIntensityOfSlimFace(float intensity) {
        this.intensityOfSlimFace = intensity;
    }

    public void setIntensityOfBigEye(float intensity) {
        this.intensityOfBigEye = intensity;
    }

    public void setRotateMode(AYGPUImageConstants.AYGPUImageRotationMode rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
    }

    /**
     * A null or empty path removes the sticker.
     */
    public void setEffectPath(String path) {
        this.effectPath = path;
    }

    public void setStyle(Bitmap lookupTable) {
        this.style = lookupTable;
    }

    public void processWithYUVData(byte[] data, int width, int height) {
    }

    public void destroy() {
        destroyed = true;
        style = null;
    }
}
