/*
 * Lists group members as a name plus a circular avatar in an AdapterView. Rows map one-to-one to
 * the entity list, and each bind reads the entry at its position and passes its image URL to
 * Glide.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.GroupMemberEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

    /**
     * Member entries, kept by reference from the caller.
     */
    private List<GroupMemberEntity.EntityBean> provinceBeanList;
    /**
     * Inflater created once from the construction Context and used for every new row.
     */
    private LayoutInflater layoutInflater;
    private Context context;

    public GroupMemberAdapter(Context ctx, List<GroupMemberEntity.EntityBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
        context = ctx;
        layoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return provinceBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return provinceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout_ attributes are not resolved
            // against the list.
            convertView = layoutInflater.inflate(R.layout.item_group_member, null);
            viewHolder = new ViewHolder();
            viewHolder.textView_groupMemberName = (TextView) convertView.findViewById(R.id.textView_groupMemberName);
            viewHolder.imageView_groupMember = (ImageView) convertView.findViewById(R.id.imageView_groupMember);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupMemberEntity.EntityBean provinceBean = provinceBeanList.get(position);
        // A null entry skips binding entirely.
        if (provinceBean != null) {
            viewHolder.textView_groupMemberName.setText(provinceBean.getHx_nickname());
            // The avatar is circle-cropped, and the group drawable is shown if loading fails.
            Glide.with(context)
                    .load(provinceBean.getAppimg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.group))
                    .into(viewHolder.imageView_groupMember);
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView_groupMemberName;
        ImageView imageView_groupMember;
    }
}
