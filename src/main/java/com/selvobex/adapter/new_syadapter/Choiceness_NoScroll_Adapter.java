/*
 * Turns a list of home-page sections into rows of the choiceness_noscroll_item layout, and picks
 * each row's look from the section's type string. A type "5" section with data shows a horizontal
 * card strip, run by CardAdapter and a CardScaleHelper. Other types fill a NoScrollListView
 * through Chiceness_Item_NlvAdapter and show a "more" link. Every bind attaches new click
 * listeners that capture that row's type and data list. A tap on the "more" link or on a list item
 * then starts an activity chosen by the section type and, for list items, by the item's own
 * fields.
 */
package com.selvobex.adapter.new_syadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.adapter.CardAdapter;
import com.selvobex.application.SPManager;
import com.selvobex.entity.ChoicenessListE;
import com.selvobex.home.LiveCurriculumActivity;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.DetailsActivity;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.HighEndActivity;
import com.selvobex.jinyingjie.QualityBooksActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.SecondkillgroupActivity;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.NoScrollListView;
import com.view.jameson.library.CardScaleHelper;
import com.view.jameson.library.SpeedRecyclerView;

import java.util.HashMap;
import java.util.List;

public class Choiceness_NoScroll_Adapter extends RecyclerView.Adapter<Choiceness_NoScroll_Adapter.ViewHolder> {

    private Context context;
    private List<ChoicenessListE.EntityBean.ListsBean> lists;
    /**
     * Shared by all rows: each bind of a type "5" section with data replaces it with a new helper,
     * so it only refers to the strip attached most recently.
     */
    private CardScaleHelper mCardScaleHelper = null;//卡片滑动

