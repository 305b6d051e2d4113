/*
 * Lays out a fixed three-row RecyclerView in which each row holds a nested vertical list, all
 * taken from one RecommendProductBean: live items in row 0, book items in row 1 and tiku items in
 * row 2. getItemViewType maps the position to a type code, onCreateViewHolder picks the holder
 * class from that code, and onBindViewHolder picks the child adapter from the holder class. All
 * three rows inflate the same success_recommend layout, so only the holder class separates them.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Success_CancleBean;
import com.selvobex.jinyingjie.R;

public class Success_CancleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * These view-type codes only need to differ from one another; positions map 0 to 1, 1 to 2 and
     * anything else to 3.
     */
    private int oneType = 1;
    private int twoType = 2;
    private int threeType = 3;
    /**
     * This one bean supplies all three child lists through getLive, getBook and getTiku.
     */
    private Success_CancleBean.EntityBean.RecommendProductBean mList;

    public Success_CancleAdapter(Context mContext, Success_CancleBean.EntityBean.RecommendProductBean mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == oneType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderOne(view);
        } else if (viewType == twoType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderTwo(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderThree(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderOne) {
            // A new layout manager and child adapter are built on every bind, so a rebound row
            // always shows the current contents of the bean's list.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            ViewHolderOne oneHolder = (ViewHolderOne) holder;
            oneHolder.recyclerView.setLayoutManager(manager);
            SuccessLiveAdapter successLiveAdapter = new SuccessLiveAdapter(mContext, mList.getLive());
            oneHolder.recyclerView.setAdapter(successLiveAdapter);


        } else if (holder instanceof ViewHolderTwo) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            ViewHolderTwo twoHolder = (ViewHolderTwo) holder;
            twoHolder.recyclerView.setLayoutManager(manager);
            // Book rows are handed to SuccessBookAdapter together with the bean's book list.
            SuccessBookAdapter successBookAdapter = new SuccessBookAdapter(mContext, mList.getBook());
            twoHolder.recyclerView.setAdapter(successBookAdapter);


        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            // Any holder that is neither of the first two classes is cast to ViewHolderThree here.
            ViewHolderThree threeHolder = (ViewHolderThree) holder;
            threeHolder.recyclerView.setLayoutManager(manager);
            SuccessTikuAdapter successTikuAdapter = new SuccessTikuAdapter(mContext, mList.getTiku());
            threeHolder.recyclerView.setAdapter(successTikuAdapter);

        }


    }


    @Override
    public int getItemViewType(int position) {
        // For example, position 2 falls through to the last branch and gets type 3, which
        // onCreateViewHolder turns into a ViewHolderThree.
        if (position == 0) {
            return oneType;
        } else if (position == 1) {
            return twoType;
        } else {
            return threeType;
        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 3 whatever the child lists hold; an empty child list still
        // gets its row, with an empty nested list.
        return 3;
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            // The nested list is found inside success_recommend by an id from the
            // com.baijiayun.live.ui R class.
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);

        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);

        }
    }

    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);

        }
    }
}
