/*
 * Lists point deductions in a RecyclerView, showing each entry's score with a leading minus sign,
 * its description and its time string, with rows read straight from the list passed to the
 * constructor.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.PointDetailBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class PointDetailTwoAdapter extends RecyclerView.Adapter<PointDetailTwoAdapter.ViewHolder> {

    private Context mContext;
    private List<PointDetailBean.EntityBean> mList;
    private CourseNewestListener courseNewestListener;

    public PointDetailTwoAdapter(Context context, List<PointDetailBean.EntityBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_title, tv_number;

        public ViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            // The description view is looked up with an id from the com.baijiayun.live.ui R class,
            // so the point_detailone layout must carry a view with that id, or tv_title is null
            // and binding throws.
            tv_title = view.findViewById(com.baijiayun.live.ui.R.id.tv_name);
            tv_number = view.findViewById(R.id.tv_number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View holder = LayoutInflater.from(mContext).inflate(R.layout.point_detailone, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The score always reads as a deduction, e.g. a score of 5 shows "-5"; PointDetailAdapter
        // uses the same layout with a plus sign.
        holder.tv_number.setText("-" + mList.get(position).getScore());
        holder.tv_title.setText(mList.get(position).getDesc());
        holder.tv_time.setText(mList.get(position).getCtime());

    }

    @Override
    public int getItemCount() {
        // The list is kept as passed in, so caller changes show once the caller notifies the
        // adapter.
        return mList.size();
    }

    public void setCourseNewestListener(CourseNewestListener courseNewestListener) {
        this.courseNewestListener = courseNewestListener;
    }

    public interface CourseNewestListener {
        void CommentClick(int postion);
    }
}
