/*
 * Lists the users who liked a comment. initView takes a SubCommentEntity passed in as a
 * serializable intent extra and attaches MyAdapter to the list. MyAdapter shows one row per entry
 * in the entity's like info, each with a name and a head picture.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.SubCommentEntity;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

/**
 * 点赞列表
 */
public class ZanListActivity extends BaseActivity{

    /**
     * Read once in initView before the adapter is attached; every adapter call reads its like list
     * again.
     */
    SubCommentEntity entity;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_zanlist,"点赞人数");
        entity = (SubCommentEntity) getIntent().getSerializableExtra("entity");
        JSON.toJSONString(entity);
        ((ListView)findViewById(R.id.list_zanlist))
                .setAdapter(new MyAdapter());
    }

    @Override
    public void addOnClick() {

    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count equals the size of the like list.
            return entity.getEntity().getLikeInfo().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their views in a ViewHolder tag, so findViewById runs only when a
            // row is first inflated. The name and picture are set on every call, so a reused row
            // always shows its current position.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(ZanListActivity.this,R.layout.item_zanlist,null);
                holder.tv = (TextView) convertView.findViewById(R.id.tv_zanlist_name);
                holder.iv = (CircleImageView) convertView.findViewById(R.id.iv_zanlist_head);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(entity.getEntity().getLikeInfo().get(position).getName());
            ImageUtils.showHeadPicture(entity.getEntity().getLikeInfo().get(position).getImg(),holder.iv);
            return convertView;
        }

        class ViewHolder{
            TextView tv;
            CircleImageView iv;
        }
    }
}
