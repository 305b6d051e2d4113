/*
 * Runs each captured frame through an optional listener hook and then, while beauty processing is
 * enabled, through a GPU filter chain of an OES input filter followed by a beautify filter.
 * Texture frames are drawn into an offscreen FrameBuffer sized to the frame, and a new RGB texture
 * frame wrapping that buffer's texture is returned with the source transform, rotation and
 * timestamp. The chain is built by init and torn down by release, driven by the capturer start and
 * stop callbacks. The beauty observer callbacks toggle enableVpp and tune the filter levels, and
 * startLock keeps stop from tearing down GL objects while a frame is being filtered.
 */
package org.jaltavia.webrtc.sdk.video;

import android.opengl.GLES20;
import android.os.Handler;

import com.baijiayun.RendererCommon;
import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;
import com.baijiayun.gpuimage.FrameBuffer;
import com.baijiayun.gpuimage.GPUImageBeautifyFilter;
import com.baijiayun.gpuimage.GPUImageFilterGroup;
import com.baijiayun.gpuimage.GPUImageOesInputFilter;
import com.baijiayun.gpuimage.OpenGlUtils;
import com.baijiayun.gpuimage.TextureRotationUtil;
import com.baijiayun.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.jaltavia.webrtc.sdk.VloudClient;

public class GPUImageProcessor implements VloudVideoProcessor, IBeautyObserver {

  private static final String TAG = "GPUImageProcessor";
  private final Object startLock = new Object();
  /**
   * Direct, native-order buffers at 4 bytes per float, rewound to position 0 so GL reads the
   * coordinates from the start.
   */
  private final FloatBuffer cubeBuffer;
  private final FloatBuffer textureBuffer;
  private GPUImageFilterGroup gpuImageGroup;
  private Handler toI420Handler;
  private IVideoFrameListener videoFrameListener;
  private YuvConverter yuvConverter;
  private int frameWidth;
  private int frameHeight;
  private FrameBuffer frameBuffer;
  // 美化滤镜
  private GPUImageBeautifyFilter beautifyFilter;
  // OES格式转换滤镜
  private GPUImageOesInputFilter oesInputFilter;

  /**
   * Guards init so the filter group is built once; release clears it so the next capturer start
   * rebuilds the group.
   */
  private boolean isInit;
  private boolean enableVpp;

  /**
   * The handler and yuvConverter are handed to every output TextureBufferImpl for its later
   * conversion to I420.
   */
  public GPUImageProcessor(Handler handler) {
    this.toI420Handler = handler;
    cubeBuffer =
        ByteBuffer.allocateDirect(OpenGlUtils.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    cubeBuffer.put(OpenGlUtils.CUBE).position(0);

    textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_NO_ROTATION.length * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer();
    textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);

    this.yuvConverter = new YuvConverter();

    init();
  }

  public YuvConverter getYuvConverter() {
    return yuvConverter;
  }

  public void setVideoFrameListener(IVideoFrameListener videoFrameListener) {
    this.videoFrameListener = videoFrameListener;
  }

  private VideoFrame processTextureFrame(VideoFrame frame) {
    if (gpuImageGroup == null) {
      return null;
    }
    TextureBufferImpl textureBuffer = (TextureBufferImpl) frame.getBuffer();

    // frameWidth and frameHeight start at 0 and release resets them to 0, so the first frame
    // always allocates a framebuffer; a later switch, for example from 1280x720 to 640x480,
    // destroys the old one and resizes the chain.
    if (frameWidth != textureBuffer.getWidth() || frameHeight != textureBuffer.getHeight()) {
      frameWidth = textureBuffer.getWidth();
      frameHeight = textureBuffer.getHeight();
      gpuImageGroup.onOutputSizeChanged(frameWidth, frameHeight);

      if (frameBuffer != null) {
        frameBuffer.destroy();
      }
      frameBuffer =  new FrameBuffer(frameWidth, frameHeight);
      frameBuffer.init();
    }


    // The OES texture's transform is applied while sampling, and the same matrix is attached to
    // the output buffer.
    gpuImageGroup.setTextureTransform(RendererCommon.convertMatrixFromAndroidGraphicsMatrix(textureBuffer.getTransformMatrix()));
    gpuImageGroup.draw(
        textureBuffer.getTextureId(), frameBuffer.getFrameBufferId(), cubeBuffer, this.textureBuffer);
    // Blocks until all GL drawing has completed, so the framebuffer texture is fully rendered
    // before it is handed on.
    GLES20.glFinish();

    VideoFrame.TextureBuffer buffer =
        new TextureBufferImpl(frameWidth, frameHeight, VideoFrame.TextureBuffer.Type.RGB,
            frameBuffer.getTextureId(), textureBuffer.getTransformMatrix(), toI420Handler,
            yuvConverter, null);

    return new VideoFrame(buffer, frame.getRotation(), frame.getTimestampNs());
  }

