/*
 * Shows a vertical list of sellable items (books, live courses, other study bags) with an
 * empty-state label in place of the list when there are none. getLayoutView keeps the inflated
 * root, initView builds the list and adapter from it, initListData refills that list, and
 * addOnClick wires row clicks; they depend on being called in that order, since each uses fields
 * the earlier one set. On a click, the item's type and whether it has group-booking entries choose
 * the detail screen, which is started with the item's id and flash state. The adapter draws each
 * row as a flash-sale or a regular row and picks its price text from the group-booking, current or
 * original price.
 */
package com.selvobex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseFragment;
import com.selvobex.clicklistener.OnClickListener;
import com.selvobex.entity.FreeVideoInfoE;
import com.selvobex.entity.GroupBean;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class FreeCourseBookFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    private BookAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so initListData must change it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<FreeVideoInfoE.EntityBean.AppBookBean> appBook;
    /**
     * One Intent is reused for every click, so extras from an earlier click (such as "title" from
     * a live item) stay on it unless a later click puts the same key.
     */
    private Intent intent;
    private TextView no_commodity;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_freecourse_book, container, false);
        return view;
    }

    @Override
    public void initView() {
        no_commodity = view.findViewById(R.id.no_commodity);

        recyclerView = view.findViewById(R.id.book_rv);
        // Starts empty; rows only appear after initListData fills it.
        appBook = new ArrayList<>();
        intent = new Intent();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new BookAdapter(appBook, getContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Replaces all entries with a copy of appBookE's contents. An empty result shows no_commodity
     * and hides the list without notifying the adapter. Otherwise it shows the list and triggers a
     * full rebind. Passing null makes addAll throw.
     */
    public void initListData(List<FreeVideoInfoE.EntityBean.AppBookBean> appBookE) {

        appBook.clear();
        appBook.addAll(appBookE);
        if (appBook.size() == 0) {
            no_commodity.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            no_commodity.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addOnClick() {

        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void OnClick(int position) {
                // Item type "book" opens a book screen, "jinyingLive" a live screen, and any other
                // type a study-bag screen. In each case a non-empty group-booking list selects the
                // group-booking variant. A null item type throws here.
                if (appBook.get(position).getItemType().equals("book")) {
                    //走单图书
                    if (appBook.get(position).getGroupBookingInfo().size() != 0) {
                        //走拼团接口
                        intent.setClass(getContext(), Group_Booking_Book_A.class);
                    } else {
                        //走普通图书
                        intent.setClass(getContext(), GoodsDetailsActivity.class);
                        // Only the plain book screen gets this source label; the group-booking
                        // book screen gets none from this branch.
                        intent.putExtra("source", "图书列表页面");
                    }
                } else if (appBook.get(position).getItemType().equals("jinyingLive")) {
                    //走直播
                    if (appBook.get(position).getGroupBookingInfo().size() != 0) {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(getContext(), Group_Booking_JinyingA.class);
                    } else {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(getContext(), JinYingJieDetailsA.class);
                    }
                    // Live screens also receive the title and image so they can show them
                    // directly.
                    intent.putExtra("title", appBook.get(position).getTitle());
                    intent.putExtra("image", appBook.get(position).getImage());
                } else {
                    if (appBook.get(position).getGroupBookingInfo().size() != 0) {
                        intent.setClass(getContext(), Group_Booking_StudyBag_A.class);
                    } else {
                        intent.setClass(getContext(), StudyBagDetailsActivity.class);
                    }
                    //这个label就是bookType
                    intent.putExtra("bookType", appBook.get(position).getItemType());
                }
                // Both values are sent as strings; an id of 42 and a flash state of 1 arrive as
                // "42" and "1".
                intent.putExtra("id", appBook.get(position).getId() + "");
                intent.putExtra("flash_state", appBook.get(position).getFlash_state() + "");
                startActivity(intent);

            }
        });
    }

    /**
     * Holds a reference to the fragment's list rather than a copy, so its item count and bound
     * data follow initListData's changes once notified.
     */
    public static class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
        private List<FreeVideoInfoE.EntityBean.AppBookBean> appBook;
        private Context context;
        private OnClickListener mOnClickListener;

        public BookAdapter(List<FreeVideoInfoE.EntityBean.AppBookBean> appBook, Context context) {
            this.appBook = appBook;
            this.context = context;
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        @Override
        public BookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chiceness_adapter_item_6, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final BookAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // A row click passes the bound position to the listener given to setOnClickListener;
            // with no listener set, clicks do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.OnClick(position);
                    }
                }
            });
            // A flash state of 1 shows the flash-sale panel: the flash price, the percentage sold
            // as text (30 gives "已售30%") and the same value on the progress bar. Any other value
            // shows the regular panel.
            if (appBook.get(position).getFlash_state() == 1) {
                //秒杀
                holder.putong_list.setVisibility(View.GONE);
                holder.miaosha_list.setVisibility(View.VISIBLE);

                holder.miaosha_money.setText(appBook.get(position).getFlash_price());
                holder.miaosha_sellout.setText("已售" + appBook.get(position).getFlash_percentage() + "%");

                holder.progress_bar.setProgress(appBook.get(position).getFlash_percentage());
            } else {
                //普通
                holder.putong_list.setVisibility(View.VISIBLE);
                holder.miaosha_list.setVisibility(View.GONE);
            }

            // A privilege status of 0 hides the privilege badge; any other value shows it.
            if (appBook.get(position).getPrivilege_status() == 0) {
                holder.item_privilege.setVisibility(View.GONE);
            } else {
                holder.item_privilege.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(appBook.get(position).getImage()).into(holder.item_book_Img);
            String title = appBook.get(position).getTitle();

            // Only an is_remm of "1" adds a red 【推荐】 prefix. Null or any other value shows the
            // title alone, which is still parsed as HTML.
            if (appBook.get(position).getIs_remm() != null) {
                if (appBook.get(position).getIs_remm().equals("1")) {
                    holder.item_title.setText(Html.fromHtml("<font color=red>【推荐】</font>" + title));
                } else {
                    holder.item_title.setText(Html.fromHtml(title));
                }
            } else {
                holder.item_title.setText(Html.fromHtml(title));
            }

            // True when there is no usable current price: blank, or not above zero. "0" gives true
            // and "19.9" gives false. Non-numeric text makes parseFloat throw.
            boolean isCurrentPrice = StringUtil.isBlank(appBook.get(position).getCurrentPrice())
                    || !(Float.parseFloat(appBook.get(position).getCurrentPrice()) > 0);
            float oringelPrice = 0;
            if (appBook.get(position).getOriginal_price() != null) {
                oringelPrice = Float.parseFloat(appBook.get(position).getOriginal_price());
            }

            holder.item_rob.setText(appBook.get(position).getPerson_loot());

            // Group-booking rows use only the first entry: "N人拼团" and "X元" as the price, with the
            // original price shown as the old price.
            if (appBook.get(position).getGroupBookingInfo().size() != 0) {
                holder.item_pt_num.setVisibility(View.VISIBLE);
                holder.item_pt_num.setText(appBook.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");

                holder.item_old_price.setVisibility(View.VISIBLE);
                holder.item_price.setText(Html.fromHtml(appBook.get(position).getGroupBookingInfo().get(0).getBooking_price() + "元"));
                holder.item_old_price.setText(Html.fromHtml(appBook.get(position).getOriginal_price() + ""));
            } else {
                holder.item_pt_num.setVisibility(View.GONE);
                // Without group booking, a usable current price becomes the main price and the
                // original becomes the old price. Otherwise the original price is the main price
                // and the old price is hidden with INVISIBLE, which keeps its space in the layout.
                if (!isCurrentPrice) {
                    holder.item_old_price.setVisibility(View.VISIBLE);
                    holder.item_price.setText(appBook.get(position).getCurrentPrice() + "");
                    holder.item_old_price.setText(appBook.get(position).getOriginal_price() + "");
                } else {
                    holder.item_price.setText(appBook.get(position).getOriginal_price() + "");
                    holder.item_old_price.setVisibility(View.INVISIBLE);
                }
            }

            // Set on every bind because holders are reused between rows.
            holder.item_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public int getItemCount() {
            return appBook.size();
        }

        /**
         * Looks each child view up once per holder. item_old_price is bound to the id
         * item_old_price6.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView item_title, item_price,
                    item_old_price, item_rob, item_pt_num,
            item_privilege;
            private ImageView item_book_Img;

            LinearLayout putong_list, miaosha_list;
            ProgressBar progress_bar;
            TextView miaosha_money, miaosha_sellout;

            public ViewHolder(@NonNull final View itemView) {
                super(itemView);
                item_title = itemView.findViewById(R.id.item_title);
                item_price = itemView.findViewById(R.id.item_price);
                item_rob = itemView.findViewById(R.id.item_rob);
                item_book_Img = itemView.findViewById(R.id.item_book_Img);
                item_old_price = itemView.findViewById(R.id.item_old_price6);
                item_pt_num = itemView.findViewById(R.id.item_pt_num);
                item_privilege = itemView.findViewById(R.id.item_privilege);

                // These two panels are the regular and flash-sale variants that onBindViewHolder
                // switches between by flash state.
                putong_list = itemView.findViewById(R.id.putong_list);
                miaosha_list = itemView.findViewById(R.id.miaosha_list);
                miaosha_money = itemView.findViewById(R.id.miaosha_money);
                miaosha_sellout = itemView.findViewById(R.id.miaosha_sellout);
                progress_bar = itemView.findViewById(R.id.progress_bar);
            }

        }
    }
}
