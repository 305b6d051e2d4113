/*
 * Shows supporting products in goodslayout rows, each with the product's name and a picture that
 * Glide loads from the product's image value. The list belongs to the caller, and its size is the
 * item count.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SupportGoodsAdapter extends RecyclerView.Adapter<SupportGoodsAdapter.ViewHolder> {
    private Context context;
    private List<FacetoFacedetailBean.EntityBean.ProductInfoBean> list;
    private OnItemClickListener mListener;

    public SupportGoodsAdapter(Context context, List<FacetoFacedetailBean.EntityBean.ProductInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces any listener that was set before.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goodslayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Binding reads the product at this position fresh each time, so a reused holder gets the
        // new row's name and picture.
        FacetoFacedetailBean.EntityBean.ProductInfoBean bean = list.get(position);

        holder.tv_Title.setText(bean.getProduct_name());
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(context).load(bean.getImage()).into(holder.iv_Picture);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private ImageView iv_Picture;


        public ViewHolder(@NonNull View view) {
            super(view);

            tv_Title = view.findViewById(R.id.tv_Title);
            iv_Picture = view.findViewById(R.id.iv_Picture);

        }
    }

    /**
     * A callback that carries the position of a tapped product.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
