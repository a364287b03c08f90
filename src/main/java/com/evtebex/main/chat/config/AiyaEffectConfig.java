/*
 * Holds four boolean switches for the beauty and effect stage: enable the effect, face
 * recognition, Gaussian blur, and blur when no face is shown. All start false, and the setters
 * return this so they can be chained. Nothing here ties the flags together, so
 * showGaussianBlurWhenNotShowFace can be true while needFaceRecognition is false.
 */
package com.evtebex.main.chat.config;

/**
 * 特效美颜设置
 */
public class AiyaEffectConfig {
    /**
     * 是否开启美颜
     */
    private boolean openBeautyEffect;
    /**
     * 是否需要人脸识别
     */
    private boolean needFaceRecognition;
    /**
     * 是否需要高斯模糊
     */
    private boolean needGaussianBlur;
    /**
     * 不出现人脸的时候是否需要高斯模糊
     */
    private boolean showGaussianBlurWhenNotShowFace;

    public boolean isNeedFaceRecognition() {
        return needFaceRecognition;
    }

    public boolean isNeedGaussianBlur() {
        return needGaussianBlur;
    }

    public boolean isOpenBeautyEffect() {
        return openBeautyEffect;
    }

    public boolean isShowGaussianBlurWhenNotShowFace() {
        return showGaussianBlurWhenNotShowFace;
    }

    public AiyaEffectConfig setNeedFaceRecognition(boolean needFaceRecognition) {
        this.needFaceRecognition = needFaceRecognition;
        return this;
    }

    public AiyaEffectConfig setNeedGaussianBlur(boolean needGaussianBlur) {
        this.needGaussianBlur = needGaussianBlur;
        return this;
    }

    /**
     * This field is separate from AgoraConfig's openBeautyEffect, and setting one leaves the other
     * unchanged.
     */
    public AiyaEffectConfig setOpenBeautyEffect(boolean openBeautyEffect) {
        this.openBeautyEffect = openBeautyEffect;
        return this;
    }

    public AiyaEffectConfig setShowGaussianBlurWhenNotShowFace(boolean showGaussianBlurWhenNotShowFace) {
        this.showGaussianBlurWhenNotShowFace = showGaussianBlurWhenNotShowFace;
        return this;
    }

    @Override
    public String toString() {
        return "AiyaEffectConfig{" +
                "openBeautyEffect=" + openBeautyEffect +
                ", needFaceRecognition=" + needFaceRecognition +
                ", needGaussianBlur=" + needGaussianBlur +
                ", showGaussianBlurWhenNotShowFace=" + showGaussianBlurWhenNotShowFace +
                '}';
    }
}