    public Choiceness_NoScroll_Adapter(Context context, List<ChoicenessListE.EntityBean.ListsBean> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself while the parent
        // still supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.choiceness_noscroll_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 绑定需要显示在主页上到内容
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Kept final so the item click listener below can index it with the clicked position; it
        // is the same list handed to the child adapters.
        final List<ChoicenessListE.EntityBean.ListsBean.DataBean> data = lists.get(i).getData();
        viewHolder.title.setText(lists.get(i).getTitle());
        // Must be non-null, because equals is called on it here and again in both click listeners.
        final String type = lists.get(i).getType();
        //当为秒杀专区时，使用特殊的界面进行加载
        if(type.equals("5")){
            // An empty type "5" row hides the card layout and the list but leaves the icon and
            // title as the recycled view had them.
            if(0==lists.get(i).getData().size()){
                viewHolder.ll_Miaosha.setVisibility(View.GONE);
                viewHolder.noSListView.setVisibility(View.GONE);
            }else{
                // Type "5" rows with data replace the list, icon and title with the horizontal
                // card strip; the else branch makes the title, list and icon visible again for
                // other types.
                viewHolder.noSListView.setVisibility(View.GONE);
                viewHolder.iv_icon.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.ll_Miaosha.setVisibility(View.VISIBLE);
                viewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                // The layout manager and CardAdapter are built anew on every bind, replacing
                // whatever a recycled strip held from another section.
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.mRecyclerView.setLayoutManager(manager);
                CardAdapter mAdapter = new CardAdapter(lists.get(i).getData(),context);
                viewHolder.mRecyclerView.setAdapter(mAdapter);

                mCardScaleHelper = new CardScaleHelper();
                mCardScaleHelper.setCurrentItemPos(0);
                // Clears any fling listener left from an earlier bind of this recycled view, so
                // the new CardScaleHelper attaches to a RecyclerView that has none; the helper
                // starts at card 0.
                viewHolder.mRecyclerView.setOnFlingListener(null);
                mCardScaleHelper.attachToRecyclerView(viewHolder.mRecyclerView);
            }
        }
        else{
            // Rows are recycled between types, so this branch shows again the views a type "5"
            // bind hid and hides the card layout.
            viewHolder.tv_MoreClass.setVisibility(View.VISIBLE);
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.noSListView.setVisibility(View.VISIBLE);
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
            viewHolder.ll_Miaosha.setVisibility(View.GONE);
            //文字加在不同到标题中
            if (type.equals("1")) {
                // The link label follows the section type, e.g. type "3" shows "更多图书".
                viewHolder.tv_MoreClass.setText("更多课程");
            } else if (type.equals("3")) {
                viewHolder.tv_MoreClass.setText("更多图书");
            } else if (type.equals("4")) {
                viewHolder.tv_MoreClass.setText("更多面授");
            } else if (type.equals("5")) {
                viewHolder.tv_MoreClass.setText("查看更多");
            }

            // 板块当中
            Chiceness_Item_NlvAdapter adapter = new Chiceness_Item_NlvAdapter(context, lists.get(i).getData());
            // A new child adapter is built from this section's data on each bind, so a recycled
            // list never keeps another section's items.
            viewHolder.noSListView.setAdapter(adapter);

        }

        //进入后面到栏目，课程中
        viewHolder.tv_MoreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1" and "2" both open LiveCurriculumActivity with an empty "filtrate"
                // extra; any other type makes the tap do nothing.
                switch (type) {
                    case "1":    //直播课程
                        Intent intent = new Intent();
                        intent.setClass(context, LiveCurriculumActivity.class);
                        intent.putExtra("filtrate", "");
                        context.startActivity(intent);
                        break;
                    case "3":   //精品书籍
                        Intent intent3 = new Intent();
                        intent3.setClass(context, QualityBooksActivity.class);
                        context.startActivity(intent3);
                        break;
                    case "4":   //面授课程
                        Intent intent4 = new Intent();
                        intent4.setClass(context, HighEndActivity.class);
                        context.startActivity(intent4);
                        break;
                    case "2":
                        Intent intent2 = new Intent();
                        intent2.setClass(context, LiveCurriculumActivity.class);
                        intent2.putExtra("filtrate", "");
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        // This second link opens SecondkillgroupActivity whatever the section type.
        viewHolder.tv_MoreClasss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(context, SecondkillgroupActivity.class);
                context.startActivity(intent3);
            }
        });
        viewHolder.noSListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An empty type ends the tap before anything happens. Any other type first logs an
                // analytics event holding the profession id and the item id, even a type that no
                // case below handles.
                if (type.equals("")) {
                    return;
                } else {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("zhuanye", SPManager.getProfessionId(context));
                    // Here i is the clicked list position, which hides the adapter position
                    // parameter; it indexes data, the same list the child adapter shows.
                    map.put("kc_id", data.get(i).getId());
                    UMengUtils.onEventObject(context, 31, map);
                }
                switch (type) {
                    case "3": {    //精品书籍
                        Intent intent = new Intent();
                        // An item whose itemType is "book" opens a book screen; any other itemType
                        // opens a study-bag screen and also passes that itemType as "bookType". In
                        // both cases a non-empty groupBookingInfo picks the group-booking screen,
                        // e.g. a "book" item with one group-booking entry opens
                        // Group_Booking_Book_A.
                        if (data.get(i).getItemType().equals("book")) {

                            if (data.get(i).getGroupBookingInfo().size() != 0) {
                                intent.setClass(context, Group_Booking_Book_A.class);
                            } else {
                                intent.setClass(context, GoodsDetailsActivity.class);
                            }
                        } else {

                            if (data.get(i).getGroupBookingInfo().size() != 0) {
                                intent.setClass(context, Group_Booking_StudyBag_A.class);
                            } else {
                                intent.setClass(context, StudyBagDetailsActivity.class);

                            }
                            intent.putExtra("bookType", data.get(i).getItemType());
                        }
                        // id and flash_state are sent as Strings by concatenating them with "".
                        intent.putExtra("id", "" + data.get(i).getId());//书籍id
                        intent.putExtra("flash_state", "" + data.get(i).getFlash_state());
                        context.startActivity(intent);
                        break;
                    }
                    case "1": {   //直播课程
                        Intent intent = new Intent();
                        // Only "jinyingLive" items get a target class; other item types open nothing.
                        if (data.get(i).getType().equals("jinyingLive")) {

                            if (data.get(i).getGroupBookingInfo().size() != 0) {
                                intent.setClass(context, Group_Booking_JinyingA.class);
                            } else {
                                intent.setClass(context, JinYingJieDetailsA.class);
                                intent.putExtra("flash_state", "" + data.get(i).getFlash_state());
                            }
                        }
                        // These extras are added even when no class was set; the getComponent
                        // check below then skips the start, so the tap does nothing.
                        intent.putExtra("source", "首页推荐位");
                        intent.putExtra("id", data.get(i).getId());
                        intent.putExtra("title", data.get(i).getTitle());
                        intent.putExtra("image", data.get(i).getImage());
                        if (intent.getComponent() != null) {
                            context.startActivity(intent);
                        }
                        break;
                    }
                    case "2": {
                        Intent intent = new Intent();
                        // Type "2" always opens JinYingJieDetailsA, with no group-booking check
                        // and no flash_state extra.
                        intent.setClass(context, JinYingJieDetailsA.class);
                        intent.putExtra("source", "首页推荐位");
                        intent.putExtra("id", data.get(i).getId());
                        intent.putExtra("title", data.get(i).getTitle());
                        intent.putExtra("image", data.get(i).getImage());
                        context.startActivity(intent);
                        break;
                    }
                    case "4": {    //面授课程
                        Intent intent4 = new Intent(context, DetailsActivity.class);
                        intent4.putExtra("source", "首页推荐位");
                        // Unlike types "1" and "2", the id goes out as a String.
                        intent4.putExtra("id", data.get(i).getId() + "");
                        context.startActivity(intent4);
                        break;
                    }
                    case "5": {    //秒杀专区，跳转到活动列表
                        Intent intent3 = new Intent(context, SecondkillgroupActivity.class);
                        context.startActivity(intent3);
                    }
                }
            }
        });
    }

    /**
     * 获取到加载布局中的控件
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        NoScrollListView noSListView;
        TextView title;
        TextView tv_MoreClass;
        TextView tv_MoreClasss;
        ImageView iv_icon;
        LinearLayout ll_Miaosha;
        SpeedRecyclerView mRecyclerView;

        /**
         * Looks up the child views once, when the row is created; binding only shows, hides and
         * fills them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            noSListView = (NoScrollListView) itemView.findViewById(R.id.chiceness_item_nnolv);//listView
            title = (TextView) itemView.findViewById(R.id.chiceness_item_title);//标题
            tv_MoreClass = (TextView) itemView.findViewById(R.id.tv_MoreClass); //模块查看更多
            tv_MoreClasss = (TextView) itemView.findViewById(R.id.tv_MoreClasss);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);//图标
            ll_Miaosha = (LinearLayout) itemView.findViewById(R.id.ll_Miaosha);//秒杀布局
            mRecyclerView = (SpeedRecyclerView) itemView.findViewById(com.baijiayun.live.ui.R.id.recyclerView);//秒杀卡片列表
        }
    }

    /**
     * 列表的长度
     */
    @Override
    public int getItemCount() {
        // One row per section.
        return lists.size();
    }

}
