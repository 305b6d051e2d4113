/*
 * Lays out a fixed three-section recommendation page in one RecyclerView: section 0 holds live
 * courses, section 1 books and section 2 question-bank products, all taken from a single
 * RecommendProduct. getItemViewType maps each position to a type, and onCreateViewHolder picks a
 * holder class by that type. onBindViewHolder then gives each section's nested RecyclerView a
 * vertical layout manager and its matching adapter. Every section inflates the same layout and
 * finds the same inner RecyclerView, so the holder class alone decides which data a section shows.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderDetailE;
import com.selvobex.jinyingjie.R;

public class Order_CancleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OrderDetailE.RecommendProduct list;
    private Context mContext;

    /**
     * Type codes returned by getItemViewType and tested in onCreateViewHolder; they only need to
     * differ from each other.
     */
    private int oneType = 1;
    private int twoType = 2;
    private int threeType = 3;

    public Order_CancleAdapter(Context context ,OrderDetailE.RecommendProduct list){
        this.mContext = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==oneType){
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderOne(view);
        } else if (viewType==twoType){
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderTwo(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.success_recommend, parent, false);
            return new ViewHolderThree(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed at creation from the view type, selects the section:
        // ViewHolderOne gets live entries, ViewHolderTwo books, and anything else question-bank
        // entries.
        if (holder instanceof ViewHolderOne){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderOne) holder).recyclerView.setLayoutManager(layoutManager);
            OrderLiveAdapter adapter = new OrderLiveAdapter(mContext, list.getLive());
            ((ViewHolderOne) holder).recyclerView.setAdapter(adapter);
        }else if (holder instanceof ViewHolderTwo){
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderTwo) holder).recyclerView.setLayoutManager(layoutManager);
            OrderBookAdapter adapter = new OrderBookAdapter(mContext, list.getBook());
            ((ViewHolderTwo) holder).recyclerView.setAdapter(adapter);
        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((ViewHolderThree) holder).recyclerView.setLayoutManager(layoutManager);
            OrderTikuAdapter adapter = new OrderTikuAdapter(mContext, list.getTiku());
            ((ViewHolderThree) holder).recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 1, position 1 gives type 2, and every later position gives type 3;
        // with a count of 3, only position 2 reaches the last branch.
        if (position == 0){
            return oneType;
        } else if (position == 1){
            return twoType;
        }else {
            return threeType;
        }
    }

    @Override
    public int getItemCount() {
        // The section count is fixed at three and does not depend on the lists inside the
        // RecommendProduct.
        return 3;
    }

    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ViewHolderOne(View itemView) {
            super(itemView);
            // All three holders look up the same id because every section uses the same inflated
            // layout.
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ViewHolderTwo(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        }
    }

    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        public ViewHolderThree(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        }
    }
}
