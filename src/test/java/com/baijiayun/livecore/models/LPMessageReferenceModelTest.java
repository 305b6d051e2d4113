/*
 * Checks how LPMessageReferenceModel copies a quoted message: its type derived from the data's
 * type string, its content, sender and recipient. Messages are proxies over IMessageModel that
 * answer only getContent, getData, getFrom and getTo, with every other method returning null. One
 * quote is created and then overwritten through setReferenceModel, so the sender checks compare
 * across both steps.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class LPMessageReferenceModelTest {

    private static IMessageModel message(String content, LPMessageDataModel data, IUserModel from) {
        // getTo always answers "to", which lets the test see that the recipient is copied.
        return (IMessageModel) Proxy.newProxyInstance(IMessageModel.class.getClassLoader(), new Class<?>[]{IMessageModel.class},
                (p, m, a) -> m.getName().equals("getContent") ? content : m.getName().equals("getData") ? data
                        : m.getName().equals("getFrom") ? from : m.getName().equals("getTo") ? "to" : null);
    }

    private static LPMessageDataModel data(String type) {
        LPMessageDataModel data = new LPMessageDataModel();
        data.type = type;
        return data;
    }

    /** A quote is a reward only for gift or cash data; it keeps an LPUserModel sender, and overwriting it keeps the old sender when the new one is no LPUserModel. */
    @Test
    public void quoteKeepsTypeAndSenderRules() {
        LPUserModel li = new LPUserModel();
        li.name = "Li";
        LPMessageReferenceModel quote = LPMessageReferenceModel.newReferenceModel(message("hi", null, li));
        assertEquals(LPConstants.MessageType.Text, quote.getMessageType());
        assertSame(li, quote.getFrom());
        assertEquals("to", quote.getTo());

        // The new sender is a proxy IUserModel, not an LPUserModel, so the quote keeps li. The
        // reward-gift data turns the type to Reward, and the reference comes out null.
        quote.setReferenceModel(message("gift", data("reward-gift"), (IUserModel) Proxy.newProxyInstance(
                IUserModel.class.getClassLoader(), new Class<?>[]{IUserModel.class}, (p, m, a) -> null)));
        assertEquals(LPConstants.MessageType.Reward, quote.getMessageType());
        assertEquals("gift", quote.getContent());
        assertSame(li, quote.getFrom());
        assertNull(quote.getReference());

        // reward-cash also gives Reward, while any other data type, here image, falls back to
        // Text.
        assertEquals(LPConstants.MessageType.Reward, LPMessageReferenceModel.newReferenceModel(message("", data("reward-cash"), null)).getMessageType());
        assertEquals(LPConstants.MessageType.Text, LPMessageReferenceModel.newReferenceModel(message("", data("image"), null)).getMessageType());
        // A null sender leaves the quote's sender null.
        assertNull(LPMessageReferenceModel.newReferenceModel(message("", null, null)).getFrom());
    }
}
