/*
 * Exercises the group-buying screens under Robolectric: a book page, Group_Booking_Book_A; a
 * study-bag page, Group_Booking_StudyBag_A; and a group's details page, GroupDetailsA. Each test
 * starts a Backend from a resources folder, often sets a user id in SPManager, builds the screen
 * with the id extras it reads, and waits until a loaded title or button text appears. Purchase
 * dialogs are reached through ShadowDialog.getLatestDialog and their buttons tapped directly.
 * Results are checked in the request the Backend recorded, or in the PayActivity intent's goodsid,
 * itemCount and is_group_booking extras. Lifecycle calls on ActivityController cover the reload
 * and teardown cases.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupBookingDialogsTest {

    @Test
    public void theBookAndStudyBagDialogsCountUpAndOrderThatMany() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/groupbuy"));
        // The user id is set before the screen is built, so the screen reads it as signed in.
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        Group_Booking_Book_A screen = Robolectric.buildActivity(Group_Booking_Book_A.class,
                new Intent().putExtra("id", "501")).setup().get();
        until(() -> "护理学教材".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));

        // Robolectric's SystemClock.sleep moves its simulated clock on 600 ms before the first
        // tap; it does not block the thread.
        SystemClock.sleep(600);
        screen.findViewById(R.id.add_shop_car).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The count starts at 1, and one add_num tap makes it "2".
        dialog.findViewById(R.id.add_num).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.buy_num)).getText().toString());
        dialog.findViewById(R.id.buy_btn).performClick();

        // The cart add is the second request, at index 1; index 0 was made before the tap.
        until(() -> backend.requests().size() == 2);
        Backend.Request sent = backend.requests().get(1);
        // Joining path, itemId and itemCount into one string checks all three in a single
        // assertion: item 501 from the intent, count 2 from the dialog.
        assertEquals("/Info/addShopCartToSysteem 501 2", sent.path + " " + sent.params.get("itemId") + " " + sent.params.get("itemCount"));

        // Starting from the groupbag folder makes the study-bag page load its own data.
        Backend.start(new File("src/test/resources/screens/groupbag"));
        Group_Booking_StudyBag_A bag = Robolectric.buildActivity(Group_Booking_StudyBag_A.class,
                new Intent().putExtra("id", "s31")).setup().get();
        until(() -> "护士资格学习包".equals(((TextView) bag.findViewById(R.id.goods_name)).getText().toString()));
        bag.findViewById(R.id.buy_now).performClick();
        Dialog bagDialog = ShadowDialog.getLatestDialog();
        bagDialog.findViewById(R.id.add_num).performClick();
        bagDialog.findViewById(R.id.buy_btn).performClick();
        // The study-bag dialog sends no request; buy_btn starts PayActivity directly with goodsid
        // and itemCount as string extras.
        Intent pay = shadowOf(bag).getNextStartedActivity();
        assertEquals(PayActivity.class.getName() + " s31 2", pay.getComponent().getClassName() + " " + pay.getStringExtra("goodsid") + " " + pay.getStringExtra("itemCount"));
    }

    /** The count raised in the book's own dialog, closed with back, does not carry into the group order. */
    @Test
    public void aBookDialogClosedWithBackLeavesTheGroupOrderAtOne() throws Exception {
        Backend.start(new File("src/test/resources/screens/groupbuy"));
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        Group_Booking_Book_A screen = Robolectric.buildActivity(Group_Booking_Book_A.class,
                new Intent().putExtra("id", "501")).setup().get();
        until(() -> "护理学教材".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));

        // buy_now opens the book's own dialog, not the group one, so the count raised here must
        // stay there.
        screen.findViewById(R.id.buy_now).performClick();
        Dialog alone = ShadowDialog.getLatestDialog();
        alone.findViewById(R.id.add_num).performClick();
        // Back on the dialog dismisses it; idling the looper lets the dismissal finish before the
        // group dialog is opened.
        alone.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.pt_book).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_btn).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        // Expected "501 1 1": item 501, count 1 although the closed dialog reached 2, and
        // is_group_booking 1 read as an int.
        assertEquals("501 1 1", pay.getStringExtra("goodsid") + " " + pay.getStringExtra("itemCount") + " " + pay.getIntExtra("is_group_booking", 0));
    }

    /** A course picked off in the study bag's group dialog reaches the group order. */
    @Test
    public void aPickInTheStudyBagsGroupDialogReachesTheOrder() throws Exception {
        Backend.start(new File("src/test/resources/screens/groupbag_pick"));
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        Group_Booking_StudyBag_A bag = Robolectric.buildActivity(Group_Booking_StudyBag_A.class,
                new Intent().putExtra("id", "s31")).setup().get();
        until(() -> "护士资格学习包".equals(((TextView) bag.findViewById(R.id.goods_name)).getText().toString()));

        bag.findViewById(R.id.pt_study).performClick();
        Dialog group = ShadowDialog.getLatestDialog();
        GridView courses = group.findViewById(R.id.studyDialog_gridView);
        // getView(0, null, courses) builds the first course row from the adapter, so the tap
        // reaches the select listener bound to that row.
        courses.getAdapter().getView(0, null, courses).findViewById(R.id.studyDialog_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        group.findViewById(R.id.buy_btn).performClick();
        Intent pay = shadowOf(bag).getNextStartedActivity();
        // goodsid must carry the picked course after the bag id, and is_group_booking must be 1.
        assertEquals("s31_c13 1", pay.getStringExtra("goodsid") + " " + pay.getIntExtra("is_group_booking", 0));
    }

    /** Leaving the study bag's group page after its dialog lets go of the dialog's price receiver. */
    @Test
    public void leavingTheStudyBagsGroupPageLetsGoOfItsPriceReceiver() throws Exception {
        Backend.start(new File("src/test/resources/screens/groupbag_pick"));
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        // The controller is kept so the activity can be driven through its teardown after the
        // dialog is opened.
        ActivityController<Group_Booking_StudyBag_A> controller = Robolectric.buildActivity(Group_Booking_StudyBag_A.class,
                new Intent().putExtra("id", "s31")).setup();
        Group_Booking_StudyBag_A bag = controller.get();
        until(() -> "护士资格学习包".equals(((TextView) bag.findViewById(R.id.goods_name)).getText().toString()));
        bag.findViewById(R.id.pt_study).performClick();

        // pause, stop and destroy run the whole teardown in order; afterwards no receiver on the
        // application may match the "updatePrice" action.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("updatePrice")));
    }

    /** A reload that the server refuses leaves the group shown before, and joining it still opens the order dialog. */
    @Test
    public void aRefusedReloadOfAGroupKeepsItsJoinButtonWorking() throws Exception {
        // The Backend from this first start is the one counted below; the later start only changes
        // the folder answers come from.
        Backend backend = Backend.start(new File("src/test/resources/screens/groupdetails"));
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        ActivityController<GroupDetailsA> controller = Robolectric.buildActivity(GroupDetailsA.class,
                new Intent().putExtra("booking_id", "g1").putExtra("join_booking_id", "j1").putExtra("type", 1)).setup();
        GroupDetailsA screen = controller.get();
        until(() -> "我也要参团".equals(((TextView) screen.findViewById(R.id.pt_details_right)).getText().toString()));

        Backend.start(new File("src/test/resources/screens/groupdetails_failed"));
        // Pausing and resuming runs onResume again, now with the failed-details folder behind the
        // backend.
        controller.pause().resume();
        // After exactly one request is counted, the short sleep and idle give the refused answer
        // time to be handled before the join tap.
        until(() -> backend.requests().size() == 1);
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.pt_details_right).performClick();
        // The dialog price "¥ 19.90" can only come from the details loaded before the refused
        // reload.
        assertEquals("¥ 19.90", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goods_price)).getText().toString());
    }

    /** Joining a live course's group whose subject list is empty opens the spec popup. */
    @Test
    public void aLiveCourseWithNoSubjectsOpensItsSpecPopup() throws Exception {
        Backend.start(new File("src/test/resources/screens/groupdetails_live"));
        SPManager.setUserId(RuntimeEnvironment.getApplication(), "u1001");
        GroupDetailsA screen = Robolectric.buildActivity(GroupDetailsA.class,
                new Intent().putExtra("booking_id", "g1").putExtra("join_booking_id", "j1").putExtra("type", 3)).setup().get();
        until(() -> "我也要参团".equals(((TextView) screen.findViewById(R.id.pt_details_right)).getText().toString()));

        // With type 3 and no subjects, the join tap must open a popup window, not a dialog; its
        // title is read from the popup's content view.
        screen.findViewById(R.id.pt_details_right).performClick();
        TextView title = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jinying_titleCourse);
        assertEquals("护士资格直播课", title.getText().toString());
    }

    /** A volume key leaves the group's page open. */
    @Test
    public void aVolumeKeyLeavesTheGroupPageOpen() throws Exception {
        Backend.start(new File("src/test/resources/screens/groupdetails"));
        GroupDetailsA screen = Robolectric.buildActivity(GroupDetailsA.class,
                new Intent().putExtra("booking_id", "g1").putExtra("join_booking_id", "j1")).setup().get();
        until(() -> "3人拼团".equals(((TextView) screen.findViewById(R.id.pt_details_num)).getText().toString()));

        // A full down and up pair of volume-up events must leave the page not finishing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(screen.isFinishing());
    }
}
