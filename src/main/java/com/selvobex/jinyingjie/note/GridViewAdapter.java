/*
 * Backs a grid of picture paths: each path fills a cell with its image and a delete icon, and
 * while fewer than three paths are held one extra cell is added with both images hidden. Removal
 * is left to a Det callback registered through delete(); the adapter never changes its list
 * itself, so the callback owner must edit the list and refresh the adapter.
 */
package com.selvobex.jinyingjie.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    // 上下文
    private Context mContext;
    private LayoutInflater inflater;
    // 数据源
    private List<String> mList;
    /**
     * Set by delete(); when null, tapping a delete icon only hides that cell's picture and leaves
     * the list unchanged.
     */
    private Det deleteListener;
   private int count = 1;

    public GridViewAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    public GridViewAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mList = urls;
        inflater = LayoutInflater.from(mContext);
    }

    public void delete(Det deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        if (mList != null) {
        // Adds the trailing empty cell only below three items: 2 paths give 3 cells, 3 paths give
        // 3, and 5 give 5; a null list gives one empty cell.
        if (mList.size() + 1 > 3) {
            return mList.size();
        } else {
            return mList.size() + 1;
        }
        }else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // 引入布局
        View item = inflater.inflate(R.layout.grid_item, parent,false);
        // 获取控件
        final ImageView picView = (ImageView) item.findViewById(R.id.pic_iv);
       final ImageView deleteView = (ImageView) item.findViewById(R.id.delete);

        // Positions past the end of the list are the trailing empty cell.
        if (mList != null && position < mList.size()) {
            deleteView.setVisibility(View.VISIBLE);
            String picPath = mList.get(position);
            Glide.with(mContext).load(picPath).into(picView);

        }else {
            deleteView.setVisibility(View.GONE);
            picView.setVisibility(View.GONE);
        }

        // 为删除图片设置事件
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.del(position);
                }else {
                    picView.setVisibility(View.GONE);
                }
            }
        });
        return item;
    }

    public interface Det {
        void del(int position);
    }

}
