/*
 * Binds community posts into a RecyclerView row with a title, a read count and a Glide-loaded
 * picture. Tapping a row opens RecommendedDetailActivity with that post's id passed as
 * "community_id".
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.community.RecommendedDetailActivity;
import com.selvobex.entity.HomePageList;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Cadet_community_listAdapter extends RecyclerView.Adapter<Cadet_community_listAdapter.ViewHolder> {
    private Context mContext;
    private List<HomePageList.EntityBean.CadetCommunityListBean> mList;

    public Cadet_community_listAdapter(Context mContext, List<HomePageList.EntityBean.CadetCommunityListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item is inflated with the parent but not attached to it, so the cadet_community
        // layout parameters apply.
        View leafView = LayoutInflater.from(mContext).inflate(R.layout.cadet_community, viewGroup, false);
        return new ViewHolder(leafView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // position is captured by the click listener below, which reads mList at click time to get
        // the post id.
        int position = i;
        viewHolder.tv_Title.setText(mList.get(position).getTitle());
        // The read count is prefixed with the label "阅读：", e.g. 15 shows as "阅读：15".
        viewHolder.tv_Num.setText("阅读：" + mList.get(position).getRead_num());
        Glide.with(mContext).load(mList.get(position).getPhoto()).into(viewHolder.iv_Picture);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The activity class is set from the clicked view's context, but mContext starts
                // the activity.
                intent.setClass(view.getContext(), RecommendedDetailActivity.class);
                intent.putExtra("community_id", mList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must not be null, since its size is read directly here.
        return mList.size();
    }

    /**
     *类是实现ViewHolder的，在ViewHolder里去实现Item布局里的控件初始化。
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_Picture;
        private TextView tv_Title, tv_Num;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_Picture = itemView.findViewById(R.id.iv_Picture);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Num = itemView.findViewById(R.id.tv_Num);
        }
    }
}
