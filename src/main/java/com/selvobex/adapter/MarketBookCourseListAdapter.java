/*
 * Feeds a list view from one of two sources: a list of book and course items, or, only when that
 * list is null, a list of search results. getCount and getItemViewType choose the source by
 * checking whether bookListEntity is null, and items whose type marks them as live courses get
 * their own layout. getView builds a row for each view type, or reuses one, and keeps the row's
 * child views in a holder stored as the view's tag. It then passes the row to LiveUpdataUI for
 * live courses or to BookUpdataUI for books and search hits. comparePrice decides whether a live
 * row shows a struck-through original price.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.BookInfoEntity;
import com.selvobex.entity.EntitySearch;
import com.selvobex.entity.GroupBean;
import com.selvobex.entity.newLiveListBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class MarketBookCourseListAdapter extends BaseAdapter {
    /**
     * When this list is not null it is the only source for the count, view types and binding, and
     * searchList is ignored.
     */
    private List<BookInfoEntity.BookItemEntity> bookListEntity;
    /**
     * Read only while bookListEntity is null, and every search row is drawn with the book layout.
     */
    private List<EntitySearch> searchList;
    private Context context;
    /**
     * The values 0 and 1 matter because ListView expects view types from 0 up to
     * getViewTypeCount() minus 1.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_BOOK = 1;


    /**
     * Pass null as bookListEntity to show search results. Both lists are stored by reference, so
     * later changes to them show up after notifyDataSetChanged.
     */
    public MarketBookCourseListAdapter(Context context, List<BookInfoEntity.BookItemEntity> bookListEntity, List<EntitySearch> searchList) {
        this.context = context;
        this.bookListEntity = bookListEntity;
        this.searchList = searchList;
    }

    @Override
    public int getCount() {
        // For example, a null book list with five search results gives 5, and two null lists give
        // 0.
        if (bookListEntity == null) {
            return searchList != null ? searchList.size() : 0;
        } else {
            return bookListEntity != null ? bookListEntity.size() : 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the data item, so callers that need the entity must
        // index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two constants above so ListView keeps a separate recycle pool for each
        // layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // search results are always shown with the book layout
        if (bookListEntity == null) {
            return TYPE_BOOK;
        }
        // A row is live only when the item type equals "jinyingLive" exactly. equals is called on
        // the literal, so a null item type falls back to the book layout instead of throwing.
        return "jinyingLive".equals(bookListEntity.get(position).getItemType()) ? TYPE_LIVE : TYPE_BOOK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is worked out first because ListView only hands back a convertView built for
        // the same type, so getTag holds the matching holder class.
        int type = getItemViewType(position);
        View view = convertView;

        switch (type) {
            case TYPE_LIVE:
                //存放控件的集合
                ViewHolderLive holderLive;
                // The child views are looked up only when the row is first inflated and then
                // cached in the tag, so rebinding a recycled row skips findViewById.
                if (view == null) {
                    holderLive = new ViewHolderLive();
                    view = View.inflate(context, R.layout.new_livelist_adapter, null);

                    holderLive.course_textname = (TextView) view.findViewById(R.id.course_textname);
                    holderLive.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                    holderLive.course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                    holderLive.course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                    holderLive.course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                    holderLive.course_imageview1 = (ImageView) view.findViewById(R.id.course_imageview1);
                    holderLive.course_imageview2 = (ImageView) view.findViewById(R.id.course_imageview2);
                    holderLive.course_imageview3 = (ImageView) view.findViewById(R.id.course_imageview3);
                    holderLive.course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                    holderLive.course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                    holderLive.course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                    holderLive.live_money = (TextView) view.findViewById(R.id.live_money);
                    holderLive.live_text = (TextView) view.findViewById(R.id.live_text);
                    holderLive.sy_kk = (TextView) view.findViewById(R.id.sy_kk);
                    holderLive.live_money_kk = (TextView) view.findViewById(R.id.live_money_kk);
                    holderLive.price_symbol = (TextView) view.findViewById(R.id.price_symbol);

                    holderLive.tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                    holderLive.tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                    holderLive.tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                    holderLive.tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                    holderLive.tag_linear4 = (LinearLayout) view.findViewById(R.id.tag_linear4);

                    holderLive.tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                    holderLive.tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                    holderLive.tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                    holderLive.tag_text4 = (TextView) view.findViewById(R.id.tag_text4);
                    holderLive.putong_list = (LinearLayout) view.findViewById(R.id.putong_list);
                    holderLive.miaosha_list = (LinearLayout) view.findViewById(R.id.miaosha_list);
                    holderLive.miaosha_money = (TextView) view.findViewById(R.id.miaosha_money);
                    holderLive.miaosha_sellout = (TextView) view.findViewById(R.id.miaosha_sellout);
                    holderLive.progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
                    holderLive.tv_privilege_status = (TextView) view.findViewById(R.id.tv_privilege_status);
                    view.setTag(holderLive);
                } else {
                    holderLive = (ViewHolderLive) view.getTag();
                }
                    // Binding runs on both new and recycled rows, so it has to reset every
                    // visibility a previous position may have changed.
                    LiveUpdataUI(position, holderLive);
                break;

            case TYPE_BOOK:
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.chiceness_adapter_item_6, null);
                    holder.item_title = (TextView) view
                            .findViewById(R.id.item_title);
                    holder.item_price = (TextView) view
                            .findViewById(R.id.item_price);
                    holder.item_rob = (TextView) view
                            .findViewById(R.id.item_rob);//已抢
                    holder.item_book_Img = (ImageView) view
                            .findViewById(R.id.item_book_Img);
                    holder.item_old_price = (TextView) view
                            .findViewById(R.id.item_old_price6);
                    holder.item_pt_num = (TextView) view
                            .findViewById(R.id.item_pt_num);
                    holder.item_privilege = (TextView) view.findViewById(R.id.item_privilege);
                    // 普通秒杀列表
                    holder.putong_list = (LinearLayout) view.findViewById(R.id.putong_list);
                    holder.miaosha_list = (LinearLayout) view.findViewById(R.id.miaosha_list);
                    holder.miaosha_money = (TextView) view.findViewById(R.id.miaosha_money);
                    holder.miaosha_sellout = (TextView) view.findViewById(R.id.miaosha_sellout);
                    holder.progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                BookUpdataUI(position, holder);
                break;
        }

        return view;
    }

    /**
     * Cached child views of one live-course row: three teacher slots, four tag slots, the normal
     * and flash-sale price blocks, and the privilege badge.
     */
    class ViewHolderLive {
        LinearLayout tag_linear, tag_linear1, tag_linear2, tag_linear3, course_image1, tag_linear4, course_image2, course_image3;
        ImageView course_imageview1, course_imageview2, course_imageview3;
        TextView course_textname, course_texttime, course_imagetext1, course_imagetext2, course_imagetext3,
                live_money, price_symbol, live_text, sy_kk, live_money_kk, tag_text1, tag_text2, tag_text3, tag_text4,
                miaosha_money, miaosha_sellout;
        LinearLayout putong_list, miaosha_list;
        ProgressBar progress_bar;
        TextView tv_privilege_status;
    }

    /**
     * Needs head_photo to hold at least three entries, because indices 0 to 2 are read with no
     * size check. It also needs getGroupBookingInfo and getCourse_tag to be non-null.
     */
    private void LiveUpdataUI(int position, ViewHolderLive holder) {
        // Only flash_state 1 shows the flash-sale block. For example, a percentage of 37 shows
        // "已售37%" and sets the progress bar to 37. Every other value, including 0, shows the
        // normal price block.
        if (bookListEntity.get(position).getFlash_state() != 0) {
            if (bookListEntity.get(position).getFlash_state() == 1) {
                holder.putong_list.setVisibility(View.GONE);
                holder.miaosha_list.setVisibility(View.VISIBLE);
                holder.miaosha_money.setText(bookListEntity.get(position).getFlash_price());
                holder.miaosha_sellout.setText("已售" + bookListEntity.get(position).getFlash_percentage() + "%");
                holder.progress_bar.setProgress(bookListEntity.get(position).getFlash_percentage());

            } else {
                holder.putong_list.setVisibility(View.VISIBLE);
                holder.miaosha_list.setVisibility(View.GONE);
            }

        } else {
            holder.putong_list.setVisibility(View.VISIBLE);
            holder.miaosha_list.setVisibility(View.GONE);
        }
        //专属特权标识
        if (bookListEntity.get(position).getPrivilege_status() == 0) {
            holder.tv_privilege_status.setVisibility(View.GONE);
        } else
            holder.tv_privilege_status.setVisibility(View.VISIBLE);
        holder.course_textname.setText(bookListEntity.get(position).getTitle());
        holder.course_texttime.setText(bookListEntity.get(position).getTime_stage());
        holder.course_imagetext1.setText(bookListEntity.get(position).getHead_photo().get(0).getName());

        // A teacher slot is hidden only when both its image and its name are empty. A slot with
        // only a name still shows, with the default head.
        if (TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(0).getName())) {
            holder.course_image1.setVisibility(View.GONE);
        } else {
            holder.course_image1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(1).getName())) {
            holder.course_image2.setVisibility(View.GONE);
        } else {
            holder.course_image2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(2).getName())) {
            holder.course_image3.setVisibility(View.GONE);
        } else {
            holder.course_image3.setVisibility(View.VISIBLE);
        }
        // A present image URL is loaded with a circle crop into the image itself, while the empty
        // case below sets the default head as the background.
        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(0).getImg())) {
            Glide.with(context).load(bookListEntity.get(position).getHead_photo().get(0).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview1);
        } else {
            // With no image URL, the default head is set as the background. An earlier Glide image
            // on a recycled view is cleared first.
            Glide.with(context).clear(holder.course_imageview1);
            holder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
        }

        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(1).getImg())) {
            Glide.with(context).load(bookListEntity.get(position).getHead_photo().get(1).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview2);
        } else {
            Glide.with(context).clear(holder.course_imageview2);
            holder.course_imageview2.setBackgroundResource(R.drawable.defualthead);
        }

        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(2).getImg())) {
            Glide.with(context).load(bookListEntity.get(position).getHead_photo().get(2).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.course_imageview3);
        } else {
            Glide.with(context).clear(holder.course_imageview3);
            holder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
        }
        // An empty name falls back to the fixed label, so a slot that has an image but no name
        // still shows that label.
        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(0).getName())) {
            holder.course_imagetext1.setText(bookListEntity.get(position).getHead_photo().get(0).getName());
        } else {
            holder.course_imagetext1.setText("金英杰教辅");
        }
        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(1).getName())) {
            holder.course_imagetext2.setText(bookListEntity.get(position).getHead_photo().get(1).getName());
        } else {
            holder.course_imagetext2.setText("金英杰教辅");
        }
        if (!TextUtils.isEmpty(bookListEntity.get(position).getHead_photo().get(2).getName())) {
            holder.course_imagetext3.setText(bookListEntity.get(position).getHead_photo().get(2).getName());
        } else {
            holder.course_imagetext3.setText("金英杰教辅");
        }
        // Filled for both pricing branches below.
        holder.live_text.setText(bookListEntity.get(position).getPerson_loot());
        // With no group booking, the item's own price is shown and compared with the original
        // price, and the group count is hidden. Otherwise the first booking entry supplies the
        // price and the count, for example a booking_num of 3 shows "3人拼团".
        if (bookListEntity.get(position).getGroupBookingInfo().size() == 0) {
            holder.live_money.setText(bookListEntity.get(position).getPrice());
            comparePrice(bookListEntity.get(position).getPrice(), bookListEntity.get(position).getOriginal_price(), holder.live_money_kk, holder.price_symbol);
            holder.sy_kk.setVisibility(View.GONE);
        } else {
            comparePrice(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_price(), bookListEntity.get(position).getOriginal_price(), holder.live_money_kk, holder.price_symbol);
            holder.live_money.setText(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_price());
            holder.live_money.setText(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_price());
            holder.sy_kk.setVisibility(View.VISIBLE);
            holder.sy_kk.setText(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
        }
        /**商品
         * 标签
         */
        List<newLiveListBean.EntityBean.LiveListBean.CourseTagBean> tagBeanList = bookListEntity.get(position).getCourse_tag();
        // The tag container is hidden when the list is empty. The four slots below still each hide
        // themselves.
        int num = tagBeanList.size();
        if (num == 0) {
            holder.tag_linear.setVisibility(View.GONE);
        } else {
            holder.tag_linear.setVisibility(View.VISIBLE);
        }
        // Slot i shows only when the list has more than i entries and tag i has non-empty info.
        // Tag type "1" and tag type "2" each pick one background and text colour, and any other
        // type changes neither. The tag type must be non-null whenever the info is non-empty.
        if (num > 0 && !TextUtils.isEmpty(tagBeanList.get(0).getTag_info())) {
            holder.tag_linear1.setVisibility(View.VISIBLE);
            String tag_type = tagBeanList.get(0).getTag_type();
            holder.tag_text1.setText(tagBeanList.get(0).getTag_info());
            if (tag_type.equals("1")) {
                holder.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type.equals("2")) {
                holder.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder.tag_text1.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder.tag_linear1.setVisibility(View.GONE);
        }
        // Same rule as the first slot, for the tag at index 1.
        if (num > 1 && !TextUtils.isEmpty(tagBeanList.get(1).getTag_info())) {
            holder.tag_linear2.setVisibility(View.VISIBLE);
            String tag_type = tagBeanList.get(1).getTag_type();
            holder.tag_text2.setText(tagBeanList.get(1).getTag_info());
            if (tag_type.equals("1")) {
                holder.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type.equals("2")) {
                holder.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder.tag_text2.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder.tag_linear2.setVisibility(View.GONE);
        }
        // Same rule, for the tag at index 2.
        if (num > 2 && !TextUtils.isEmpty(tagBeanList.get(2).getTag_info())) {
            holder.tag_linear3.setVisibility(View.VISIBLE);
            String tag_type = tagBeanList.get(2).getTag_type();
            holder.tag_text3.setText(tagBeanList.get(2).getTag_info());
            if (tag_type.equals("1")) {
                holder.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type.equals("2")) {
                holder.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder.tag_text3.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder.tag_linear3.setVisibility(View.GONE);
        }
        // Same rule, for the tag at index 3. Tags beyond the fourth are never shown.
        if (num > 3 && !TextUtils.isEmpty(tagBeanList.get(3).getTag_info())) {
            holder.tag_linear4.setVisibility(View.VISIBLE);
            String tag_type = tagBeanList.get(3).getTag_type();
            holder.tag_text4.setText(tagBeanList.get(3).getTag_info());
            if (tag_type.equals("1")) {
                holder.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type.equals("2")) {
                holder.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder.tag_text4.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder.tag_linear4.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a search hit when bookListEntity is null, and otherwise binds a book item, with
     * flash-sale, privilege, recommended-title and group-booking handling.
     */
    private void BookUpdataUI(int position, final ViewHolder holder) {
        float selractPrice;
        if (bookListEntity == null) {
            // Search hits have no group-booking count. INVISIBLE keeps the view's space in the
            // layout, whereas the book path uses GONE.
            holder.item_pt_num.setVisibility(View.INVISIBLE);
            Glide.with(context).load(searchList.get(position).getImage())
                    .into(holder.item_book_Img);
            holder.item_title.setText(Html.fromHtml(searchList.get(position).getTitle()));
            // The current price must be a numeric string, since parseFloat throws on null or on
            // text that is not a number. For a price of "0", an original price of "58" is shown as
            // "58元" and the old-price line is hidden.
            if (Float.parseFloat(searchList.get(position).getCurrentPrice()) == 0) {
                holder.item_price.setText(searchList.get(position).getOriginal_price() + "元");
                holder.item_old_price.setVisibility(View.INVISIBLE);
            } else {
                holder.item_old_price.setVisibility(View.VISIBLE);
                holder.item_price.setText(searchList.get(position).getCurrentPrice() + "元");
                String newOrdErPrice = "原价:" + searchList.get(position).getOriginal_price() + "元";
                holder.item_old_price.setText(newOrdErPrice);
            }
            // setFlags replaces all of the paint's flags with strike-through alone, and it is
            // applied whether or not the old price is visible.
            holder.item_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        } else {

            // Uses the same flash-sale rule as the live rows: only state 1 shows the flash block.
            if (bookListEntity.get(position).getFlash_state() != 0) {
                if (bookListEntity.get(position).getFlash_state() == 1) {
                    holder.putong_list.setVisibility(View.GONE);
                    holder.miaosha_list.setVisibility(View.VISIBLE);
                    holder.miaosha_money.setText(bookListEntity.get(position).getFlash_price());
                    holder.miaosha_sellout.setText("已售" + bookListEntity.get(position).getFlash_percentage() + "%");
                    holder.progress_bar.setProgress(bookListEntity.get(position).getFlash_percentage());
                } else {
                    holder.putong_list.setVisibility(View.VISIBLE);
                    holder.miaosha_list.setVisibility(View.GONE);
                }
            } else {
                holder.putong_list.setVisibility(View.VISIBLE);
                holder.miaosha_list.setVisibility(View.GONE);
            }

            //专属特权标识
            if (bookListEntity.get(position).getPrivilege_status() == 0) {
                holder.item_privilege.setVisibility(View.GONE);
            } else
                holder.item_privilege.setVisibility(View.VISIBLE);
            Glide.with(context).load(bookListEntity.get(position).getImage())
                    .into(holder.item_book_Img);

            int is_remm = 0;
            String is_recomm = "";
            String title = bookListEntity.get(position).getTitle();

            // The title gets the red 【推荐】 prefix only when is_remm is exactly "1". Null or any
            // other value leaves the plain title, still passed through Html.fromHtml.
            if (bookListEntity.get(position).getIs_remm() != null) {
                is_recomm = bookListEntity.get(position).getIs_remm();
            }
            if (is_recomm != null && is_recomm.equals("1")) {
                is_remm = 1;
            }
            if (is_remm == 1) {
                holder.item_title.setText(Html.fromHtml("<font color=red>【推荐】</font>" + title));
            } else {
                holder.item_title.setText(Html.fromHtml(title));
            }

            // f1 is true only when the current price is not blank and parses to more than 0. For
            // example "0.00" gives false, while text that is not blank and not numeric throws.
            boolean f1 = false;
            if (!StringUtil.isBlank(bookListEntity.get(position).getCurrentPrice()) &&
                    Float.parseFloat(bookListEntity.get(position).getCurrentPrice()) > 0) {
                f1 = true;
            }
            if (bookListEntity.get(position).getOriginal_price() == null) {
                selractPrice = -1;
            } else {
                try {
                    selractPrice = Float.parseFloat(bookListEntity.get(position).getOriginal_price());
                } catch (NumberFormatException e) {
                    selractPrice = -1;
                }
            }
            // Filled for every book row, in both pricing branches below.
            holder.item_rob.setText(bookListEntity.get(position).getPerson_loot());
            // A group booking takes priority over the current price: the first entry's price gets
            // "元" appended and the original price becomes the struck-through line. Otherwise, when
            // f1 is false the original price is the main price and the old line is hidden; for
            // example, current "39" and original "58" show "39", with "58" struck through.
            if (bookListEntity.get(position).getGroupBookingInfo().size() != 0) {
                holder.item_pt_num.setVisibility(View.VISIBLE);
                holder.item_pt_num.setText(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                holder.item_old_price.setVisibility(View.VISIBLE);
                holder.item_price.setText(Html.fromHtml(bookListEntity.get(position).getGroupBookingInfo().get(0).getBooking_price() + "元"));
                holder.item_old_price.setText(Html.fromHtml(bookListEntity.get(position).getOriginal_price() + ""));
            } else {
                holder.item_pt_num.setVisibility(View.GONE);
                if (f1 == false) {
                    holder.item_price.setText(bookListEntity.get(position).getOriginal_price() + "");
                    holder.item_old_price.setVisibility(View.INVISIBLE);

                } else {
                    holder.item_old_price.setVisibility(View.VISIBLE);
                    holder.item_price.setText(bookListEntity.get(position).getCurrentPrice() + "");
                    holder.item_old_price.setText(bookListEntity
                            .get(position).getOriginal_price() + "");
                }
            }
            // Strike-through is set even while the old price is hidden, so a recycled row that
            // later shows it is already styled.
            holder.item_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

    }

    /**
     * 解析价格显示逻辑
     */
    private void comparePrice(String string, String string2, TextView live_money_kk, TextView price_symbol) {
        // string is the price on show and string2 is the original price. An empty price leaves
        // both views as they were. Prices that are not numeric throw NumberFormatException.
        if (!TextUtils.isEmpty(string)) {
            // The symbol is made visible first so that a recycled row that earlier showed a free
            // price gets it back.
            price_symbol.setVisibility(View.VISIBLE);
            // The free label hides the currency symbol and is then treated as 0.00, so any
            // non-empty original price above zero is struck through next to it.
            if (string.equals("免费")) {
                price_symbol.setVisibility(View.GONE);
                string = "0.00";
            }
            double price = Double.parseDouble(string);
            // When the original price is empty, live_money_kk is hidden.
            if (!TextUtils.isEmpty(string2)) {
                // The original price is shown only when it is strictly higher. For example, price
                // "29.9" with original "99" shows "99", while equal prices hide it.
                if (Double.parseDouble(string2) > price) {
                    live_money_kk.setVisibility(View.VISIBLE);
                    live_money_kk.setText(string2);
                    //中划线
                    live_money_kk.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    live_money_kk.setVisibility(View.GONE);
                }
            } else {
                live_money_kk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cached child views of one book or search row. item_old_price is bound to the item_old_price6
     * id.
     */
    class ViewHolder {
        private TextView item_title;

        private TextView item_price;

        private TextView item_rob;
        private TextView item_pt_num;
        private TextView item_old_price;
        private ImageView item_book_Img;

        private TextView item_privilege;
        // 普通秒杀列表
        LinearLayout putong_list,miaosha_list;
        TextView miaosha_money,miaosha_sellout;
        ProgressBar progress_bar;
    }

}
