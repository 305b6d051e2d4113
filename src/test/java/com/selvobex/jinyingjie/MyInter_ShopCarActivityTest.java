/*
 * Follows the points mall from its goods list to an item's detail and through redeeming it. The
 * detail is built from the intent the list started, so it gets the list's id and points extras.
 * Redeeming goes through a confirm dialog, then closes the detail with a success toast. A redeem
 * tapped before the detail has loaded must open no dialog.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.selvobex.jinyingjie.ScreenSteps.until;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInter_ShopCarActivityTest {

    @Test
    public void aRowOpensItsDetailWhereTheItemIsRedeemed() throws Exception {
        Backend backend = Backend.start(new File("src/test/resources/screens/points"));
        MyInter_ShopCarActivity mall = Robolectric.buildActivity(MyInter_ShopCarActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.recyclerview);
        // Waits until the first row is bound, which happens once the list reply has come.
        until(() -> goods.findViewHolderForAdapterPosition(0) != null);

        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertEquals(MyInter_ShopCarDetailActivity.class.getName(), next.getComponent().getClassName());
        // "100" is the row's points value, passed to the detail as a string.
        assertEquals("100", next.getStringExtra("number"));

        Activity detail = Robolectric.buildActivity(MyInter_ShopCarDetailActivity.class, next).setup().get();
        until(() -> "笔记本".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        detail.findViewById(R.id.bt).performClick();
        // The right button of the confirm dialog goes ahead with redeeming.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        until(detail::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The convert request is the third request the Backend received across both screens.
        Backend.Request sent = backend.requests().get(2);
        assertEquals("/api/PointReward/PointRewardConvert g5", sent.path + " " + sent.params.get("goods_id"));
    }

    /** Redeem tapped before the item's detail has come (here none comes) does nothing. */
    @Test
    public void redeemBeforeTheDetailDoesNothing() throws Exception {
        // This folder has no reply for the item's detail, so the screen never gets one.
        Backend.start(new File("src/test/resources/screens/newyear"));
        Intent intent = new Intent().putExtra("id", "g5").putExtra("number", "100");
        Activity detail = Robolectric.buildActivity(MyInter_ShopCarDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.bt).performClick();
        // No dialog means the tap was ignored.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
