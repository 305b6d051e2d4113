/*
 * Shows course record entries as rows of the class_record layout: course name, category, teaching
 * address, a time range and the student name. The adapter keeps the list reference it was given.
 * Tapping a row's tv_Look view passes that row's position to the listener registered through
 * setmListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.CourseRecordBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ClassRecordAdapter extends RecyclerView.Adapter<ClassRecordAdapter.ViewHolder> {
    private Context context;
    private List<CourseRecordBean.EntityBean> list;
    private OnItemClickListener mListener;

    public ClassRecordAdapter(Context context, List<CourseRecordBean.EntityBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false lets the row take its layout params from
        // the RecyclerView without being added to it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.class_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_Title.setText(list.get(position).getKc_name());
        holder.tv_CateName.setText(list.get(position).getCategory_name());
        holder.tv_City.setText(list.get(position).getTeaching_address());
        // The time text is only filled when both ends are non-empty; otherwise it is cleared.
        if (!TextUtils.isEmpty(list.get(position).getStart_time()) && !TextUtils.isEmpty(list.get(position).getEnd_time())) {
            holder.tv_Time.setText(list.get(position).getStart_time() + "至" + list.get(position).getEnd_time());
        } else {
            // Clearing is needed because holders are reused, so a row with no time would otherwise
            // keep the time text of an earlier row.
            holder.tv_Time.setText("");
        }
        holder.tv_Name.setText(list.get(position).getStudent_name());
        // A new click listener is attached on every bind, so the position it captures is the one
        // this holder was last bound with.
        holder.tv_Look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mListener is read only here, so setmListener has to be called before any tv_Look
                // is tapped.
                mListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title;
        private TextView tv_CateName;
        private TextView tv_City;
        private TextView tv_Time;
        private TextView tv_Name;
        private TextView tv_Look;

        /**
         * The six views are looked up once per holder, so each later bind only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            tv_CateName = (TextView) view.findViewById(R.id.tv_CateName);
            tv_City = (TextView) view.findViewById(R.id.tv_City);
            tv_Time = (TextView) view.findViewById(R.id.tv_Time);
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
            tv_Look = (TextView) view.findViewById(R.id.tv_Look);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one too, because onClick reads
     * the field at tap time.
     */
    public void setmListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
