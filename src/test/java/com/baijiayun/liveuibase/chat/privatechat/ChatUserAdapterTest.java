/*
 * Drives ChatUserAdapter through an inline presenter whose list holds a teacher, an "@" entry and
 * a null at the end. One view holder is created and then rebound from position 0 to position 1, so
 * the checks on the same itemView show that each bind resets the name, tags and background. The
 * null at position 2 gets its own view type, whose row carries a progress view. The click listener
 * records the index and the model, which confirms which row a click reports.
 */
package com.baijiayun.liveuibase.chat.privatechat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.liveuibase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ChatUserAdapterTest {

    /**
     * Number is set equal to the id, so the "@" user starts with number "@" and the test can see
     * the adapter rewrite it.
     */
    private static LPUserModel user(String id, String name, LPConstants.LPUserType type) {
        LPUserModel user = new LPUserModel();
        user.userId = id;
        user.name = name;
        user.number = id;
        user.avatar = "//img.example/" + id + ".png";
        user.type = type;
        return user;
    }

    /** The private-chat list shows users with their role tags, marks the one being chatted with, names "@" everyone, and ends on a load-more row. */
    @Test
    public void listsUsersWithTagsAndLoadMoreRow() {
        Context context = RuntimeEnvironment.getApplication();
        LPUserModel teacher = user("t1", "Wang", LPConstants.LPUserType.Teacher);
        LPUserModel everyone = user("@", "", LPConstants.LPUserType.Student);
        List<IUserModel> users = Arrays.asList(teacher, everyone, null);
        ChatUserAdapter adapter = new ChatUserAdapter(context, new ChatUsersContract.Presenter() {
            public IUserModel getUser(int position) { return users.get(position); }
            public int getCount() { return users.size(); }
            public IUserModel getPrivateChatUser() { return teacher; }
            // The teacher label is empty and the assistant label is null, yet the test expects the
            // teacher tag to read the live_teacher string, so an empty label must fall back to
            // that text.
            public String getTeacherLabel() { return ""; }
            public String getAssistantLabel() { return null; }
        });
        List<Object> clicked = new ArrayList<>();
        // Index is added before model, so clicked.get(0) holds the position and clicked.get(1)
        // holds the user.
        adapter.setItemClickListener((index, model, view) -> clicked.addAll(List.of(index, model)));
        FrameLayout parent = new FrameLayout(context);

        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        View item = row.itemView;
        assertEquals("Wang", ((TextView) item.findViewById(R.id.item_chat_user_name)).getText().toString());
        TextView teacherTag = item.findViewById(R.id.item_chat_user_teacher_tag);
        assertEquals(View.VISIBLE, teacherTag.getVisibility());
        assertEquals(context.getString(R.string.live_teacher), teacherTag.getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.item_chat_user_assist_tag).getVisibility());
        // The highlighted background is expected here because getPrivateChatUser returns this same
        // teacher object.
        assertEquals(context.getColor(R.color.base_main_color_layer_20), ((ColorDrawable) item.findViewById(R.id.item_private_chat_user).getBackground()).getColor());
        item.findViewById(R.id.item_private_chat_user).performClick();
        assertEquals(0, clicked.get(0));
        assertSame(teacher, clicked.get(1));

        // Rebinding the same holder checks that the tag and background set for the teacher are
        // undone for a plain row.
        adapter.bindViewHolder(row, 1);
        assertEquals(context.getString(R.string.bjy_base_at_all), ((TextView) item.findViewById(R.id.item_chat_user_name)).getText().toString());
        // The model itself is checked: binding the "@" row is expected to change its number from
        // "@" to "all".
        assertEquals("all", everyone.number);
        assertEquals(View.GONE, teacherTag.getVisibility());
        assertEquals(context.getColor(R.color.base_transparent), ((ColorDrawable) item.findViewById(R.id.item_private_chat_user).getBackground()).getColor());

        // Position 2 holds null, and the test expects that to map to the load-more view type.
        RecyclerView.ViewHolder loading = adapter.createViewHolder(parent, adapter.getItemViewType(2));
        adapter.bindViewHolder(loading, 2);
        assertNotNull(loading.itemView.findViewById(R.id.item_chat_user_progress));
    }
}
