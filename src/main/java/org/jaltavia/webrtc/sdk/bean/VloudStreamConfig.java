/*
 * Holds the settings for one media stream: presence and enable flags for audio and video, codec
 * names, bandwidths, frame rate, a list of width, height and bitrate entries, several enum choices
 * and a text map of audio processing options. The nested Builder gathers values through chained
 * setters, and getConfig turns them into a config by calling the private constructor. On the way
 * it adds the single legacy resolution, sorts the entries by pixel area, works out the video
 * bandwidth from the bitrates and fills null enums with defaults. After that, the config's own
 * setters change fields in place, and only its codec setters rewrite names into fixed spellings.
 * The fromNativeIndex helpers turn integer indices into enum constants.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VloudStreamConfig {

    /**
     * Key strings that callers can put in the maps given to Builder.setAudioProcessConfig or
     * setAudioProcessValueConfig, where each Boolean or Integer value is stored as its text.
     */
    public static final String AUDIO_NOISE_SUPPRESSION = "noise_suppression";
    public static final String AUDIO_ECHO_CANCELLATION = "echo_cancellation";
    public static final String AUDIO_AUTO_GAIN_CONTROL = "auto_gain_control";
    public static final String AUDIO_AUTO_GAIN_CONTROL2 = "auto_gain_control2";
    public static final String AUDIO_AUDIO_NETWORK_ADAPTOR = "audio_network_adaptor";
    public static final String AUDIO_HIGHPASS_FILTER = "highpass_filter";
    public static final String AUDIO_STEREO_SWAPPING = "stereo_swapping";
    public static final String AUDIO_TYPING_DETECTION = "typing_detection";
    public static final String AUDIO_AEC_DUMPFILE = "aec_dump_file_enable";
    public static final String AUDIO_RESIDUAL_ECHO_DETECTOR = "residual_echo_detector";
    public static final String AUDIO_DELAY_AGNOSTIC_AEC = "delay_agnostic_aec";
    public static final String AUDIO_EXTENDED_FILTER_AEC = "extended_filter_aec";
    public static final String AUDIO_EXPERIMENTAL_AGC = "experimental_agc";
    public static final String AUDIO_EXPERIMENTAL_NS = "experimental_ns";
    public static final String AUDIO_AUTO_GAIN_CONTROL2_DB = "auto_gain_control2_db";

    public static final String AUDIO_AEC3_USE_THE_ABILITY = "aec3_use_the_ability";
    public static final String AUDIO_AEC3_USE_EXTERNAL_DELAY_ESTIMATOR = "aec3_use_external_delay_estimator";


    public enum VideoProfile {
        SUB, BIG;

        /**
         * Index 0 gives SUB and index 1 gives BIG. Any other value, such as -1 or 5, falls back to
         * BIG, so the array lookup cannot go out of bounds.
         */
        static VideoProfile fromNativeIndex(int nativeIndex) {
            switch (nativeIndex) {
                case 0:
                case 1:
                    return VideoProfile.values()[nativeIndex];
                default:
                    return VideoProfile.values()[BIG.ordinal()];
            }
        }
    }

    public enum VloudDegradationPreference {
        /** Does not take any actions on feedback issues. */
        DISABLED,
        /** Maintain framerate, possibly reduce resolution to reach framerate. */
        MAINTAIN_FRAMERATE,
        /** Maintain resolution, possible reduce framerate to reach resolution. */
        MAINTAIN_RESOLUTION,
        /** Make balanced decisions for both resolution and framerate. */
        BALANCED;

        /**
         * The range check uses the ordinals 0 to 3. An index outside that range, such as 7 or -1,
         * returns BALANCED.
         */
        static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
            if (nativeIndex >= DISABLED.ordinal() && nativeIndex <= BALANCED.ordinal()) {
                return VloudDegradationPreference.values()[nativeIndex];
            }
            return VloudDegradationPreference.values()[BALANCED.ordinal()];
        }
    }

    public enum VideoLevel {
        MAIN, MID, LOW, TINY, NONE;

        /**
         * There is no range check here, so an index outside 0 to 4 throws
         * ArrayIndexOutOfBoundsException instead of falling back.
         */
        static VideoLevel fromNativeIndex(int nativeIndex) {
            return VideoLevel.values()[nativeIndex];
        }
    }

    public enum VideoStreamType {
        CAMERA, SCREEN, FILE;

        /**
         * Indices 0, 1 and 2 map to CAMERA, SCREEN and FILE in that order. Any other index falls
         * back to CAMERA.
         */
        static VideoStreamType fromNativeIndex(int nativeIndex) {
            switch (nativeIndex) {
                case 0:
                case 1:
                case 2:
                    return VideoStreamType.values()[nativeIndex];
                default:
                    return VideoStreamType.values()[CAMERA.ordinal()];
            }
        }
    }

    /**
     * Log tag passed to LogUtil when Builder.getConfig prints the builder state.
     */
    private static final String TAG = "VloudStreamConfig";

    /**
     * Final and set only by the constructor, so no setter can change the stream id after the
     * config is built.
     */
    private final String streamId;
    private boolean subjectHasVideo;
    private boolean subjectHasAudio;

    private boolean subjectVideoEnable;
    private boolean subjectAudioEnable;
    private String audioCodec = "";
    private String videoCodec = "";
    private int audioBandWidth;
    private int videoBandWidth;
    private int fps;
    /**
     * Starts as a resizable copy of the builder's entries, sorted ascending by area. getVideoInfos
     * returns this list itself, so a caller who changes the returned list changes the config.
     */
    private ArrayList<VideoInfo> videoInfos;
    /**
     * Equals the number of entries at build time. addVideoResolution does not update it, so after
     * an append it no longer matches videoInfos.size().
     */
    private final int videoStreamCount;

    private VideoProfile videoProfile;
    private VideoStreamType videoStreamType;
    private boolean audioProcessing;
    private boolean audioNack;
    private boolean audioRedundancy;
    private VideoLevel videoLevel;
    private String analysis = "";
    /**
     * The values are the text form of Booleans or Integers, such as "true" or "9". This is the
     * builder's own HashMap, so later calls to setAudioProcess* on the same builder also change
     * this config's map.
     */
    private Map<String, String> audioProcessConfig;
    private VloudDegradationPreference degradationPreference;

    /**
     * Has no setters, so its fields stay fixed after construction. The only ordering is by pixel
     * area, which Builder.getConfig uses to sort the entries.
     */
    public static class VideoInfo implements Comparable<VideoInfo> {
        private int width;
        private int height;
        private int bitrate;

        /**
         * A bitrate of -1 marks the entry as having no bitrate of its own. Builder.getConfig then
         * keeps the separately set video bandwidth instead of summing.
         */
        public VideoInfo(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBitrate() {
            return bitrate;
        }

        @Override
        public int compareTo(VideoInfo o) {
            // Orders by width times height. For example, 640x360 (230400) against 1280x720
            // (921600) gives a negative result, so the smaller one sorts first. Shapes with equal
            // area, such as 640x480 and 480x640, compare as equal.
            return width * height - o.width * o.height;
        }
    }

    /**
     * Called from Builder.getConfig. It stores most arguments as given, including the map
     * reference, but copies the entry array into a list.
     */
    private VloudStreamConfig(String streamId, boolean subjectHasVideo, boolean subjectHasAudio, boolean subjectVideoEnable, boolean subjectAudioEnable,
                              String audioCodec,
                              String videoCodec, int fps, int audioBandWidth, int videoBandWidth,
                              VideoInfo[] videoInfos,
                              int videoStreamCount, VideoProfile videoProfile, VideoStreamType videoStreamType,
                              boolean audioProcessing, boolean audioNack, boolean audioRedundancy, VideoLevel videoLevel, String analysis, Map<String, String> audioProcessConfig,
                              VloudDegradationPreference degradationPreference) {
        this.streamId = streamId;
        this.subjectHasVideo = subjectHasVideo;
        this.subjectHasAudio = subjectHasAudio;
        this.subjectVideoEnable = subjectVideoEnable;
        this.subjectAudioEnable = subjectAudioEnable;
        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;
        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;
        this.fps = fps;
        this.videoStreamCount = videoStreamCount;
        this.videoProfile = videoProfile;
        this.videoStreamType = videoStreamType;
        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;
        this.videoLevel = videoLevel;
        this.analysis = analysis;
        // Arrays.asList returns a fixed-size view, so wrapping it in a new ArrayList is what lets
        // addVideoResolution append later without UnsupportedOperationException.
        this.videoInfos = new ArrayList<>(Arrays.asList(videoInfos));
        this.audioProcessConfig = audioProcessConfig;
        this.degradationPreference = degradationPreference;
    }

    public void setSubjectHasVideo(boolean subjectHasVideo) {
        this.subjectHasVideo = subjectHasVideo;
    }

    public boolean getSubjectHasVideo() {
        return this.subjectHasVideo;
    }

    public void setSubjectHasAudio(boolean subjectHasAudio) {
        this.subjectHasAudio = subjectHasAudio;
    }

    public boolean getSubjectHasAudio() {
        return this.subjectHasAudio;
    }

    public void setSubjectVideoEnable(boolean subjectVideoEnable) {
        this.subjectVideoEnable = subjectVideoEnable;
    }

    public boolean getSubjectVideoEnable() {
        return this.subjectVideoEnable;
    }

    public void setSubjectAudioEnable(boolean subjectAudioEnable) {
        this.subjectAudioEnable = subjectAudioEnable;
    }

    public boolean getSubjectAudioEnable() {
        return this.subjectAudioEnable;
    }

    public void setAudioCodec(String audioCodec) {
        // Upper-casing makes the match case-insensitive. "aac", "AAC" and "mpeg4-generic" are all
        // stored as "MPEG4-GENERIC", and so is any name not listed here, such as "G722". A null
        // argument throws NullPointerException at toUpperCase.
        switch (audioCodec.toUpperCase()) {
            case "MPEG4-GENERIC":
            case "AAC":
                this.audioCodec = "MPEG4-GENERIC";
                break;
            case "PCMU":
                this.audioCodec = "PCMU";
                break;
            case "OPUS":
                this.audioCodec = "OPUS";
                break;
            case "ISAC":
                this.audioCodec = "ISAC";
                break;
            default:
                this.audioCodec = "MPEG4-GENERIC";
                break;
        }
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setVideoCodec(String videoCodec) {
        // The match is case-insensitive, so "vp9" becomes "VP9". "H264" and any name not listed,
        // such as "AV1", are stored as "H264". A null argument throws NullPointerException.
        switch (videoCodec.toUpperCase()) {
            case "VP8":
                this.videoCodec = "VP8";
                break;
            case "VP9":
                this.videoCodec = "VP9";
                break;
            case "H264":
            default:
                this.videoCodec = "H264";
                break;
        }
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setAudioBandWidth(int audioBandWidth) {
        this.audioBandWidth = audioBandWidth;
    }

    public int getAudioBandWidth() {
        return audioBandWidth;
    }

    public void setVideoBandWidth(int videoBandWidth) {
        this.videoBandWidth = videoBandWidth;
    }

    public int getVideoBandWidth() {
        return videoBandWidth;
    }

    /**
     * Appends at the end without re-sorting, so the list can lose its ascending-area order.
     * videoStreamCount stays unchanged.
     */
    public void addVideoResolution(VideoInfo videoInfo) {
        videoInfos.add(videoInfo);
    }

    public ArrayList<VideoInfo> getVideoInfos() {
        return videoInfos;
    }


    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getFps() {
        return fps;
    }


    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public void setVideoProfile(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public VideoProfile getVideoProfile() {
        return videoProfile;
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    public void setAudioProcessing(boolean enable) {
        audioProcessing = enable;
    }

    public boolean getAudioProcessing() {
        return audioProcessing;
    }

    public void setAudioNack(boolean enable) {
        audioNack = enable;
    }

    public boolean getAudioNack() {
        return audioNack;
    }

    public void setAudioRedundancy(boolean enable) {
        this.audioRedundancy = enable;
    }

    public boolean getAudioRedundancy() {
        return this.audioRedundancy;
    }

    public void setVideoLevel(VideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }

    public VideoLevel getVideoLevel() {
        return videoLevel;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    private Map getAudioProcessConfig() {
        return audioProcessConfig;
    }

    public void setDegradationPreference(VloudDegradationPreference degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    public VloudDegradationPreference getDegradationPreference(){
        return degradationPreference;
    }


    /**
     * Defaults before any setter is called: BIG profile, CAMERA type, audio processing on, NACK
     * and redundancy off, MAINTAIN_FRAMERATE, all four subject flags true, and no entries. Codec
     * strings are passed to the config as given, without the rewriting done by the config's own
     * setters.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private String streamId;
        private String audioCodec = "";
        private String videoCodec = "";
        private int audioBandWidth;
        private int videoBandWidth;
        private int fps;
        /**
         * The width and height of the deprecated single-resolution setters. getConfig uses them
         * only when both are non-zero.
         */
        private int width;
        private int height;
        /**
         * Stays null unless setAnalysis is called. getConfig then passes "" instead.
         */
        private String analysis;
        private VideoProfile videoProfile = VideoProfile.BIG;
        private VideoStreamType videoStreamType = VideoStreamType.CAMERA;
        private boolean audioProcessing = true;
        private boolean audioNack = false;
        private boolean audioRedundancy = false;
        private VloudDegradationPreference degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;

        private boolean subjectHasVideo = true;
        private boolean subjectHasAudio = true;
        private boolean subjectVideoEnable = true;
        private boolean subjectAudioEnable = true;
        private ArrayList<VideoInfo> videoInfos = new ArrayList<>();
        /**
         * Shared by both setAudioProcess* methods and filled across calls. A repeated key keeps
         * the last value given, whether it came from the Boolean or the Integer map.
         */
        private Map<String, String> audioProcessConfig = new HashMap<>();

        private Builder() {
        }

        /**
         * The builder's constructor is private, so this factory is the way to get a builder.
         */
        public static Builder create() {
            return new Builder();
        }

        public Builder setSubjectHasVideo(boolean hasVideo) {
            this.subjectHasVideo = hasVideo;
            return this;
        }

        public Builder setSubjectHasAudio(boolean hasAudio) {
            this.subjectHasAudio = hasAudio;
            return this;
        }

        public Builder setSubjectAudioEnable(boolean audioEnable) {
            this.subjectAudioEnable = audioEnable;
            return this;
        }

        public Builder setSubjectVideoEnable(boolean videoEnable) {
            this.subjectVideoEnable = videoEnable;
            return this;
        }

        public Builder setAudioCodec(String audioCodec) {
            this.audioCodec = audioCodec;
            return this;
        }

        public Builder setVideoCodec(String videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public Builder setAudioBandWidth(int audioBandWidth) {
            this.audioBandWidth = audioBandWidth;
            return this;
        }

        /**
         * @deprecated this function has been deprecated, plz use{@link #addVideoInfo(int, int, int)}.
         */
        @Deprecated
        public Builder setVideoBandWidth(int videoBandWidth) {
            // This value survives getConfig only when at least one entry has bitrate -1. Otherwise
            // the sum of the entry bitrates replaces it.
            this.videoBandWidth = videoBandWidth;
            return this;
        }

        /**
         * @deprecated this function has been deprecated, plz use{@link #addVideoInfo(int, int, int)}.
         */
        @Deprecated
        public Builder addVideoResolution(int width, int height) {
            // Passes -1 as the bitrate, which marks the entry as unset. A single such entry stops
            // getConfig from summing, so setVideoBandWidth then decides the video bandwidth.
            this.addVideoInfo(width, height, -1);
            return this;
        }

        public Builder addVideoInfo(int width, int height, int bitrate) {
            // The order of calls does not matter, because getConfig sorts the list by area before
            // use.
            videoInfos.add(new VideoInfo(width, height, bitrate));
            return this;
        }

        /**
         * @deprecated this function has been deprecated, plz use{@link #addVideoInfo(int, int, int)}.
         */
        @Deprecated
        public Builder setVideoWidth(int width) {
            // Without a matching non-zero setVideoHeight this has no effect. For example, width
            // 640 with height 0 adds nothing in getConfig.
            this.width = width;
            return this;
        }

        /**
         * @deprecated this function has been deprecated, plz use{@link #addVideoInfo(int, int, int)}.
         */
        @Deprecated
        public Builder setVideoHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setVideoProfile(VideoProfile videoProfile) {
            this.videoProfile = videoProfile;
            return this;
        }

        public Builder setVideoStreamType(VideoStreamType videoStreamType) {
            this.videoStreamType = videoStreamType;
            return this;
        }

        public Builder setAudioProcessing(boolean audioProcessing) {
            this.audioProcessing = audioProcessing;
            return this;
        }

        /**
         * Enables/disenables NACK of audio .
         *
         * Default: false
         */
        public Builder setAudioNack(boolean audioNack) {
            this.audioNack = audioNack;
            return this;
        }

        public Builder setAudioRedundancy(boolean audioRedundancy) {
            this.audioRedundancy = audioRedundancy;
            return this;
        }

        public Builder setAnalysis(String analysis) {
            this.analysis = analysis;
            return this;
        }

        public Builder setAudioProcessConfig(Map<String, Boolean> audioProcessConfig) {
            // Stores each Boolean as its text, so true becomes "true". A null map, or a null value
            // in it, throws NullPointerException. Entries already stored under other keys stay in
            // place.
            Iterator<Map.Entry<String, Boolean>> it = audioProcessConfig.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Boolean> entry = it.next();
                this.audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * Stores each Integer as decimal text, so 9 becomes "9". It writes into the same map as
         * setAudioProcessConfig.
         */
        public Builder setAudioProcessValueConfig(Map<String, Integer> audioProcessConfig) {
            Iterator<Map.Entry<String, Integer>> it = audioProcessConfig.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> entry = it.next();
                this.audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        /**
         * Sets the {@link VloudDegradationPreference}.
         */
        public Builder setVloudDegradationPreference(VloudDegradationPreference degradationPreference) {
            // Unlike videoProfile and videoStreamType, a null given here is not replaced in
            // getConfig and reaches the config as null.
            this.degradationPreference = degradationPreference;
            return this;
        }


        /**
         * Changes the builder itself: it sorts its list in place, appends the legacy resolution
         * and overwrites videoBandWidth. A second call therefore adds the width and height entry
         * again and gives one more entry than the first call.
         */
        public VloudStreamConfig getConfig() {
            if (height != 0 && width != 0) {
                addVideoInfo(width, height, -1);
            }
            // Sorts ascending by pixel area through VideoInfo.compareTo, so the first array slot
            // holds the smallest resolution.
            Collections.sort(videoInfos);
            VideoInfo[] videoInfoArr = new VideoInfo[videoInfos.size()];
            videoInfos.toArray(videoInfoArr);
            // The summed bitrates only replace the bandwidth when every stream has its own bitrate
            boolean hasUnsetBitrate = false;
            int sumOfBitrate = 0;
            for (VideoInfo videoInfo : videoInfoArr) {
                if (videoInfo.getBitrate() == -1) {
                    hasUnsetBitrate = true;
                }
                sumOfBitrate += videoInfo.getBitrate();
            }
            // Example: entries 320x180 at 300 and 1280x720 at 1500 give 1800. If either bitrate
            // were -1, the value from setVideoBandWidth would stay. With no entries at all, the
            // flag stays false and the bandwidth becomes 0.
            videoBandWidth = hasUnsetBitrate ? videoBandWidth : sumOfBitrate;
            // Resets a null passed to setVideoProfile or setVideoStreamType to the same default
            // the fields start with.
            if (videoProfile == null) {
                videoProfile = VideoProfile.BIG;
            }
            if (videoStreamType == null) {
                videoStreamType = VideoStreamType.CAMERA;
            }
            // Logged after the bandwidth is worked out, so the line shows the derived
            // videoBandWidth and the sorted resolutions.
            LogUtil.i(TAG, toString());
            // Video level is always NONE here; that value must be set on the config itself.
            // Analysis is taken from setAnalysis, or "" when none was given.
            return new VloudStreamConfig(streamId, subjectHasVideo, subjectHasAudio, subjectVideoEnable, subjectAudioEnable, audioCodec, videoCodec, fps, audioBandWidth, videoBandWidth,
                    videoInfoArr, videoInfos.size(),
                    videoProfile, videoStreamType, audioProcessing, audioNack, audioRedundancy, VideoLevel.NONE, analysis != null ? analysis : "", audioProcessConfig, degradationPreference);
        }

        @Override
        public String toString() {
            // Resolutions are printed as widthxheight without their bitrates. videoStreamCount is
            // taken from the current list size, and the audio processing map is not included.
            StringBuilder result = new StringBuilder();
            result.append("streamId: ").append(streamId).append("; ")
                    .append("subjectHasVideo: ").append(subjectHasVideo).append("; ")
                    .append("subjectHasAudio: ").append(subjectHasAudio).append("; ")
                    .append("subjectVideoEnable: ").append(subjectVideoEnable).append("; ")
                    .append("subjectAudioEnable: ").append(subjectAudioEnable).append("; ")
                    .append("audioCodec: ").append(audioCodec).append("; ")
                    .append("videoCodec: ").append(videoCodec).append("; ")
                    .append("audioBandWidth: ").append(audioBandWidth).append("; ")
                    .append("videoBandWidth: ").append(videoBandWidth).append("; ")
                    .append("fps: ").append(fps).append("; ");
            result.append("resolutions: ");
            for (VideoInfo videoInfo : videoInfos) {
                result.append("[").append(videoInfo.getWidth()).append("x").append(videoInfo.getHeight()).append("]");
            }
            result.append("; ").append("videoStreamCount: ").append(videoInfos.size()).append("; ")
                    .append("videoProfile: ").append(videoProfile).append("; ")
                    .append("videoStreamType: ").append(videoStreamType).append("; ")
                    .append("audioProcessing: ").append(audioProcessing).append("; ")
                    .append("audioNack: ").append(audioNack).append("; ")
                    .append("analysis: ").append(analysis).append("; ")
                    .append("audioRedundancy: ").append(audioRedundancy).append("; ")
                    .append("degradationPreference: ").append(degradationPreference).append("; ");
            return result.toString();
        }

    }
}
