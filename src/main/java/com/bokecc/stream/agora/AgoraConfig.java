/*
 * Holds process-wide video settings for the Agora engine: the SDK version read once at class load,
 * a mutable enable flag, beauty-filter levels, preset encoder sizes and a uid key. beautyOptions
 * names level constants declared below it, and gets their values because they are compile-time
 * constants.
 */
package com.bokecc.stream.agora;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 视频sdk的主要设置参数
 */
public class AgoraConfig
{
	public static final String sdkVersion;

	static
	{
		String version;

		// Any Throwable from the SDK call is caught, so loading this class does not fail on it and
		// sdkVersion reads "undefined" instead.
		try
		{
			version = RtcEngine.getSdkVersion();// 获取当前的agora版本
		}
		catch (Throwable e)
		{
			version = "undefined";
		}

		// Assigning through the local leaves the final field assigned exactly once on both paths.
		sdkVersion = version;
	}

	public static boolean enabled = true;

	/**
	 * agora的美颜属性参数
	 */
	public static final BeautyOptions beautyOptions = new BeautyOptions(AgoraConfig.lighteningLevel,
			AgoraConfig.smoothnessLevel, AgoraConfig.rednessLevel, AgoraConfig.sharpnessLevel);

	/**
	 * 美颜明暗对比度
	 */
	public static final int lighteningLevel = 1;

	/**
	 * 磨皮强度
	 */
	public static final float smoothnessLevel = 0.7F;

	/**
	 * 红润度
	 */
	public static final float rednessLevel = 0.5F;

	/**
	 * 锐化强度
	 */
	public static final float sharpnessLevel = 0.1F;

	/**
	 * 对比度
	 */
	public static final float contrastLevel = 1F;

	/**
	 * 饱和度
	 */
	public static final float saturationLevel = 1f;

	/**
	 * 亮度
	 */
	public static final float brightnessLevel = 1f;

	/**
	 * 预设的video分辨率
	 */
	public static VideoEncoderConfiguration.VideoDimensions[] presetVideoDimensions = { VideoEncoderConfiguration.VD_1280x720,
			VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.VD_320x240,
			new VideoEncoderConfiguration.VideoDimensions(1920, 1080) };

	public static final String uidKey = "pOCXx_uid";
}
