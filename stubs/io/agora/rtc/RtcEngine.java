/* Stand-in for Agora RTC's RtcEngine (the real SDK needs its native engine and Agora's servers):
 * every call succeeds and no media flows. The engines of one process meet in in-memory channels:
 * joinChannel reports onJoinChannelSuccess to its own handler and onUserJoined to and from every
 * engine already in that channel; leaveChannel reports onLeaveChannel, and onUserOffline to the
 * others; muteLocalAudioStream reports onUserMuteAudio to the others. Each engine calls its
 * handler from its own event thread, in order. No camera, microphone or network is used, so no
 * audio frame, video frame, volume report or statistics report is ever delivered. */
package io.agora.rtc;

import android.content.Context;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class RtcEngine {

    private static final int ERR_OK = 0;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static final int USER_OFFLINE_QUIT = 0;

    /**
     * Channel name -> the engines in it by uid. Also the lock of all channel state.
     */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();

    private static final List<RtcEngine> ENGINES = new ArrayList<>();

    private static final Random RANDOM = new Random();

    private final IRtcEngineEventHandler handler;

    private final ExecutorService eventThread;

    private boolean destroyed;

    private String channelName;

    private int localUid;

    private long joinTime;

    private boolean localAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        this.eventThread = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "RtcEngine-event");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Creates a new engine; every engine created stays in this process until {@link #destroy()}.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        // Each call makes a new engine, whereas Agora keeps one engine per process and returns it
        // again until destroy; this is what lets engines made here meet each other in a channel.
        RtcEngine engine = new RtcEngine(handler);
        synchronized (CHANNELS) {
            ENGINES.add(engine);
        }
        return engine;
    }

    /**
     * Releases every engine of the process: each leaves its channel and its event thread ends
     * after the callbacks already queued.
     */
    public static void destroy() {
        synchronized (CHANNELS) {
            for (RtcEngine engine : ENGINES) {
                engine.leaveChannel();
                engine.destroyed = true;
                engine.eventThread.shutdown();
            }
            ENGINES.clear();
        }
    }

    public static String getSdkVersion() {
        // A fixed string, whereas Agora reports the build of its native SDK.
        return "0.0.0-stand-in";
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (CHANNELS) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            // A negative uid is refused here, whereas Agora reads the uid as an unsigned 32-bit
            // value, so negative Java ints are valid uids there.
            if (channelName == null || channelName.isEmpty() || optionalUid < 0) {
                return ERR_INVALID_ARGUMENT;
            }
            if (this.channelName != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            Map<Integer, RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new LinkedHashMap<>();
                CHANNELS.put(channelName, members);
            }
            int uid = optionalUid;
            if (uid == 0) {
                // uid 0 asks the engine to pick one
                do {
                    uid = 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
                } while (members.containsKey(uid));
            } else if (members.containsKey(uid)) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }

            this.channelName = channelName;
            this.localUid = uid;
            this.joinTime = System.currentTimeMillis();
            final int joinedUid = uid;
            post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, elapsed()));
            for (RtcEngine other : members.values()) {
                final int otherUid = other.localUid;
                post(() -> handler.onUserJoined(otherUid, elapsed()));
                other.post(() -> other.handler.onUserJoined(joinedUid, other.elapsed()));
                if (other.localAudioMuted) {
                    post(() -> handler.onUserMuteAudio(otherUid, true));
                }
                if (localAudioMuted) {
                    other.post(() -> other.handler.onUserMuteAudio(joinedUid, true));
                }
            }
            members.put(uid, this);
            return ERR_OK;
        }
    }

    public int leaveChannel() {
        synchronized (CHANNELS) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (channelName == null) {
                return ERR_OK;
            }
            Map<Integer, RtcEngine> members = CHANNELS.get(channelName);
            if (members != null) {
                members.remove(localUid);
                if (members.isEmpty()) {
                    CHANNELS.remove(channelName);
                }
                final int leftUid = localUid;
                for (RtcEngine other : members.values()) {
                    other.post(() -> other.handler.onUserOffline(leftUid, USER_OFFLINE_QUIT));
                }
            }
            final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            post(() -> handler.onLeaveChannel(stats));
            channelName = null;
            localUid = 0;
            return ERR_OK;
        }
    }

    public int muteLocalAudioStream(boolean muted) {
        synchronized (CHANNELS) {
            if (destroyed) {
                return ERR_NOT_INITIALIZED;
            }
            if (localAudioMuted != muted) {
                localAudioMuted = muted;
                if (channelName != null) {
                    final int uid = localUid;
                    for (RtcEngine other : CHANNELS.get(channelName).values()) {
                        if (other != this) {
                            other.post(() -> other.handler.onUserMuteAudio(uid, muted));
                        }
                    }
                }
            }
            return ERR_OK;
        }
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return ready();
    }

    public int setLogFilter(int filter) {
        return ready();
    }

    public int setLogFileSize(int fileSizeInKBytes) {
        return ready();
    }

    public int enableVideo() {
        return ready();
    }

    public int disableVideo() {
        return ready();
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : ready();
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return ready();
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return ready();
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        return ready();
    }

    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (sampleRate <= 0 || (channel != 1 && channel != 2) || samplesPerCall <= 0) {
            return ERR_INVALID_ARGUMENT;
        }
        return ready();
    }

    public int setupLocalVideo(VideoCanvas local) {
        return ready();
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return remote == null ? ERR_INVALID_ARGUMENT : ready();
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return ready();
    }

    public int enableDualStreamMode(boolean enabled) {
        return ready();
    }

    public int startPreview() {
        return ready();
    }

    public int stopPreview() {
        return ready();
    }

    public int switchCamera() {
        return ready();
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return ready();
    }

    public int setLocalVoiceChanger(int voiceChanger) {
        return ready();
    }

    private int ready() {
        synchronized (CHANNELS) {
            return destroyed ? ERR_NOT_INITIALIZED : ERR_OK;
        }
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinTime);
    }

    private void post(Runnable event) {
        if (handler == null) {
            return;
        }
        try {
            eventThread.execute(event);
        } catch (RejectedExecutionException e) {
            // destroyed: the event is dropped
        }
    }
}
