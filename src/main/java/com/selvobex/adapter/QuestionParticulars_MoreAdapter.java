/*
 * Shows the replies under one question comment as RecyclerView rows, each with a circular avatar,
 * the author name, a time and the reply text. onCreateViewHolder inflates a row, and the
 * ViewHolder looks up its views once. onBindViewHolder then fills those views for one position.
 * getItemCount and every bind read the same list that was passed to the constructor.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.QuestionParticularsBean;
import com.selvobex.jinyingjie.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class QuestionParticulars_MoreAdapter extends RecyclerView.Adapter<QuestionParticulars_MoreAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is stored by reference, not copied. Changes to it show only after the
     * RecyclerView is notified and rebinds.
     */
    private List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> mList;

    public QuestionParticulars_MoreAdapter(Context mContext, List<QuestionParticularsBean.EntityBean.DataBean.CommendListBean.ReplyListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_question_particulars_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The avatar skips both the disk cache and the memory cache, so each bind loads the image
        // again. The error drawable is shown when the load fails.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.defualthead);
        // Glide is tied to the adapter's context, so each load follows that context's lifecycle.
        Glide.with(mContext)
                .load(mList.get(position).getUid_image())
                .apply(options)
                .into(holder.iv1);
        // The three text views get getUid_name, getCtime and getContent in that order, each read
        // fresh from the list at this position.
        holder.tv1.setText(mList.get(position).getUid_name());
        holder.tv2.setText(mList.get(position).getCtime());
        holder.tv3.setText(mList.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Each view is found once per inflated row, so binds do not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView iv1;
        private ImageView iv2;
        private TextView tv1, tv2, tv3;

        public ViewHolder(View view) {
            super(view);
            iv1 = view.findViewById(R.id.item_question_particulars_more_iv1);
            iv2 = view.findViewById(R.id.item_question_particulars_more_iv2);
            tv1 = view.findViewById(R.id.item_question_particulars_more_tv1);
            tv2 = view.findViewById(R.id.item_question_particulars_more_tv2);
            tv3 = view.findViewById(R.id.item_question_particulars_more_tv3);
        }

    }
}
