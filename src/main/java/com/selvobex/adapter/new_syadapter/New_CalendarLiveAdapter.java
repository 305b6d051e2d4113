/*
 * Lists the lives of a calendar day, one row per live, each showing a file section and a question
 * section. A section's title and list show only when the live has entries of that kind. Each shown
 * list gets a new NewCalendarlive_Adapter with the whole live list, the row's position and a type,
 * 1 for files and 2 for questions, so the inner adapter picks its entries from the live at that
 * position.
 */
package com.selvobex.adapter.new_syadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.NewCalendar_liveE;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

import java.util.List;

/**
 * The lives of the chosen calendar day: each row lists its course files and its questions, both
 * through NewCalendarlive_Adapter (type 1 files, type 2 questions) at the row's position.
 */
public class New_CalendarLiveAdapter extends RecyclerView.Adapter<New_CalendarLiveAdapter.ViewHolder> {
    private final Context context;
    private final Activity activity;
    /**
     * Kept by reference and shared with every inner adapter made in onBindViewHolder.
     */
    private final List<NewCalendar_liveE.EntityBean.ListBean> list;

    public New_CalendarLiveAdapter(Context context, Activity activity, List<NewCalendar_liveE.EntityBean.ListBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach false so RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_calendar_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewCalendar_liveE.EntityBean.ListBean item = list.get(position);
        // Null and empty lists both count as no entries.
        boolean hasFiles = item.getFile() != null && item.getFile().size() > 0;
        boolean hasQuestions = item.getQuestion() != null && item.getQuestion().size() > 0;
        // Visibility is set both ways on every bind because a recycled holder may still carry GONE
        // or VISIBLE from an earlier live; a live with two files and no questions shows only the
        // file title and list.
        holder.tv_calendar_file_title.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        holder.lv_calendar_file.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        holder.tv_calendar_question_title.setVisibility(hasQuestions ? View.VISIBLE : View.GONE);
        holder.lv_calendar_question.setVisibility(hasQuestions ? View.VISIBLE : View.GONE);
        if (hasFiles) {
            // A new inner adapter is made on each bind so the recycled list no longer shows the
            // previous live's entries.
            holder.lv_calendar_file.setAdapter(new NewCalendarlive_Adapter(context, 1, list, position));
        }
        if (hasQuestions) {
            holder.lv_calendar_question.setAdapter(new NewCalendarlive_Adapter(context, 2, list, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_calendar_file_title;
        NoScrollListView lv_calendar_file;
        TextView tv_calendar_question_title;
        NoScrollListView lv_calendar_question;

        ViewHolder(View itemView) {
            super(itemView);
            tv_calendar_file_title = itemView.findViewById(R.id.tv_calendar_file_title);
            lv_calendar_file = itemView.findViewById(R.id.lv_calendar_file);
            tv_calendar_question_title = itemView.findViewById(R.id.tv_calendar_question_title);
            lv_calendar_question = itemView.findViewById(R.id.lv_calendar_question);
        }
    }
}
