/*
 * Tests WritingBoardWrapper against proxied LiveRoom and ZXYBVM objects: the board reports BLE as
 * its connect type, and its connect status comes from a subject that the test drives. The config
 * needs all six icons, for BLE and USB in connect, disconnect and sleep states. Until the last one
 * is set, status events change nothing and reach no callback; after that, the icon is set at once
 * and then follows each status, with a toast and a callback on success.
 */
package com.baijiayun.liveuibase.toolbox.zxyb;

import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WritingBoardWrapperTest {

    /**
     * Reads the resource id that the drawable was created from, through its Robolectric shadow.
     */
    private static int iconRes(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The board's icon follows its connection only once every icon of the config is set; a connected Bluetooth board shows its icon and a toast. */
    @Test
    public void iconFollowsTheConnectionOnceTheConfigIsComplete() {
        PublishSubject<LPConstants.ZXYBConnectStatus> status = PublishSubject.create();
        // getConnectType is fixed to TYPE_BLE, so only the BLE icons are expected; other
        // Observable getters never emit, and everything else returns null.
        LiveRoom.ZXYBVM board = (LiveRoom.ZXYBVM) Proxy.newProxyInstance(LiveRoom.class.getClassLoader(), new Class<?>[]{LiveRoom.ZXYBVM.class},
                (p, m, a) -> m.getName().equals("getObservableOfConnectStatus") ? status
                        : m.getName().equals("getConnectType") ? LPConstants.ZXYBConnectType.TYPE_BLE
                        : m.getReturnType() == Observable.class ? Observable.never() : null);
        // Only getZxybvm answers; every other LiveRoom call returns null.
        LiveRoom room = (LiveRoom) Proxy.newProxyInstance(LiveRoom.class.getClassLoader(), new Class<?>[]{LiveRoom.class},
                (p, m, a) -> m.getName().equals("getZxybvm") ? board : null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView icon = new ImageView(activity);
        WritingBoardWrapper wrapper = new WritingBoardWrapper(activity, room, icon);
        List<LPConstants.ZXYBConnectStatus> reported = new ArrayList<>();
        wrapper.setConnectStateCallback(reported::add);

        WritingBoardWrapper.Config config = new WritingBoardWrapper.Config();
        // Five of the six icons are set; the USB sleep icon is left out on purpose so the config
        // is incomplete.
        config.setBleConnectResId(R.drawable.base_answer_true_icon);
        config.setBleDisconnectResId(R.drawable.base_answer_false_icon);
        config.setBleSleepResId(R.drawable.bjy_base_ic_at_all);
        config.setUsbConnectResId(R.drawable.bjy_base_bg_pk_result_left);
        config.setUsbDisconnectResId(R.drawable.bjy_base_bg_pk_result_right);
        wrapper.setConfig(config);
        // With the config incomplete, a success event is expected to set no icon and report
        // nothing.
        status.onNext(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.getDrawable());
        assertEquals(0, reported.size());

        // Setting the sixth icon completes the config.
        config.setUsbSleepResId(R.drawable.base_answer_rank_first_icon);
        wrapper.setConfig(config);
        // The icon is set at once to the BLE disconnect state, so the earlier success event was
        // not kept.
        assertEquals(R.drawable.base_answer_false_icon, iconRes(icon));
        // The same success event now gives the connect icon, the toast and one callback.
        status.onNext(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.base_answer_true_icon, iconRes(icon));
        assertEquals(activity.getString(R.string.base_live_writing_board_connect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(LPConstants.ZXYBConnectStatus.CONNECT_STATUS_SUCCESS), reported);
        // Drops the subscriptions to the board's events.
        wrapper.onDestroy();
    }
}
