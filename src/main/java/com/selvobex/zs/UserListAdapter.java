/*
 * Backs a list view with the room's users and shows each one as a TextView holding the user's
 * name. addInfo first drops any entry with the same user id and then appends, so a repeated join
 * or update moves that user to the end instead of listing them twice. leaveInfo removes by id, and
 * every change refreshes the view.
 */
package com.selvobex.zs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gensee.routine.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The people in the live room: a join or an update adds (or replaces) a user, a leave removes one.
 */
public class UserListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserInfo> mList = new ArrayList<>();

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public List<UserInfo> getmList() {
        return mList;
    }

    /**
     * Because of the removal first, the list holds at most one entry per user id that comes
     * through here. The view is notified twice: once inside leaveInfo and once after the add.
     */
    public void addInfo(UserInfo info) {
        leaveInfo(info);
        mList.add(info);
        notifyDataSetChanged();
    }

    public void leaveInfo(UserInfo info) {
        // The walk runs backwards so that removing index i does not shift the entries still to be
        // checked.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).getUserId() == info.getUserId()) {
                mList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setText(mList.get(position).getName());
        return tv;
    }
}
