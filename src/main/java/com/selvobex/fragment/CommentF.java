/*
 * Inflates fragment_list_view and fills its comment list with an All_Comment_Adapter built from
 * the host activity. The all_comment text opens All_CommentA. initView reads the root stored by
 * getLayoutView, so the layout must be inflated before initView runs. addOnClick is empty because
 * the one click listener is attached inside initView.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.adapter.All_Comment_Adapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.All_CommentA;
import com.selvobex.jinyingjie.R;

public class CommentF extends BaseFragment{

    private RecyclerView mRecyclerView;
    private View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_view, container, false);
        return view;
    }

    @Override
    public void initView() {

        // The adapter receives only the activity, so whatever the list shows comes from the
        // adapter itself.
        ListView listview=(ListView)view.findViewById(R.id.comment_list);
        All_Comment_Adapter comment_adapter=new All_Comment_Adapter(getActivity());
        listview.setAdapter(comment_adapter);

        //查看全部
        TextView all_comment=(TextView)view.findViewById(R.id.all_comment);
        all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),All_CommentA.class);
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public void addOnClick() {

    }
}
