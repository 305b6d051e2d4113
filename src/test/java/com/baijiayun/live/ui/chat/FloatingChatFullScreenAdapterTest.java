/*
 * Robolectric test of the floating chat adapter, run against fake room objects. Messages are
 * pushed into a PublishSubject, and the main looper is drained so the adapter's updates run. Rows
 * are built and bound directly through the adapter so their text can be read. After four messages
 * only the last three remain, and a revoke then removes one of them by id.
 */
package com.baijiayun.live.ui.chat;

import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingChatFullScreenAdapterTest {

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Object... answers) {
        // answers is a flat list of method names, each followed by the value to return. A method
        // not named there returns false, 0 or null according to its return type, so calls that
        // return boolean, int or an object need no answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            for (int i = 0; i < answers.length; i += 2) if (answers[i].equals(m.getName())) return answers[i + 1];
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
        });
    }

    private static IMessageModel message(String id, String content) {
        LPUserModel from = new LPUserModel();
        from.name = "Li";
        // Every message comes from a user named Li, is of type Text and carries the current time;
        // only the id and content differ.
        return fake(IMessageModel.class, "getId", id, "getContent", content, "getFrom", from,
                "getMessageType", LPConstants.MessageType.Text, "getTime", new Date());
    }

    private static TextView row(FloatingChatFullScreenAdapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((FloatingChatFullScreenAdapter.TextViewHolder) holder).getTextView();
    }

    /** The floating chat lists the room's last three messages as "name:" over the text, with the room's emoji drawn, and drops a revoked one. */
    @Test
    public void listsTheRoomsLastMessages() {
        Context context = RuntimeEnvironment.getApplication();
        PublishSubject<IMessageModel> received = PublishSubject.create();
        PublishSubject<LiveRoom.MessageRevoke> revoked = PublishSubject.create();
        LiveRoom.Expression smile = new LiveRoom.Expression();
        smile.name = "smile";
        smile.key = "wx";
        smile.url = "file:///smile.png";
        LiveRoom room = fake(LiveRoom.class, "getExpressions", List.of(smile), "getChatVM",
                fake(LiveRoom.ChatVM.class, "getObservableOfReceiveMessage", received, "getObservableOfMsgRevoke", revoked));
        FloatingChatFullScreenAdapter adapter = new FloatingChatFullScreenAdapter(context, room);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        adapter.subscribe();
        received.onNext(message("m1", "first"));
        received.onNext(message("m2", "hi [smile]"));
        // [wx] matches the expression's key and [nope] matches no expression, so this row should
        // get exactly one image span.
        received.onNext(message("m3", "third [wx] [nope]"));
        received.onNext(message("m4", "fourth"));
        shadowOf(Looper.getMainLooper()).idle();

        // m4 pushed m1 out, so row 0 holds m2. There [smile] matches the expression's name and is
        // drawn as one image span, while the text keeps the bracketed word.
        assertEquals(3, adapter.getItemCount());
        TextView first = row(adapter, parent, 0);
        assertEquals("Li:\nhi [smile]", first.getText().toString());
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, first.length(), ImageSpan.class).length);
        TextView second = row(adapter, parent, 1);
        assertEquals(1, ((Spanned) second.getText()).getSpans(0, second.length(), ImageSpan.class).length);

        LiveRoom.MessageRevoke revoke = new LiveRoom.MessageRevoke();
        revoke.messageId = "m3";
        revoked.onNext(revoke);
        shadowOf(Looper.getMainLooper()).idle();
        // Revoking m3 leaves m2 and m4, so m4 moves up to row 1.
        assertEquals(2, adapter.getItemCount());
        assertEquals("Li:\nfourth", row(adapter, parent, 1).getText().toString());
        adapter.unSubscribe();
    }
}
