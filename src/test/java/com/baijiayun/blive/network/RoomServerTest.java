/*
 * Tests RoomServer's request ordering with Robolectric. A request made before login is held until
 * the login reply and is then sent with the next id. A reply that arrives early is kept until the
 * replies to earlier requests have been handled.
 */
package com.baijiayun.blive.network;

import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.context.BLiveDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomServerTest {

    @Test
    public void requestsWaitForLoginAndRepliesAreHandledInRequestOrder() {
        RoomServer server = new RoomServer();
        List<String> seen = new ArrayList<>();
        server.getSubjectOfSwitchRole().subscribe(user -> seen.add("role:" + user.getRoleType()));
        server.getSubjectOfStopMixTranscode().subscribe(taskId -> seen.add("stop:" + taskId));

        server.switchRole(BLiveDef.BLiveRoleType.BLiveRoleAnchor); // parked until the login reply
        server.login(new LoginReq("12@3", "u1", 1, "token", new BLiveDef.BLiveExtraParams())); // id 1
        server.onMessage(null, "{\"id\":1,\"result\":{\"code\":0,\"callId\":\"c1\"}}"); // resends switchRole as id 2
        server.stopMixTranscode("t1"); // id 3

        server.onMessage(null, "{\"id\":3,\"result\":{\"taskId\":\"t1\"}}"); // early reply waits for id 2
        assertTrue(seen.isEmpty());
        // The id-2 reply releases both subjects: the role change is emitted first and the held
        // id-3 reply after it, which the list order checks.
        server.onMessage(null, "{\"id\":2,\"result\":{\"code\":0,\"userId\":\"u1\",\"roleType\":\"1\"}}");
        assertEquals(Arrays.asList("role:BLiveRoleAnchor", "stop:t1"), seen);
    }
}
