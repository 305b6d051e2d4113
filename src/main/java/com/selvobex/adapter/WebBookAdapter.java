/*
 * Shows each book of a WebLiveBean book list as a row inflated from R.layout.web_live. The title
 * is the book's name, and every row gets the same "图书" tag with the backtextcolor086 background.
 * This adapter sets no click handling on its rows.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.WebLiveBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class WebBookAdapter extends RecyclerView.Adapter<WebBookAdapter.ViewHolder>{
    /**
     * The caller's list is stored as given, and getItemCount reads its size directly.
     */
    private List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> data;
    private Context context;

    public WebBookAdapter(List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> data, Context context){
        this.data = data;
        this.context = context;
    }

@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the context passed to the constructor.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_live, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_Title.setText(data.get(position).getName());
        // The tag text and background are set on every bind, so a reused holder always shows the
        // book tag.
        holder.tv_Name.setText("图书");
        holder.tv_Name.setBackgroundResource(R.drawable.backtextcolor086);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Title,tv_Name;
        public ViewHolder(View view) {
            super(view);
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
        }
    }
}
