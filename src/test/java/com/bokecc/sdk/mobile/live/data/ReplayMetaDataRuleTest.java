/*
 * One Robolectric test that builds a rule from a single JSON string and reads each section back
 * through its getter: prefix, chats, questions, broadcasts and draw.
 */
package com.bokecc.sdk.mobile.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A replay's meta-data rule: each section's files in the rule's order; a bad entry ends its section only. */
@RunWith(RobolectricTestRunner.class)
public class ReplayMetaDataRuleTest {
    @Test
    public void sectionsKeepTheirEntriesUpToABadOne() throws Exception {
        // The second qa entry has no end. Questions therefore stop after qa_0, and the valid qa_2
        // after it is dropped as well. Both chat entries are kept. Because broadcast is a string
        // rather than an array, the broadcast list is empty.
        ReplayMetaDataRule rule = new ReplayMetaDataRule("{\"prefix\":\"r/\","
                + "\"chat\":[{\"start\":0,\"end\":300,\"filename\":\"chat_0.json\"},{\"start\":300,\"end\":600,\"filename\":\"chat_1.json\"}],"
                + "\"qa\":[{\"start\":0,\"end\":900,\"filename\":\"qa_0.json\"},{\"start\":900,\"filename\":\"qa_1.json\"},"
                + "{\"start\":1800,\"end\":2700,\"filename\":\"qa_2.json\"}],"
                + "\"broadcast\":\"none\",\"draw\":{\"module\":\"draw_\",\"global\":\"global.json\",\"count\":3}}");
        assertEquals("r/", rule.getPrefix());
        assertEquals(2, rule.getChats().size());
        assertEquals(300, rule.getChats().get(1).start);
        assertEquals("chat_1.json", rule.getChats().get(1).filename);
        assertEquals(1, rule.getQuestions().size());
        assertEquals("qa_0.json", rule.getQuestions().get(0).filename);
        assertTrue(rule.getBroadcasts().isEmpty());
        // The draw section is an object; its module key becomes moduleName and count is read as an
        // int.
        assertEquals("draw_", rule.getDraw().moduleName);
        assertEquals(3, rule.getDraw().count);
    }
}
