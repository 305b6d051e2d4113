/*
 * Lists question entries in a RecyclerView, each with a formatted creation time, answer and like
 * counts, and text whose layout depends on a mode fixed at construction. Mode 1 shows the question
 * as the title and the content in a status line; any other mode hides the status line and uses the
 * content as the title. Row taps go to an optional listener as the row position.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.QuestionManageEntity;
import com.selvobex.jinyingjie.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Ask_managementAdapter extends RecyclerView.Adapter<Ask_managementAdapter.ViewHolder> {
    private Context mContext;
    private List<QuestionManageEntity.EntityBean> mList;
    /**
     * Display mode taken from the constructor's position argument; only the value 1 is treated
     * specially.
     */
    private int positions;

    public Ask_managementAdapter(Context mContext, List<QuestionManageEntity.EntityBean> mList, int position) {
        this.mContext = mContext;
        this.mList = mList;
        this.positions = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_management, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // ctime holds whole seconds as a decimal string; a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException and the bind fails.
        final long timestamp = Long.parseLong(mList.get(position).getCtime());
        String date = getDateToString(timestamp, "yyyy-MM-dd HH:mm");
        holder.tv3.setText(date);
        if (positions == 1) {
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_status.setText(mList.get(position).getContent());
            holder.tv1.setText(mList.get(position).getQuestion());
        } else {
            holder.tv_status.setVisibility(View.GONE);
            holder.tv1.setText(mList.get(position).getContent());
        }
        // The answer label shows comment_num and the other label like_num, each after a fixed
        // prefix.
        holder.tv_answer.setText("回答 " + mList.get(position).getComment_num());
        holder.tv_question.setText("想问 " + mList.get(position).getLike_num());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ask_managementListener != null) {
                    ask_managementListener.Ask_managementClick(position);
                }
            }
        });

    }

    /**
     * Scales seconds to milliseconds for Date, so a time of 90 becomes 90000 ms; SimpleDateFormat
     * uses the default locale and time zone, and a new formatter is built on each call.
     */
    private String getDateToString(long time, String pattern) {
        Date d = new Date(time * 1000);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setAsk_managementListener(Ask_managementListener ask_managementListener) {
        this.ask_managementListener = ask_managementListener;
    }

    private Ask_managementListener ask_managementListener;

    public interface Ask_managementListener {
        void Ask_managementClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv1, tv3, tv_answer, tv_question, tv_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.item_ask_management_tv1);
            tv3 = itemView.findViewById(R.id.item_ask_management_tv3);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
