/*
 * Watches system volume-change broadcasts and reports changes to the music and voice-call streams
 * to one listener. Callers set the listener, call registerReceiver, and later call
 * unregisterReceiver, which also drops the listener. The private receiver reads the stream type
 * and the new and previous volume from the broadcast extras. It suppresses a report when a
 * stream's new volume equals the last one it reported. It holds the observer only weakly, so
 * broadcasts arriving after the observer is collected are ignored.
 */
package org.jaltavia.webrtc.sdk.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Use Android's broadcast to detect system audio changes
 */
public class VolumeChangeObserver {
  private final Context context;
  private final AudioManager audioManager;

  public static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";
  private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
  public static final String EXTRA_PREV_VOLUME_STREAM_VALUE = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";
  private static final String EXTRA_VOLUME_STREAM_TYPE_ALIAS = "android.media.EXTRA_VOLUME_STREAM_TYPE_ALIAS";
  private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";


  private boolean registerd;
  private VolumeChangeListener volumeChangeListener;
  private VolumeBroadcastReceiver volumeBroadcastReceiver;

  public VolumeChangeObserver(Context context) {
    this.context = context;
    this.audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
  }

  public int getCurrentVolumeByType(final int streamType) {
    // Returns -1 when no AudioManager was obtained; the max getter returns 15 in that case.
    return audioManager != null ? audioManager.getStreamVolume(streamType) : -1;
  }

  public int getMaxVolumeByType(final int streamType) {
    return audioManager != null ? audioManager.getStreamMaxVolume(streamType) : 15;
  }

  public VolumeChangeListener getVolumeChangeListener() {
    return volumeChangeListener;
  }

  public void setVolumeChangeListener(VolumeChangeListener mVolumeChangeListener) {
    this.volumeChangeListener = mVolumeChangeListener;
  }

  public void registerReceiver() {
    // Each registration creates a new receiver, so its last-reported volumes start empty.
    volumeBroadcastReceiver = new VolumeBroadcastReceiver(this);
    IntentFilter intent = new IntentFilter();
    intent.addAction(VOLUME_CHANGED_ACTION);
    this.context.registerReceiver(volumeBroadcastReceiver, intent);
    this.registerd = true;
  }

  public void unregisterReceiver() {
    // If unregistering throws, the exception is printed and every field is left as it was, so
    // registerd stays true.
    if (this.registerd) {
      try {
        this.context.unregisterReceiver(volumeBroadcastReceiver);
        volumeBroadcastReceiver.clear();
        volumeBroadcastReceiver = null;
        // The listener is cleared too, so it must be set again before a later registerReceiver.
        volumeChangeListener = null;
        this.registerd = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private static class VolumeBroadcastReceiver extends BroadcastReceiver {
    private final WeakReference<VolumeChangeObserver> volumeChangeObserver;
    private Map<Integer, Integer> streamVolume;

    public VolumeBroadcastReceiver(VolumeChangeObserver volumeChangeObserver) {
      this.volumeChangeObserver = new WeakReference<>(volumeChangeObserver);
      streamVolume = new HashMap<>();
    }

    public void clear() {
      streamVolume.clear();
    }

    /**
     * The first value seen for a stream always notifies and is stored; e.g. music 5 notifies,
     * music 5 again is skipped, music 6 notifies. Values are compared after unboxing.
     */
    private boolean shouldNotify(int streamType, int volumeValue) {
      if (streamVolume.containsKey(streamType) && streamVolume.get(streamType) == volumeValue) {
        return false;
      }
      streamVolume.put(streamType, volumeValue);
      return true;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
        int streamType = -1;
        int streamAlias = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE_ALIAS, -1);
        // The alias extra takes priority over the stream type; -1 marks a missing extra.
        if (streamAlias != -1) {
          streamType = streamAlias;
        } else {
          streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
        }

        if (AudioManager.STREAM_MUSIC == streamType ||
            AudioManager.STREAM_VOICE_CALL == streamType) {
          VolumeChangeObserver observer = this.volumeChangeObserver.get();
          if (observer != null) {
            final VolumeChangeListener volumeChangeListenerImpl = observer.getVolumeChangeListener();
            // Events seen while no listener is set never reach shouldNotify, so they do not enter
            // the history.
            if (volumeChangeListenerImpl != null) {
              // Missing volume extras are reported as -1.
              final int volumeValue = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, -1);
              final int prevVolumeValue = intent.getIntExtra(EXTRA_PREV_VOLUME_STREAM_VALUE, -1);
              if (shouldNotify(streamType, volumeValue)) {
                volumeChangeListenerImpl.onVolumeChanged(streamType, volumeValue, prevVolumeValue);
              }
            }
          }
        }
      }
    }
  }

  public interface VolumeChangeListener {
    void onVolumeChanged(int streamType, int volume, int prevVolume);
  }
}
