/*
 * Carries the call-engine settings for one chat session as a mutable bean: a nested distribution
 * config, flags for destroying the engine when the call ends, the beauty effect, audio and video,
 * and an Agora SDK video encoder configuration. Each setter returns the same instance, so one
 * expression can chain several settings. Boolean fields start false and object fields start null
 * until they are set.
 */
package com.evtebex.main.chat.config;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 声网配置
 */
public class AgoraConfig {
    /**
     * 通知分发设置
     */
    private AgoraDistributeConfig distributeConfig;
    /**
     * 挂断后是否立即销毁声网
     */
    private boolean destroyOnCallEnd;
    /**
     * 是否开启美颜
     */
    private boolean openBeautyEffect;
    /**
     * 是否开启音频
     */
    private boolean allowAudio;
    /**
     * 是否开启视频
     */
    private boolean allowVideo;

    /**
     * 视频配置
     */
    private VideoEncoderConfiguration configuration;

    /**
     * Returns null until setConfiguration is called, because no default encoder configuration is
     * built here.
     */
    public VideoEncoderConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Also null unless set, so callers must check it before reading the nested flags.
     */
    public AgoraDistributeConfig getDistributeConfig() {
        return distributeConfig;
    }

    public boolean isAllowAudio() {
        return allowAudio;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    public boolean isDestroyOnCallEnd() {
        return destroyOnCallEnd;
    }

    public boolean isOpenBeautyEffect() {
        return openBeautyEffect;
    }

    /**
     * Chainable, for example new AgoraConfig().setAllowAudio(true).setAllowVideo(false) sets both
     * flags on one object and leaves the rest at their defaults.
     */
    public AgoraConfig setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
        return this;
    }

    public AgoraConfig setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
        return this;
    }

    public AgoraConfig setConfiguration(VideoEncoderConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public AgoraConfig setDestroyOnCallEnd(boolean destroyOnCallEnd) {
        this.destroyOnCallEnd = destroyOnCallEnd;
        return this;
    }

    public AgoraConfig setDistributeConfig(AgoraDistributeConfig distributeConfig) {
        this.distributeConfig = distributeConfig;
        return this;
    }

    public AgoraConfig setOpenBeautyEffect(boolean openBeautyEffect) {
        this.openBeautyEffect = openBeautyEffect;
        return this;
    }

    /**
     * Nested objects print through their own toString, and a field that was never set prints as
     * "null".
     */
    @Override
    public String toString() {
        return "AgoraConfig{" +
                "distributeConfig=" + distributeConfig +
                ", destroyOnCallEnd=" + destroyOnCallEnd +
                ", openBeautyEffect=" + openBeautyEffect +
                ", allowAudio=" + allowAudio +
                ", allowVideo=" + allowVideo +
                ", configuration=" + configuration +
                '}';
    }
}
