package com.baijiayun.blive.context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BLiveTest {

    @After
    public void tearDown() {
        BLive.destroySharedInstance();
    }

    @Test
    public void onlyAnAnchorMayPublish() {
        BLive bLive = BLive.sharedInstance(RuntimeEnvironment.getApplication());
        assertEquals(-72, bLive.muteLocalAudio(true).getCode()); // no anchor params entered

        bLive.setPureWebrtc(true); // pure WebRTC mode always joins as anchor
        assertNull(bLive.muteLocalAudio(true));
    }
}
