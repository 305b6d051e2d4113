/*
 * Shows the live sessions related to a course in a list and opens the live details screen for the
 * one tapped. getLayoutView inflates the layout and reads the serialized PublicEntity from the
 * fragment arguments. initView copies that entity's related-live list into entityPublics and binds
 * it to FreeCourseLiveAdapter, so it depends on getLayoutView having set both view and
 * publicEntity first. addOnClick sends item taps to onItemClick, which reads the same list by
 * position.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvobex.adapter.FreeCourseLiveAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicEntity;
import com.selvobex.jinyingjie.LiveDetailsActivity;
import com.selvobex.jinyingjie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品课detail ,直播模块
 */
public class FreeCourseLiveFragment extends BaseFragment {
    private View view;
    private static FreeCourseLiveFragment liveFragment;
    private ListView listView;
    private PublicEntity publicEntity;
    private List<EntityPublic> entityPublics;
    private FreeCourseLiveAdapter adapter;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_freecourse_live, container, false);
        getBundleMessage();
        return view;
    }

    public void getBundleMessage() {
        // The caller must have set arguments holding a PublicEntity under "publicEntity";
        // getInstance supplies no arguments itself.
        publicEntity = (PublicEntity) getArguments().getSerializable("publicEntity");
    }

    public static FreeCourseLiveFragment getInstance() {
        return new FreeCourseLiveFragment();
    }

    @Override
    public void initView() {
        listView = (ListView) view.findViewById(R.id.courseLive_listView);
        entityPublics = new ArrayList<>();
        // publicEntity.getEntity() must be non-null here.
        List<EntityPublic> relatedLive = publicEntity.getEntity().getRelatedLive();
        // A null or empty related list leaves entityPublics empty, so the list shows no rows.
        if (relatedLive != null && relatedLive.size() > 0) {
            for (int i = 0; i < relatedLive.size(); i++) {
                entityPublics.add(relatedLive.get(i));
            }
        }
        // The adapter and onItemClick share entityPublics, so a row position is a direct index
        // into it.
        adapter = new FreeCourseLiveAdapter(getActivity(), entityPublics);
        listView.setAdapter(adapter);

    }

    @Override
    public void addOnClick() {
        // The fragment itself is the listener, which is why onItemClick is overridden below.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent(getActivity(), LiveDetailsActivity.class);
        Log.i("lala", entityPublics.get(position).getId() + "-------------------直播id");
        // Concatenating with a string literal makes the extra a String whatever type getId
        // returns, e.g. id 12 is sent as "12".
        intent.putExtra("id", "" + entityPublics.get(position).getId());
        intent.putExtra("title", entityPublics.get(position).getTitle());
        startActivity(intent);
    }
}
