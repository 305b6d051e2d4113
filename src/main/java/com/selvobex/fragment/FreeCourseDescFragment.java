/*
 * Shows a vertical list of live courses in a fragment and opens a detail screen when a row is
 * tapped. getLayoutView inflates the root view, initView builds the RecyclerView with an adapter
 * over a list the fragment owns, and initData refills that list in place so the adapter, which
 * holds the same list object, sees the new rows. addOnClick registers a callback on the adapter; a
 * tap on a row passes that row's position to it, and the fragment then fills one reused Intent and
 * starts either a group-booking screen or a plain detail screen. CurriculumAdapter binds each
 * row's price, flash-sale panel, three host avatars and up to four tags.
 */
package com.selvobex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.application.BaseFragment;
import com.selvobex.clicklistener.OnClickListener;
import com.selvobex.entity.FreeVideoInfoE;
import com.selvobex.entity.GroupBean;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;

import java.util.ArrayList;
import java.util.List;

/**
 * The call order matters: getLayoutView must run before initView, and initView must run before
 * addOnClick or initData, because each one reads fields that the earlier step sets (view, then
 * appLive and adapter).
 */
public class FreeCourseDescFragment extends BaseFragment {

    /**
     * Root view from getLayoutView, kept so initView can look up the RecyclerView inside it.
     */
    private View view;
    private RecyclerView recyclerView;
    private CurriculumAdapter adapter;
    /**
     * The one list behind both the fragment and its adapter; after initView it is changed in place
     * and not replaced, so the adapter's reference stays current.
     */
    private List<FreeVideoInfoE.EntityBean.AppLiveBean> appLive;
    /**
     * Created once in initView and reused for every tap instead of a new Intent per tap.
     */
    private Intent intent;

