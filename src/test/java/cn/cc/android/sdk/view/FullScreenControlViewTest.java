/*
 * Robolectric tests for the full-screen player controls. The first gives the view a proxied player
 * with fixed position, length and buffer values, then checks the time labels and the progress bar
 * after it is shown. The second drags the vertical volume bar from bottom to top and checks that
 * the music stream ends at its maximum.
 */
package cn.cc.android.sdk.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.cc.android.sdk.R;

import com.selvobex.sssdk.view.VerticalSeekBar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's full-screen controls show the position and length (h:mm:ss past an hour) and the bar in thousandths. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenControlViewTest {
    @Test
    public void showsPositionDurationAndProgress() {
        FullScreenControlView view = new FullScreenControlView(RuntimeEnvironment.getApplication());
        // A dynamic proxy answers the player interface by method name; any other method returns
        // null.
        view.setMediaPlayer((FullScreenControlView.MediaPlayerControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{FullScreenControlView.MediaPlayerControl.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "getCurrentPosition": return 3725000L;
                            case "getDuration": return 7200000L;
                            case "getBufferPercentage": return 42;
                            case "isPlaying": return true;
                            case "isShowingPauseAD": return false;
                            default: return null;
                        }
                    }
                }));
        view.hide();
        view.show(0);
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s; 7200000 ms is exactly 2 h.
        assertEquals("1:02:05", ((TextView) view.findViewById(R.id.current_time)).getText().toString());
        assertEquals("2:00:00", ((TextView) view.findViewById(R.id.end_time)).getText().toString());
        SeekBar bar = view.findViewById(R.id.playback_progress);
        // 3725000 / 7200000 is 0.5173, which in thousandths is 517; a 42 percent buffer is 420 of
        // 1000.
        assertEquals(517, bar.getProgress());
        assertEquals(420, bar.getSecondaryProgress());
    }

    @Test
    public void aDragUpTheVolumeBarRaisesTheVolume() {
        FullScreenControlView view = new FullScreenControlView(RuntimeEnvironment.getApplication());
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starting from volume 0 means reaching the maximum can only come from the drag.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        VerticalSeekBar bar = view.findViewById(R.id.full_volume_seekbar);
        // The bar gets a 40 by 300 frame, since onTouchEvent maps y through getHeight and a zero
        // height would give no usable position.
        bar.layout(0, 0, 40, 300);
        long now = SystemClock.uptimeMillis();
        // A press near the bottom (y 290) gives a low progress, and the move to y 0 gives the
        // bar's maximum; the lift ends tracking.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 290, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 0, 0));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
