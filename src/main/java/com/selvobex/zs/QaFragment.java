/*
 * Fragment for a live room's questions and answers; its view is a fresh, empty TextView, and the
 * player handed in is kept in a final field.
 */
package com.selvobex.zs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gensee.player.Player;


/**
 * Questions and answers of the live room.
 */
public class QaFragment extends Fragment {
    private final Player player;


    /**
     * The system calls the empty constructor when it recreates the fragment, so player is null
     * then.
     */
    public QaFragment() {
        this(null);
    }

    public QaFragment(Player player) {
        this.player = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new TextView(getContext());
    }

}
