/*
 * Shows a list of replies, one PlBean per row, with name, content, time and a circle-cropped
 * avatar loaded through Glide. Row taps are passed as a position to the listener set with
 * setmListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.PlBean;
import com.selvobex.jinyingjie.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllReplayAdapter extends RecyclerView.Adapter<AllReplayAdapter.ViewHolder> {
    private Context context;
    private List<PlBean> list;
    private OnItemClickListener mListener;

    public AllReplayAdapter(Context context, List<PlBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.allreplay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_title.setText(list.get(position).getContent());
        holder.tv_time.setText(list.get(position).getCtime());
        // The circle crop makes any avatar round. The error drawable stands in when the image
        // fails to load, including for a null URL.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .error(R.drawable.defualthead);
        Glide.with(context).load(list.get(position).getImg()).apply(options).into(holder.headImageview);
        // mListener is called with no null check, so setmListener must be called before any row
        // can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor; that list is held, not copied.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_time;
        private RoundedImageView headImageview;

        public ViewHolder(View view) {
            super(view);
            // The name and content ids are resolved from the live UI library's R class, while the
            // time and avatar ids come from the app's own.
            tv_name = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            tv_title = (TextView) view.findViewById(com.baijiayun.live.ui.R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            headImageview = (RoundedImageView) view.findViewById(R.id.headImageview);
        }
    }

    /**
     * Receives the adapter position of a tapped reply row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

}
