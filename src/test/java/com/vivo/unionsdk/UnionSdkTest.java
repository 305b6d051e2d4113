package com.vivo.unionsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.vivo.unionsdk.init.SdkInitManager;
import com.vivo.unionsdk.lifecycle.GameLifecycleManager;
import com.vivo.unionsdk.manager.ConnectDegradeManager;
import com.vivo.unionsdk.manager.PrivacyManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A payment asked for while the client loads waits for it; a repeat within a second is dropped. */
    @Test
    public void aPaymentMadeDuringInitRunsOnceTheClientIsLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        // Init starts loading the client, and both payments below are asked for before it has
        // loaded.
        SdkInitManager.getInstance().init(context, "app-key", new VivoConfigInfo());
        VivoPayInfo order = new VivoPayInfo.Builder().setCpOrderNo("o-1").build();
        SdkInitManager.getInstance().getClient().payV2(activity, order, (code, result) -> answers.add(code));
        // The same order again at once falls within the one-second window, so it must produce no
        // answer.
        SdkInitManager.getInstance().getClient().payV2(activity, order, (code, result) -> answers.add(code));

        long end = System.currentTimeMillis() + 5000;
        // Wait up to 5 s for the first answer, then idle once more so that a second answer, had
        // one come, would show in the list.
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-1), answers);
    }

    /** Consent withheld, then given; on a phone of another maker the H5 path is taken unless the agreement type is 2. */
    @Test
    public void privacyConsentAndThePathItLeadsTo() {
        PrivacyManager privacy = PrivacyManager.getInstance();
        // Consent given as false must read as not agreed until onPassed is called.
        privacy.setPrivacy(false, 1);
        assertFalse(privacy.isPrivacyAgreed());
        privacy.onPassed(context);
        assertTrue(privacy.isPrivacyAgreed());

        // The Robolectric device does not report that maker, so type 1 takes the H5 path and type
        // 2 does not.
        assertTrue(ConnectDegradeManager.getInstance().shouldUseH5Model(context, 1));
        assertFalse(ConnectDegradeManager.getInstance().shouldUseH5Model(context, 2));
    }

    /** A new listener is told the events up to the current state, once each; a repeated state is not emitted again. */
    @Test
    public void aLateListenerIsToldTheEventsSoFar() {
        GameLifecycleManager lifecycle = GameLifecycleManager.getInstance();
        List<Integer> seen = new ArrayList<>();
        // State 4 is emitted before any listener exists. The new listener is then told 1 to 4,
        // once each, through the main looper, which is why the looper is idled.
        lifecycle.emitEvent(4);
        lifecycle.addListener(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 3, 4), seen);
        // Repeating 4 emits nothing, while 5 reaches the listener without idling the looper.
        lifecycle.emitEvent(4);
        lifecycle.emitEvent(5);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), seen);
    }
}
