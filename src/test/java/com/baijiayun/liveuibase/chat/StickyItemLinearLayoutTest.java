/*
 * Builds StickyItemLinearLayout instances for a text message and an image message. Each message is
 * a proxy IMessageModel answering only type, content and URL, and the listener returns fixed
 * reward text and passes mix text through unchanged. The test toggles between the collapsed and
 * detail layouts and sets the pin count. It reads the inner views by id to check text, indentation
 * and visibility.
 */
package com.baijiayun.liveuibase.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickyItemLinearLayoutTest {

    private static IMessageModel message(LPConstants.MessageType type, String content, String url) {
        // Every other getter, such as the sender, answers null.
        return (IMessageModel) Proxy.newProxyInstance(IMessageModel.class.getClassLoader(), new Class<?>[]{IMessageModel.class},
                (p, m, a) -> m.getName().equals("getMessageType") ? type : m.getName().equals("getContent") ? content
                        : m.getName().equals("getUrl") ? url : null);
    }

    private static StickyItemLinearLayout sticky(Context context, IMessageModel message, boolean image) {
        return new StickyItemLinearLayout(context, 0).initListener(new StickyItemLinearLayout.StickyItemListener() {
            public void onContentClick() { }
            public void onCancelSticky() { }
            public SpannableStringBuilder onGetRewardText(IMessageModel m, TextView t) { return new SpannableStringBuilder("reward"); }
            // Mix text comes back unchanged, so the content checks see the message text plus only
            // what the layout itself adds.
            public SpannableStringBuilder onGetMixText(CharSequence src, TextView t) { return new SpannableStringBuilder(src); }
        }).initValue("Li", message, image);
    }

    /** A pinned message is indented when collapsed and plain in detail; a pinned picture shows a tap-to-view line until opened; the count shows from two pins. */
    @Test
    public void pinnedMessageCollapsesAndOpens() {
        Context context = RuntimeEnvironment.getApplication();
        StickyItemLinearLayout text = sticky(context, message(LPConstants.MessageType.Text, "hello", null), false);
        TextView content = text.getContentView().findViewById(R.id.fragment_chat_sticky_content);
        text.updateLayoutForDetail(false);
        // Collapsed, the content gets two U+3000 ideographic spaces in front and the user line is
        // hidden. Detail drops the prefix and shows the user.
        assertEquals("\u3000\u3000hello", content.getText().toString());
        assertEquals(View.GONE, text.getContentView().findViewById(R.id.fragment_chat_sticky_user).getVisibility());
        text.updateLayoutForDetail(true);
        assertEquals("hello", content.getText().toString());
        assertEquals(View.VISIBLE, text.getContentView().findViewById(R.id.fragment_chat_sticky_user).getVisibility());

        TextView count = text.getContentView().findViewById(R.id.fragment_chat_sticky_count);
        // A count of 1 stays hidden; from 2 up the count shows.
        text.setStickyCount(1);
        assertEquals(View.GONE, count.getVisibility());
        text.setStickyCount(2);
        assertEquals(View.VISIBLE, count.getVisibility());

        StickyItemLinearLayout picture = sticky(context, message(LPConstants.MessageType.Image, "", "https://img.example/a.png"), true);
        View pictureContent = picture.getContentView().findViewById(R.id.fragment_chat_sticky_content);
        // The picture pin shows the tap-to-view string instead of its empty content.
        assertEquals(context.getString(R.string.live_chat_sticky_click_watch_pic), ((TextView) pictureContent).getText().toString());
        picture.updateLayoutForDetail(true);
        // In detail the text line hides and the image view shows.
        assertEquals(View.GONE, pictureContent.getVisibility());
        assertEquals(View.VISIBLE, picture.getContentView().findViewById(R.id.fragment_chat_sticky_image).getVisibility());
    }
}
