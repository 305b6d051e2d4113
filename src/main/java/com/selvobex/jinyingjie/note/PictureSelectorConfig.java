package com.selvobex.jinyingjie.note;

import android.app.Activity;

import com.selvobex.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Both pickers load thumbnails through Glide at a fixed override size: 160 px in multi mode, 130
 * px in single mode.
 */
public class PictureSelectorConfig {

    // 多图
    public static void initMultiConfig(Activity activity, int maxSum) {
        // Opens the image-only gallery with multi-select capped at maxSum; zero is allowed as the
        // minimum, so the result may hold no images. The result comes back to the activity's
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSum)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 覆盖Glide 加载 heightPx 、widthPx
                .isGif(false)	//是否GIF
                .circleDimmedLayer(false)//是否显示圆形
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .loadImageEngine(GlideEngine.createGlideEngine())// Glide加载方式
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调
    }

    // 单图
    public static void initSingleConfig(Activity activity) {
        // Single-image picker with a circular crop step; the crop frame and grid are hidden
        // because the dimmed circle already marks the crop area. Like the multi picker, it reports
        // under CHOOSE_REQUEST, so a caller using both cannot tell them apart by request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)  // 是否压缩
                .glideOverride(130, 130)// 覆盖Glide 加载 heightPx 、widthPx
                .hideBottomControls(true) // 是否隐藏底部控制栏
                .isGif(false)	//是否GIF
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)//是否显示圆形
                .showCropFrame(false)//是否显示裁剪边框(圆形裁剪时建议设置false)
                .showCropGrid(false)//是否显示裁剪框网格(圆形裁剪时建议设置false)
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
    }

}
