/*
 * Shows a list of plain strings, one per row of the classrule layout, with each row's text set
 * straight from the matching list entry. Because the adapter keeps the caller's list reference,
 * the row count and texts follow that list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

import java.util.List;

public class ClassRuleAdapter extends RecyclerView.Adapter<ClassRuleAdapter.ViewHolder>{
    private Context context;
    private List<String> list;
    private OnItemClickListener mListener;

    public ClassRuleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.classrule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry is set as is, so a null entry leaves the TextView with no text.
        String Text=list.get(position);
        holder.tv_Text.setText(Text);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_Text;

        /**
         * The single TextView is found once when the holder is created and reused for every later
         * bind.
         */
        public ViewHolder(View view){
            super(view);
            tv_Text = (TextView)view.findViewById(R.id.tv_Text);

        }
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public void setmListener(OnItemClickListener listener){
        this.mListener = listener;
    }

}
