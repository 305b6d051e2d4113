/*
 * Tests StudyBagDetailsActivity, the detail page of a study package opened by id, with Backend
 * responses taken from goods resource folders. The first test checks the details and that adding
 * to the cart needs a user id stored through SPManager; without one, OneclickLogin starts and
 * nothing is sent. The combo tests open the buy dialog, take the first stage out through its
 * GridView, and check the dialog price before and after adding one more copy. The last test checks
 * that no receiver for updatePrice remains once the page is destroyed.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.GridView;
import android.widget.TextView;

import com.selvobex.application.SPManager;
import com.selvobex.login.OneclickLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudyBagDetailsActivityTest {

    @Test
    public void showsThePackageAndAddsItToTheCartOnlyForASignedInUser() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/goods"));
        StudyBagDetailsActivity screen = Robolectric.buildActivity(StudyBagDetailsActivity.class,
                new Intent().putExtra("id", "s31")).setup().get();
        until(() -> "护士资格学习包".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));
        assertEquals("优惠价：399元", ((TextView) screen.findViewById(R.id.now_price)).getText().toString());
        // The detail request carries type studypackage, the same value that is later sent as
        // itemType.
        assertEquals("studypackage", backend.requests().get(0).params.get("type"));

        screen.findViewById(R.id.add_shop_car).performClick();
        // With no user id stored, the add click starts the login screen.
        assertEquals(OneclickLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Only the detail request has been recorded, so the add was never sent.
        assertEquals(1, backend.requests().size());

        SPManager.setUserId(screen, "u1001");
        // The second add click on the same button comes 600 ms after the first on Robolectric's
        // clock.
        SystemClock.sleep(600);
        screen.findViewById(R.id.add_shop_car).performClick();
        until(() -> ShadowToast.getLatestToast() != null && "添加成功".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
        // Index 1 is right because the add request directly follows the detail request.
        Backend.Request sent = backend.requests().get(1);
        assertEquals("/Info/addShopCartToSysteem", sent.path);
        assertEquals("s31", sent.params.get("itemId"));
        assertEquals("studypackage", sent.params.get("itemType"));
    }

    /** A combo package of two stages: taking one out shows the price of the stage still chosen. */
    @Test
    public void takingOneOfTwoStagesOutShowsThePriceOfTheOtherStage() throws Exception {
        Backend.start(new File("src/test/resources/screens/goods_combo"));
        StudyBagDetailsActivity screen = Robolectric.buildActivity(StudyBagDetailsActivity.class,
                new Intent().putExtra("id", "s32")).setup().get();
        until(() -> "护士资格组合学习包".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));
        // A user id is stored before buy-now, as the first test shows the cart path needs one.
        SPManager.setUserId(screen, "u1001");
        screen.findViewById(R.id.shop_buy_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView stages = dialog.findViewById(R.id.studyDialog_gridView);
        // A row built by getView for stage 0 has its select clicked, which takes that stage out
        // and leaves the other stage, priced 260.0.
        stages.getAdapter().getView(0, null, stages).findViewById(R.id.studyDialog_select).performClick();
        until(() -> "¥ 260.0".equals(((TextView) dialog.findViewById(R.id.goods_price)).getText().toString()));
    }

    /** After a stage is taken out, one more copy adds the price of the stage still chosen. */
    @Test
    public void oneMoreCopyAfterTakingAStageOutAddsThePriceOfTheStageStillChosen() throws Exception {
        Backend.start(new File("src/test/resources/screens/goods_combo"));
        StudyBagDetailsActivity screen = Robolectric.buildActivity(StudyBagDetailsActivity.class,
                new Intent().putExtra("id", "s32")).setup().get();
        until(() -> "护士资格组合学习包".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));
        SPManager.setUserId(screen, "u1001");
        screen.findViewById(R.id.shop_buy_now).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView stages = dialog.findViewById(R.id.studyDialog_gridView);
        stages.getAdapter().getView(0, null, stages).findViewById(R.id.studyDialog_select).performClick();
        until(() -> "¥ 260.0".equals(((TextView) dialog.findViewById(R.id.goods_price)).getText().toString()));
        // One more copy doubles the stage still chosen, 260.0 × 2 = 520.0, and does not double the
        // full combo price.
        dialog.findViewById(R.id.add_num).performClick();
        assertEquals("¥ 520.0", ((TextView) dialog.findViewById(R.id.goods_price)).getText().toString());
    }

    /** A package without images opens its buy dialog, and leaving the page lets go of the dialog's price receiver. */
    @Test
    public void aPackageWithoutImagesOpensItsBuyDialogAndLeavingLetsGoOfItsReceiver() throws Exception {
        Backend.start(new File("src/test/resources/screens/goods_noimage"));
        ActivityController<StudyBagDetailsActivity> controller = Robolectric.buildActivity(StudyBagDetailsActivity.class,
                new Intent().putExtra("id", "s33")).setup();
        StudyBagDetailsActivity screen = controller.get();
        until(() -> "护士资格冲刺包".equals(((TextView) screen.findViewById(R.id.goods_name)).getText().toString()));
        SPManager.setUserId(screen, "u1001");
        screen.findViewById(R.id.shop_buy_now).performClick();
        // The price text of this package has no decimal part, unlike the combo's 260.0.
        assertEquals("¥ 199", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goods_price)).getText().toString());

        // The activity is taken all the way through destroy, where the dialog's receiver has to be
        // released.
        controller.pause().stop().destroy();
        // No receiver on the application may still match an updatePrice broadcast.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("updatePrice")));
    }
}
