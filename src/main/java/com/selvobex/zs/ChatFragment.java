/*
 * Shows a single text label that names the chat target: the chosen user's name, or everyone when
 * none is chosen. setChatPerson may be called before the view exists; the choice is kept and shown
 * once onCreateView builds the label.
 */
package com.selvobex.zs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gensee.player.Player;
import com.gensee.routine.UserInfo;

/**
 * Chat of the live room: with everyone, or with the person chosen in the user list.
 */
public class ChatFragment extends Fragment {
    private final Player player;
    private UserInfo chatPerson;
    private TextView title;

    /**
     * The system uses this no-argument constructor when it recreates the fragment, so player is
     * null then.
     */
    public ChatFragment() {
        this(null);
    }

    public ChatFragment(Player player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = new TextView(getContext());
        showTitle();
        return title;
    }

    /** null chats with everyone. */
    public void setChatPerson(UserInfo person) {
        chatPerson = person;
        showTitle();
    }

    private void showTitle() {
        // title is null until onCreateView runs, so an earlier call only stores the person.
        if (title != null) {
            title.setText(chatPerson == null ? "所有人" : chatPerson.getName());
        }
    }
}
