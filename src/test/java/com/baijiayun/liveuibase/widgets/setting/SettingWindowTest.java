/*
 * Drives the settings window against a scripted live room in a landscape Robolectric activity and
 * checks what its pages show and which room calls their switches make. setUp scripts the room's
 * answers and hands the room to the activity's RouterViewModel before any window exists, so a test
 * must add any extra answers before it calls open(). Each test then opens the window, idles the
 * main looper so posted fragment work runs, taps views and compares room.calls, toasts and view
 * states. The last test builds its own activity so that it can recreate it.
 */
package com.baijiayun.liveuibase.widgets.setting;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.liveuibase.FakeRoom;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingNavigationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SettingWindowTest {

    /**
     * Answers are set by method name; roomControlRulesAndLineSwitchThrottle relies on a later
     * answer for a name replacing the one from setUp.
     */
    private final FakeRoom room = new FakeRoom();
    /**
     * The room's getPartnerConfig answer returns this same object, so a test can set its fields,
     * as support720p, after setUp and before open().
     */
    private final LPPartnerConfig partnerConfig = new LPPartnerConfig();
    private FragmentActivity activity;
    private RouterViewModel routerViewModel;
    private SettingWindow window;

    @Before
    public void setUp() {
        // A teacher in a started Multi room is the case the first test expects, with raise-hands
        // on the room-control page; room id 2024 becomes the label text "2024".
        room.answer("getRoomId", 2024L).answer("getPartnerConfig", partnerConfig).answer("isClassStarted", true)
                .answer("isTeacherOrAssistant", true).answer("getType", LPConstants.LPUserType.Teacher)
                .answer("getRoomType", LPConstants.LPRoomType.Multi);
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // Scoped to the activity, so a later
        // ViewModelProvider(activity).get(RouterViewModel.class) on this activity yields this same
        // instance holding the room.
        routerViewModel = new ViewModelProvider(activity).get(RouterViewModel.class);
        routerViewModel.setLiveRoom(room.fake(LiveRoom.class));
    }

    private void open() {
        // The window works with the activity's own support FragmentManager, which is where the
        // recreate test later searches for its navigation fragment.
        window = new SettingWindow(activity, activity.getSupportFragmentManager());
        activity.setContentView(window.getView());
        // Fragment transactions and other posted work run only when the main looper is idled;
        // without this the switches looked up next are not yet in the view tree.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SettingSwitch settingSwitch(int id) {
        // findViewById infers SettingSwitch from the return type, so an id that names another kind
        // of view fails here with ClassCastException.
        return activity.findViewById(id);
    }

    /** The window shows the room's number and, landscape, the camera page; the mic page's switch has a teacher's microphone opened. */
    @Test
    public void opensOnCameraAndSwitchesTheMicrophoneOn() {
        open();
        assertEquals(activity.getString(R.string.bjy_base_setting_class_id, "2024"),
                ((TextView) activity.findViewById(R.id.bjy_base_setting_room_id_textview)).getText().toString());
        assertTrue(activity.findViewById(R.id.bjy_base_setting_camera_open_switch).isShown());

        activity.findViewById(R.id.bjy_base_setting_type_mic).performClick();
        // The tab click posts its page change, so the looper is idled before the mic switch can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        settingSwitch(R.id.bjy_base_setting_mic_open_switch).performClick();
        // Exactly one recorded call: opening the microphone publishes with no arguments and
        // nothing else reaches the room.
        assertEquals(List.of("publish[]"), room.calls);
        assertEquals(Boolean.TRUE, routerViewModel.getActionAttachLocalAudio().getValue());

        // toRoomControl changes page in code rather than through a tab, and the idle after it lets
        // the new page attach.
        window.toRoomControl();
        shadowOf(Looper.getMainLooper()).idle();
        settingSwitch(R.id.bjy_base_setting_forbid_raise_hands_switch).performClick();
        // Only the last call is checked because the earlier publish is still in room.calls.
        assertEquals("requestForbidRaiseHand[true]", room.calls.get(room.calls.size() - 1));
    }

    /** The definitions offered stop at the recorder's highest that the partner allows; a tap asks for the next one. */
    @Test
    public void cameraQualityOffersAllowedDefinitions() {
        partnerConfig.support720p = true;
        room.answer("getMaxVideoDefinition", LPConstants.LPResolutionType._1080)
                .answer("getVideoDefinition", LPConstants.LPResolutionType.HIGH);
        open();
        SettingSwitch quality = settingSwitch(R.id.bjy_base_setting_camera_quality_switch);
        // With a maximum of _1080 and support720p on, the list has four labels and ends at 720P;
        // the current HIGH is position 1.
        assertEquals(List.of("流畅", "高清", "超清", "720P"), quality.getSubOptionList());
        assertEquals(1, quality.getCheckedPosition());
        // One tap moves from position 1 to the next definition, which the room records as _540.
        quality.performClick();
        assertEquals(List.of("setCaptureVideoDefinition[_540]"), room.calls);
    }

    /** A small-group room swaps raise-hands for mute-all; line switches closer than a second are refused with a tip. */
    @Test
    public void roomControlRulesAndLineSwitchThrottle() {
        // Replaces the Multi room type from setUp before the window is built, so the room-control
        // page lays out for a small group.
        room.answer("getRoomType", LPConstants.LPRoomType.SmallGroup);
        open();
        window.toRoomControl();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bjy_base_setting_forbid_all_audio_switch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bjy_base_setting_forbid_raise_hands_switch).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bjy_base_setting_auto_pip_switch).getVisibility());

        SettingSwitch download = settingSwitch(R.id.bjy_base_setting_download_load_switch);
        assertTrue(download.getCheckedStatus());
        // The first tap passes the throttle because no switch has been made yet, and it produces
        // both the room call and an error toast.
        download.performClick();
        assertEquals(List.of("setLinkType[UDP]"), room.calls);
        assertEquals(activity.getString(R.string.bjy_base_setting_switch_link_type_error), ShadowToast.getTextOfLatestToast());
        // A second tap with no clock movement is stopped before the room: the call count stays 1
        // and the frequent-switch toast replaces the error toast.
        download.performClick();
        assertEquals(1, room.calls.size());
        assertEquals(activity.getString(R.string.bjy_base_frequent_error_line), ShadowToast.getTextOfLatestToast());

        // idleFor moves the main looper's clock a full second, which lets the third tap through
        // and records a second UDP request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        download.performClick();
        assertEquals(List.of("setLinkType[UDP]", "setLinkType[UDP]"), room.calls);
    }

    /** The activity made again (a changed setting of the device, or the app's process brought back) restores the window's pages. */
    @Test
    public void pagesComeBackWhenTheActivityIsMadeAgain() {
        // Built through a controller because setupActivity gives no way to recreate; the activity
        // field is replaced so that open() uses this instance.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // The new activity needs its own RouterViewModel holding the room, since the one from
        // setUp belongs to a different activity.
        new ViewModelProvider(activity).get(RouterViewModel.class).setLiveRoom(room.fake(LiveRoom.class));
        open();
        // recreate destroys and rebuilds the activity as on a configuration change;
        // controller.get() then returns the new instance, whose fragment manager is searched.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingNavigationFragment));
    }
}