    /**
     * A public no-argument constructor lets the framework recreate the fragment on its own.
     */
    public FreeCourseDescFragment() {

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_freecourse_desc, container, false);
        return view;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // A new list on each initView call; the adapter built just below is bound to this exact
        // instance.
        appLive = new ArrayList<>();
        intent = new Intent();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same list reference, so initData's clear and addAll show up in it
        // without handing over a new list.
        adapter = new CurriculumAdapter(appLive, getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces every row with the contents of data, in data's order; data must be non-null, and an
     * empty list leaves the RecyclerView empty.
     */
    public void initData(List<FreeVideoInfoE.EntityBean.AppLiveBean> data) {
        appLive.clear();
        appLive.addAll(data);
        // A full refresh rebinds every visible row, since the list may have changed size and
        // content at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addOnClick() {
        // The position comes from the adapter's row click and indexes the same shared list, so it
        // is valid only while the list is unchanged since that row was bound.
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void OnClick(int posion) {
                // Only items whose type is exactly "jinyingLive" open a screen; a null type here
                // would throw rather than fall to the else branch.
                if (appLive.get(posion).getType().equals("jinyingLive")) {
                    /*(新直播) 是否拼团  0为否  大于0为拼团*/
                    if (appLive.get(posion).getGroupBookingInfo().size() != 0) {
                        intent.putExtra("source", "直播列表");
                        // A non-empty group-booking list sends the tap to the group-booking
                        // screen; for example, one entry opens Group_Booking_JinyingA and none
                        // opens JinYingJieDetailsA.
                        intent.setClass(getContext(), Group_Booking_JinyingA.class);
                    } else {
                        intent.putExtra("source", "直播列表");
                        intent.setClass(getContext(), JinYingJieDetailsA.class);
                    }
                } else {
                    return;
                }
                // The shared intent is reused across clicks, so extras from an earlier click stay
                // on it unless overwritten here. The class and "source" are set only for
                // "jinyingLive" items. A click on any other type starts nothing.
                intent.putExtra("id", appLive.get(posion).getId());
                // Title and image are passed on with the id so the target screen has them when it
                // opens.
                intent.putExtra("title", appLive.get(posion).getTitle());
                intent.putExtra("image", appLive.get(posion).getImage());
                // flash_state is an int and is sent as a string extra, for example 1 becomes "1".
                intent.putExtra("flash_state", appLive.get(posion).getFlash_state() + "");
                // Starts the activity chosen above; the else branch returns earlier, so this line
                // runs only for "jinyingLive" items.
                startActivity(intent);
            }
        });
    }

    /**
     * Binds rows from the fragment's shared list and sends row taps back to the fragment through
     * mOnClickListener.
     */
    public class CurriculumAdapter extends RecyclerView.Adapter<CurriculumAdapter.ViewHolder> {

        /**
         * Same list object the fragment passes in; getItemCount and every bind read it directly.
         */
        private List<FreeVideoInfoE.EntityBean.AppLiveBean> appLive;
        private Context context;
        /**
         * Null until setOnClickListener is called; row taps before then do nothing.
         */
        private OnClickListener mOnClickListener;

        public void setOnClickListener(OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        //构造函数
        public CurriculumAdapter(List<FreeVideoInfoE.EntityBean.AppLiveBean> appLive, Context context) {
            this.appLive = appLive;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from new_livelist_adapter without attaching, so the
            // RecyclerView can add it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_livelist_adapter, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            // The listener is set again on every bind and holds the position from this bind, so a
            // recycled row always reports its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.OnClick(position);
                    }
                }
            });

            // The flash state picks which price panel shows: 1 shows the flash-sale panel with
            // price, percent sold and progress, while 0 or any other value, for example 2, shows
            // the normal panel. Both branches set both panels, so a recycled row never shows both.
            if (appLive.size() != 0 && appLive.get(position).getFlash_state() != 0) {
                if (appLive.get(position).getFlash_state() == 1) {
                    holder.putong_list.setVisibility(View.GONE);
                    holder.miaosha_list.setVisibility(View.VISIBLE);
                    holder.miaosha_money.setText(appLive.get(position).getFlash_price());
                    holder.miaosha_sellout.setText("已售" + appLive.get(position).getFlash_percentage() + "%");
                    // The progress bar takes flash_percentage as it is, so 40 means 40 on the
                    // bar's scale.
                    holder.progress_bar.setProgress(appLive.get(position).getFlash_percentage());
                } else {
                    holder.putong_list.setVisibility(View.VISIBLE);
                    holder.miaosha_list.setVisibility(View.GONE);
                }

            } else {
                holder.putong_list.setVisibility(View.VISIBLE);
                holder.miaosha_list.setVisibility(View.GONE);
            }

            // The privilege badge is hidden only when privilege_status is 0; any other value shows
            // it.
            if (appLive.get(position).getPrivilege_status() == 0) {
                holder.tv_privilege_status.setVisibility(View.GONE);
            } else {
                holder.tv_privilege_status.setVisibility(View.VISIBLE);
            }

            holder.course_textname.setText(appLive.get(position).getTitle());
            holder.course_texttime.setText(appLive.get(position).getTime_stage());
            // The code from here on reads head_photo at indices 0, 1 and 2, so each item must hold
            // at least three head-photo entries.
            holder.course_imagetext1.setText(appLive.get(position).getHead_photo().get(0).getName());

            // A host slot is hidden only when both its image URL and its name are empty; either
            // one alone keeps the slot visible.
            if (TextUtils.isEmpty(appLive.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(appLive.get(position).getHead_photo().get(0).getName())) {
                holder.course_image1.setVisibility(View.GONE);
            } else {
                holder.course_image1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(appLive.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(appLive.get(position).getHead_photo().get(1).getName())) {
                holder.course_image2.setVisibility(View.GONE);
            } else {
                holder.course_image2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(appLive.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(appLive.get(position).getHead_photo().get(2).getName())) {
                holder.course_image3.setVisibility(View.GONE);
            } else {
                holder.course_image3.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(0).getImg())) {
                // The image is cropped to a circle. When there is no URL, an earlier loaded bitmap
                // is cleared and the default is set as the background.
                Glide.with(context).load(appLive.get(position).getHead_photo().get(0).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview1);
            } else {
                Glide.with(context).clear(holder.course_imageview1);
                holder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
            }
            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(1).getImg())) {
                Glide.with(context).load(appLive.get(position).getHead_photo().get(1).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview2);
            } else {
                Glide.with(context).clear(holder.course_imageview2);
                holder.course_imageview2.setBackgroundResource(R.drawable.defualthead);

            }
            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(2).getImg())) {
                Glide.with(context).load(appLive.get(position).getHead_photo().get(2).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview3);
            } else {
                Glide.with(context).clear(holder.course_imageview3);
                holder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
            }
            // An empty name falls back to a fixed default label, so a slot that is visible always
            // has text.
            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(0).getName())) {

                holder.course_imagetext1.setText(appLive.get(position).getHead_photo().get(0).getName());
            } else {
                holder.course_imagetext1.setText("星河教辅");

            }
            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(1).getName())) {
                holder.course_imagetext2.setText(appLive.get(position).getHead_photo().get(1).getName());
            } else {
                holder.course_imagetext2.setText("星河教辅");
            }
            if (!TextUtils.isEmpty(appLive.get(position).getHead_photo().get(2).getName())) {
                holder.course_imagetext3.setText(appLive.get(position).getHead_photo().get(2).getName());
            } else {
                holder.course_imagetext3.setText("星河教辅");
            }

            // person_loot fills live_text no matter how the price branch below goes.
            holder.live_text.setText(appLive.get(position).getPerson_loot());
            // With no group-booking entries the normal price shows and the group-size label is
            // hidden; otherwise the first entry's booking price shows and the label gives its
            // group size.
            if (appLive.get(position).getGroupBookingInfo().size() == 0) {
                holder.live_money.setText(appLive.get(position).getPrice());
                comparePrice(appLive.get(position).getPrice(), appLive.get(position).getOriginal_price(), holder.live_money_kk,holder.price_symbol);
                holder.sy_kk.setVisibility(View.GONE);
            } else {
                // Only the first group-booking entry is used for price and group size; later
                // entries are ignored in this row.
                GroupBean groupBean = appLive.get(position).getGroupBookingInfo().get(0);
                comparePrice(groupBean.getBooking_price(), appLive.get(position).getOriginal_price(), holder.live_money_kk,holder.price_symbol);
                holder.live_money.setText(appLive.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holder.live_money.setText(appLive.get(position).getGroupBookingInfo().get(0).getBooking_price());
                holder.sy_kk.setVisibility(View.VISIBLE);
                // For example, a booking_num of 3 shows as "3" followed by the label suffix.
                holder.sy_kk.setText(appLive.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");

            }
            // course_tag feeds up to four tag slots; the whole tag container is hidden only when
            // the list is empty.
            List<FreeVideoInfoE.EntityBean.AppLiveBean.CourseTagBean> list = appLive.get(position).getCourse_tag();
            int length = list.size();
            if (length == 0) {
                holder.tag_linear.setVisibility(View.GONE);
            } else {
                holder.tag_linear.setVisibility(View.VISIBLE);
            }
            // Slot 1 shows only when the list has an entry at index 0 with non-empty tag_info; the
            // later slots follow the same rule at indices 1 to 3, so a list of two tags shows
            // slots 1 and 2 and hides 3 and 4.
            if (length > 0 && !TextUtils.isEmpty(list.get(0).getTag_info())) {
                holder.tag_linear1.setVisibility(View.VISIBLE);
                String type = list.get(0).getTag_type();
                holder.tag_text1.setText(list.get(0).getTag_info());
                // Tag type "1" and "2" each set their own background drawable and text color; any
                // other type keeps whatever style the recycled row last had.
                if (type.equals("1")) {
                    holder.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                    holder.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
                } else if (type.equals("2")) {
                    holder.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                    holder.tag_text1.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holder.tag_linear1.setVisibility(View.GONE);
            }

            if (length > 1 && !TextUtils.isEmpty(list.get(1).getTag_info())) {
                holder.tag_linear2.setVisibility(View.VISIBLE);
                String type = list.get(1).getTag_type();
                holder.tag_text2.setText(list.get(1).getTag_info());
                if (type.equals("1")) {
                    holder.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                    holder.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                } else if (type.equals("2")) {
                    holder.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                    holder.tag_text2.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holder.tag_linear2.setVisibility(View.GONE);
            }

            if (length > 2 && !TextUtils.isEmpty(list.get(2).getTag_info())) {
                holder.tag_linear3.setVisibility(View.VISIBLE);
                String type = list.get(2).getTag_type();
                holder.tag_text3.setText(list.get(2).getTag_info());
                if (type.equals("1")) {
                    holder.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                    holder.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                } else if (type.equals("2")) {
                    holder.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                    holder.tag_text3.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holder.tag_linear3.setVisibility(View.GONE);
            }

            if (length > 3 && !TextUtils.isEmpty(list.get(3).getTag_info())) {
                holder.tag_linear4.setVisibility(View.VISIBLE);
                String type = list.get(3).getTag_type();
                holder.tag_text4.setText(list.get(3).getTag_info());
                if (type.equals("1")) {
                    holder.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                    holder.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
                } else if (type.equals("2")) {
                    holder.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                    holder.tag_text4.setTextColor(Color.parseColor("#F25514"));
                }
            } else {
                holder.tag_linear4.setVisibility(View.GONE);
            }

        }

        /**
         * The row count is the size of the shared list, so it follows initData straight away.
         */
        @Override
        public int getItemCount() {
            return appLive.size();
        }

        /*比较两个价格，决定是否显示其中一个*/
        private void comparePrice(String price, String original_price, TextView textView, TextView priceSymbol) {
            // An empty price leaves the currency symbol and the original-price view as they were;
            // otherwise the symbol is shown unless the price is the free marker.
            if (!TextUtils.isEmpty(price)) {
                priceSymbol.setVisibility(View.VISIBLE);
                // The free marker hides the symbol and is treated as "0.00" so that it can be
                // parsed and compared below.
                if (price.equals("免费")) {
                    priceSymbol.setVisibility(View.GONE);
                    price = "0.00";
                }
                // Despite its name, originalPrice holds the current price, and groupPrice below
                // holds the original price; both strings must parse as numbers.
                double originalPrice = Double.parseDouble(price);
                if (!TextUtils.isEmpty(original_price)) {
                    double groupPrice = Double.parseDouble(original_price);
                    // The original price is shown, struck through, only when it is higher: for
                    // example, current 99 and original 199 shows 199, while 99 and 99 hides it.
                    // With an empty original price the view is left as it was.
                    if (groupPrice > originalPrice) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(original_price);
                        //中间加一条线
                        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        // Hidden when the original price is equal to or lower than the current
                        // price.
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }

        //ViewHolder 持有页面中各个控件的引用
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Row views found once when the holder is created, so binding does not repeat the
             * lookups.
             */
            TextView course_textname;
            TextView course_texttime;
            LinearLayout course_image1;
            LinearLayout course_image2;
            LinearLayout course_image3;
            ImageView course_imageview1;
            ImageView course_imageview2;
            ImageView course_imageview3;
            TextView course_imagetext1;
            TextView course_imagetext2;
            TextView course_imagetext3;
            TextView live_money;
            TextView live_text;
            TextView sy_kk;
            TextView live_money_kk;
            TextView price_symbol;
            LinearLayout tag_linear;
            LinearLayout tag_linear1;
            LinearLayout tag_linear2;
            LinearLayout tag_linear3;
            LinearLayout tag_linear4;
            TextView tag_text1;
            TextView tag_text2;
            TextView tag_text3;
            TextView tag_text4;
            /**
             * Panel shown whenever flash_state is not 1.
             */
            LinearLayout putong_list;
            /**
             * Panel shown only when flash_state is 1, holding the flash price, percent sold and
             * progress bar.
             */
            LinearLayout miaosha_list;
            TextView miaosha_money;
            TextView miaosha_sellout;
            ProgressBar progress_bar;

            /**
             * Badge shown when privilege_status is not 0.
             */
            TextView tv_privilege_status;

            /**
             * Each lookup assumes new_livelist_adapter contains a view with that id and matching
             * type; the casts would fail otherwise.
             */
            public ViewHolder(View view) {
                super(view);
                course_textname = (TextView) view.findViewById(R.id.course_textname);
                course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                course_imageview1 = (ImageView) view.findViewById(R.id.course_imageview1);
                course_imageview2 = (ImageView) view.findViewById(R.id.course_imageview2);
                course_imageview3 = (ImageView) view.findViewById(R.id.course_imageview3);
                course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                live_money = (TextView) view.findViewById(R.id.live_money);
                live_text = (TextView) view.findViewById(R.id.live_text);
                sy_kk = (TextView) view.findViewById(R.id.sy_kk);
                live_money_kk = (TextView) view.findViewById(R.id.live_money_kk);
                price_symbol = (TextView) view.findViewById(R.id.price_symbol);
                tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                tag_linear4 = (LinearLayout) view.findViewById(R.id.tag_linear4);
                tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                tag_text4 = (TextView) view.findViewById(R.id.tag_text4);
                putong_list = (LinearLayout) view.findViewById(R.id.putong_list);
                miaosha_list = (LinearLayout) view.findViewById(R.id.miaosha_list);
                miaosha_money = (TextView) view.findViewById(R.id.miaosha_money);
                miaosha_sellout = (TextView) view.findViewById(R.id.miaosha_sellout);
                progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
                tv_privilege_status = (TextView) view.findViewById(R.id.tv_privilege_status);

            }
        }
    }

}