  private void init() {
    if (isInit) {
      return;
    }
    LogUtil.d(TAG, "init");
    gpuImageGroup = new GPUImageFilterGroup();
    oesInputFilter = new GPUImageOesInputFilter();
    gpuImageGroup.addFilter(oesInputFilter);
    beautifyFilter = new GPUImageBeautifyFilter();
    gpuImageGroup.addFilter(beautifyFilter);
    // The starting enabled state comes from the beauty manager; onEnabled changes it afterwards.
    enableVpp = VloudClient.getVloudBeautyManager().isEnabled();
    isInit = true;
  }

  private void release() {
    LogUtil.d(TAG, "release");
    if (gpuImageGroup != null) {
      gpuImageGroup.destroy();
      gpuImageGroup = null;
    }
    if (frameBuffer != null) {
      frameBuffer.destroy();
      frameBuffer = null;
    }
    // Zeroing the size forces processTextureFrame to allocate a new framebuffer after the next
    // init.
    frameWidth = 0;
    frameHeight = 0;
    isInit = false;
  }

  @Override
  public VideoFrame processorVideoFrame(VideoFrame input) {
    // The listener sees every frame, even while beauty processing is off, and its returned frame
    // replaces the input.
    if (videoFrameListener != null) {
      input = videoFrameListener.onProcessVideoFrame(input);
    }
    if (!enableVpp) {
      return input;
    }
    synchronized (startLock) {
      // Checked again under the lock because stop may have cleared enableVpp after the unlocked
      // check.
      if (!enableVpp) {
        return input;
      }
      // Only texture-backed frames are filtered; any other buffer type is returned unchanged.
      if (input.getBuffer() instanceof VideoFrame.TextureBuffer) {
        return processTextureFrame(input);
      }
    }
    return input;
  }

  @Override
  public void start() {
    synchronized (startLock) {
    }
  }

  @Override
  public void stop() {
    // Held under startLock so no processTextureFrame call is running while the filter group and
    // framebuffer are destroyed.
    synchronized (startLock) {
      enableVpp = false;
      release();
      toI420Handler = null;
      yuvConverter = null;
    }
  }

  @Override
  public void onCapturerStarted(boolean success) {
    // Rebuilds the chain if an earlier capturer stop released it.
    init();
    if (gpuImageGroup != null) {
      gpuImageGroup.ifNeedInit();
    }
    if (videoFrameListener != null) {
      videoFrameListener.onCapturerStarted(success);
    }
  }

  @Override
  public void onCapturerStopped() {
    // The listener is told before the GL resources are released.
    if (videoFrameListener != null) {
      videoFrameListener.onCapturerStopped();
    }
    release();
  }

  @Override
  public void onEnabled(boolean enabled) {
    LogUtil.d(TAG, "set enabled: " + enabled);
    // Written without the lock; processorVideoFrame reads it again inside startLock.
    enableVpp = enabled;
  }

  @Override
  public void onBeautyLevelUpdated(float level) {
    LogUtil.d(TAG, "set beauty level: " + level);
    if (beautifyFilter != null) {
      beautifyFilter.setBeautyLevel(level);
    }
  }

  @Override
  public void onWhitenessLevelupdated(float level) {
    LogUtil.d(TAG, "set whiteness level: " + level);
    if (beautifyFilter != null) {
      beautifyFilter.setWhitenessLevel(level);
    }
  }

}
