/*
 * Opens a push notification through the receiver's callback and checks that the main screen is
 * started next. The message has no fields set, so nothing in the test depends on its content.
 */
package com.selvobex.service;

import android.content.Intent;

import com.selvobex.home.New_MainActivityA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void openingANotificationOpensTheMainScreen() {
        PushMessageReceiver service = Robolectric.buildService(PushMessageReceiver.class).create().get();
        NotificationMessage message = new NotificationMessage();

        service.onNotifyMessageOpened(service, message);

        // The start is read from the application's shadow because the receiver is passed itself as
        // the context, not an activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(New_MainActivityA.class.getName(), next.getComponent().getClassName());
    }
}
