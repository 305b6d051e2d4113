/*
 * Binds a list of reply entries to rows of the home_reply layout, showing for each the replier's
 * avatar and name, the category path, the reply text, the original text it answers and its time.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class HomeReplyAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount and getView read it directly; it is held by reference, so
     * the owner's later edits show after a refresh.
     */
    private List<HomeReplyBean.EntityBean> mArr;
    private Context mContext;

    public HomeReplyAdapter(List<HomeReplyBean.EntityBean> urs, Context context) {
        this.mArr = urs;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mArr.size();
    }

    @Override
    public Object getItem(int position) {
        return mArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViweHolder holder ;
        View view = null;
        // A fresh row inflates the layout once and caches its views in a ViweHolder tag, and a
        // recycled row reuses that holder, so every field below must be set on each call or stale
        // text would remain.
        if (convertView == null) {
            holder = new ViweHolder();
            view = View.inflate(mContext, R.layout.home_reply,null);

            holder.civ_item_community_head = (CircleImageView) view.findViewById(R.id.civ_item_community_head);
            holder.tv_item_community_name = (TextView)view.findViewById(R.id.tv_item_community_name);
            holder.classifi = (TextView)view.findViewById(R.id.classifi);
            holder.text_reply = (TextView)view.findViewById(R.id.text_reply);
            holder.text_home_reply = (TextView) view.findViewById(R.id.text_home_reply);

            holder.tv_item_community_time = (TextView) view.findViewById(R.id.tv_item_community_time);
            view.setTag(holder);
        }else {
          holder = (ViweHolder) convertView.getTag();
            view = convertView;
        }

        // Falls back to the bundled default head image when the entry has no avatar path, whether
        // null or empty.
        if (TextUtils.isEmpty(mArr.get(position).getUser_img())){
            holder.civ_item_community_head.setImageResource(R.drawable.defualthead);
        }else {
            ImageUtils.showPicture(mArr.get(position).getUser_img(),holder.civ_item_community_head);
        }
        holder.tv_item_community_name.setText(mArr.get(position).getUser_name());
        // Shows parent and child category joined by an arrow, e.g. parent "Math" and child
        // "Algebra" give "Math > Algebra".
        holder.classifi.setText(mArr.get(position).getParentname()+" > "+mArr.get(position).getChildname());
        holder.text_reply.setText(mArr.get(position).getContent());
        holder.text_home_reply.setText(mArr.get(position).getOriginal());
        holder.tv_item_community_time.setText(mArr.get(position).getCtime());

        return view;
    }
    class ViweHolder {
        private CircleImageView civ_item_community_head;
        private TextView tv_item_community_name;
        private TextView classifi;
        private TextView text_reply;
        private TextView text_home_reply;
        private TextView tv_item_community_time;
    }
}
