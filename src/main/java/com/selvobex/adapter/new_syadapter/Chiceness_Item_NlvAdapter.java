/*
 * Binds a list of course and study-material entries to ListView rows, choosing one of several row
 * layouts for each entry from its numeric style string. getItemViewType turns that string into a
 * view type. getView inflates the matching layout the first time, caches its child views in a
 * holder stored as the row's tag, and on every call rebinds text, visibility, prices, tag chips
 * and Glide-loaded images from the entry at that position. Recycling is done per view type, which
 * is what makes each holder cast on a reused row line up with its layout. Private helpers fill tag
 * chips, teacher avatars and struck-through original prices for several holder types.
 */
package com.selvobex.adapter.new_syadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.baijiayun.glide.load.resource.bitmap.CenterCrop;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.ChoicenessListE;
import com.selvobex.entity.GroupBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

import static com.baijiayun.glide.request.RequestOptions.bitmapTransform;

/**
 * Adapter state is just the Context and the caller's entry list. Every position handed to it
 * indexes straight into that list, so positions must stay within 0..size-1 of the list as it is
 * when the ListView asks.
 */
public class Chiceness_Item_NlvAdapter extends BaseAdapter {
    /**
     * Used for every LayoutInflater call, every resource lookup for drawables and colours, and as
     * the Glide request scope for all image loads in getView and the avatar helpers.
     */
    private Context context;
    /**
     * Kept as the same list reference the caller passed in. Later changes the caller makes to that
     * list are seen by getCount, getItem and getView on their next call.
     */
    private List<ChoicenessListE.EntityBean.ListsBean.DataBean> data;

    public Chiceness_Item_NlvAdapter(Context context, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Row count is the list size, so an empty list gives zero rows and getView is never asked
        // for a position. A null list throws NullPointerException here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry object itself from the backing list, not a copy, so callers that
        // change it change what the next getView call binds.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move whenever entries are inserted or removed before
        // a row.
        return position;
    }

    /**
     * Declared final with constant initializers, these instance fields are compile-time constants,
     * which is what lets getView use them as switch case labels. Their values 0 to 8 lie in the
     * range 0..getViewTypeCount()-1 that ListView requires of every value getItemViewType returns.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 4;
    private final int TYPE_6 = 5;
    private final int TYPE_7 = 6;
    private final int TYPE_8 = 7;
    private final int TYPE_9 = 8;

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per view type and sizes them from this count. Every
        // value returned by getItemViewType must be non-negative and below 9, or the recycler
        // indexes out of range.
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // The style string must parse as a decimal int: null, an empty string or text such as "A"
        // throws NumberFormatException. For example, "3" gives TYPE_3 (2) and "7" gives TYPE_7
        // (6), while "8", "9", "0" or "-4" all fall to the default and give TYPE_8 (7), the layout
        // built from the f2_listadapter resource.
        switch (Integer.parseInt(data.get(position).getStyle_type())) {
            case 1:
                return TYPE_1;
            case 2:
                return TYPE_2;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_4;
            case 5:
                return TYPE_5;
            case 6:
                return TYPE_6;
            case 7:
                return TYPE_7;
            default:
                return TYPE_8;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is either null or a previously built row of the same view type. It is only
        // replaced when null, so a recycled row keeps its old holder and the binding below must
        // overwrite every field it shows.
        View view = convertView;

        // Declared before the switch but only assigned inside the TYPE_1 branch; the other
        // branches use their own holder locals.
        ViewHolderNine holderNine = null;
        // Dispatch happens on the same getItemViewType value ListView used to pick the recycled
        // view, which keeps each branch's holder cast matched to the layout it inflates.
        switch (getItemViewType(position)) {
            case TYPE_1:
                if (view == null) {
                    // Inflating with the parent but attachToRoot false gives the row the parent's
                    // layout params without adding it to the parent, which a ListView adapter row
                    // needs because ListView attaches rows itself.
                    view = LayoutInflater.from(context).inflate(R.layout.new_livelist_adapter, parent, false);
                    // Each findViewById runs only once per inflated row. The holder is then
                    // attached with setTag so later recycles of this row skip the lookups.
                    holderNine = new ViewHolderNine();
                    holderNine.course_textname = (TextView) view.findViewById(R.id.course_textname);
                    holderNine.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                    holderNine.course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                    holderNine.course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                    holderNine.course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                    holderNine.course_imageview1 = (ImageView) view.findViewById(R.id.course_imageview1);
                    holderNine.course_imageview2 = (ImageView) view.findViewById(R.id.course_imageview2);
                    holderNine.course_imageview3 = (ImageView) view.findViewById(R.id.course_imageview3);
                    holderNine.course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                    holderNine.course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                    holderNine.course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                    holderNine.live_money = (TextView) view.findViewById(R.id.live_money);
                    holderNine.live_text = (TextView) view.findViewById(R.id.live_text);
                    holderNine.sy_kk = (TextView) view.findViewById(R.id.sy_kk);
                    holderNine.live_money_kk = (TextView) view.findViewById(R.id.live_money_kk);
                    holderNine.price_symbol = view.findViewById(R.id.price_symbol);
                    holderNine.tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                    holderNine.tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                    holderNine.tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                    holderNine.tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                    holderNine.tag_linear4 = (LinearLayout) view.findViewById(R.id.tag_linear4);
                    holderNine.tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                    holderNine.tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                    holderNine.tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                    holderNine.tag_text4 = (TextView) view.findViewById(R.id.tag_text4);
                    holderNine.putong_list = view.findViewById(R.id.putong_list);
                    holderNine.miaosha_list = view.findViewById(R.id.miaosha_list);
                    holderNine.miaosha_money = view.findViewById(R.id.miaosha_money);
                    holderNine.miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
                    holderNine.progress_bar = view.findViewById(R.id.progress_bar);
                    holderNine.tv_privilege_status = view.findViewById(R.id.tv_privilege_status);
                    holderNine.iv_UnlockIcon = view.findViewById(R.id.iv_UnlockIcon);
                    view.setTag(holderNine);
                } else {
                    // A recycled row of this type was built by the branch above, so its tag is a
                    // ViewHolderNine and the cast holds.
                    holderNine = (ViewHolderNine) view.getTag();
                }

                // Flash-sale state 0 shows the normal price block. State 1 shows the flash block
                // instead, and any other value also falls back to the normal block. The size check
                // short-circuits before get is called, so an empty list never reaches the index.
                if (data.size() == 0 || data.get(position).getFlash_state() == 0) { //没有秒杀商品
                    holderNine.putong_list.setVisibility(View.VISIBLE);
                    holderNine.miaosha_list.setVisibility(View.GONE);
                } else {
                    if (data.get(position).getFlash_state() == 1) {//秒杀商品
                        holderNine.putong_list.setVisibility(View.GONE);
                        holderNine.miaosha_list.setVisibility(View.VISIBLE);

                        // The flash price is shown as given. The same integer percentage feeds
                        // both the label and the progress bar: for example, 35 gives the label
                        // 已售35% and a progress of 35 against the bar's maximum.
                        holderNine.miaosha_money.setText(data.get(position).getFlash_price());
                        holderNine.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");
                        holderNine.progress_bar.setProgress(data.get(position).getFlash_percentage());
                    } else {
                        holderNine.putong_list.setVisibility(View.VISIBLE);
                        holderNine.miaosha_list.setVisibility(View.GONE);
                    }
                }

                //优惠券
                if (data.get(position).getPrivilege_status() == 0) {
                    // Privilege status 0 hides the coupon label and any other value shows it. Both
                    // paths set visibility explicitly, so a recycled row never keeps the previous
                    // entry's state.
                    holderNine.tv_privilege_status.setVisibility(View.GONE);
                } else {
                    holderNine.tv_privilege_status.setVisibility(View.VISIBLE);
                }

                // From here on, the entry's head-photo list must hold at least three elements:
                // get(0), get(1) and get(2) are all called, and a shorter list throws
                // IndexOutOfBoundsException. A null list throws NullPointerException.
                holderNine.course_textname.setText(data.get(position).getTitle());
                holderNine.course_texttime.setText(data.get(position).getTime_stage());
                // This name is written again by the fallback block further down, and the value set
                // there is the one shown.
                holderNine.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());

                // A teacher slot is hidden with GONE only when both its image URL and its name are
                // empty, so its space collapses. A slot with a name but no image stays visible and
                // gets the default avatar below.
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine.course_image1.setVisibility(View.GONE);
                } else {
                    holderNine.course_image1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine.course_image2.setVisibility(View.GONE);
                } else {
                    holderNine.course_image2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine.course_image3.setVisibility(View.GONE);
                } else {
                    holderNine.course_image3.setVisibility(View.VISIBLE);
                }

                // With a URL, Glide loads it circle-cropped into the view. Without one, clear
                // cancels any request still bound to this recycled ImageView, so the previous
                // row's avatar cannot arrive late. The default head drawable is then set as the
                // view's background, not its image content.
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine.course_imageview1);
                } else {
                    Glide.with(context).clear(holderNine.course_imageview1);
                    holderNine.course_imageview1.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine.course_imageview2);
                } else {
                    Glide.with(context).clear(holderNine.course_imageview2);
                    holderNine.course_imageview2.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine.course_imageview3);
                } else {
                    Glide.with(context).clear(holderNine.course_imageview3);
                    holderNine.course_imageview3.setBackgroundResource(R.drawable.defualthead);
                }

                // Each of the three name labels falls back to a fixed label when its name is
                // empty. Because the label is always set, a recycled row never shows the previous
                // entry's name.
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());
                } else {
                    holderNine.course_imagetext1.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine.course_imagetext2.setText(data.get(position).getHead_photo().get(1).getName());
                } else {
                    holderNine.course_imagetext2.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine.course_imagetext3.setText(data.get(position).getHead_photo().get(2).getName());
                } else {
                    holderNine.course_imagetext3.setText("明远教辅");
                }
                // The purchase count text is shown as given, with no suffix, unlike the TYPE_5
                // branch.
                holderNine.live_text.setText(data.get(position).getPerson_loot());

                // With no group-booking entries, the list price is shown, compared with the
                // original price, and the group label is hidden. Otherwise only the first booking
                // entry is used. For example, a booking price of 9.90 and a booking count of 3
                // show 9.90 and the label 3人拼团. A null booking list throws NullPointerException on
                // size.
                if (data.get(position).getGroupBookingInfo().size() == 0) {
                    holderNine.live_money.setText(data.get(position).getPrice());
                    comparePrice(data.get(position).getPrice(), data.get(position).getOriginal_price(), holderNine.live_money_kk, holderNine.price_symbol);
                    holderNine.sy_kk.setVisibility(View.GONE);
                } else {
                    // comparePrice receives the booking price, not the list price, so the
                    // struck-through original appears only when it is greater than the group
                    // price.
                    comparePrice(data.get(position).getGroupBookingInfo().get(0).getBooking_price(), data.get(position).getOriginal_price(), holderNine.live_money_kk, holderNine.price_symbol);
                    holderNine.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine.sy_kk.setVisibility(View.VISIBLE);
                    holderNine.sy_kk.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                }

                // Share state 1 shows the unlock icon; any other value hides it.
                if (data.get(position).getShare_state() == 1) {
                    holderNine.iv_UnlockIcon.setVisibility(View.VISIBLE);
                } else {
                    holderNine.iv_UnlockIcon.setVisibility(View.GONE);
                }

                // When the tag list is null, the whole tag area keeps whatever visibility and text
                // the recycled row last had. With a list, up to four slots are driven by index.
                // For example, three tags with non-empty info show slots 1 to 3 and hide slot 4,
                // and an empty list hides the container as well as all four slots.
                if (data.get(position).getCourse_tag() != null) {
                    List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();
                    if (courseTag!=null){
                        int size = courseTag.size();
                        if (size == 0) {
                            holderNine.tag_linear.setVisibility(View.GONE);
                        } else {
                            holderNine.tag_linear.setVisibility(View.VISIBLE);
                        }
                        // A slot shows only when its tag exists and its info text is non-empty.
                        // Its type must then be non-null, since equals is called on it. Type "1"
                        // picks the backtextcolor010 drawable with one text colour and "2" picks
                        // backtextcolor011 with another. Any other type leaves the background and
                        // colour from the row's previous binding.
                        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
                            holderNine.tag_linear1.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(0).getTag_type();
                            holderNine.tag_text1.setText(courseTag.get(0).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine.tag_text1.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine.tag_linear1.setVisibility(View.GONE);
                        }
                        // Slots two to four repeat the same rule at indexes 1 to 3. The size guard
                        // comes first, so a short list never reaches get for a missing index.
                        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
                            holderNine.tag_linear2.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(1).getTag_type();
                            holderNine.tag_text2.setText(courseTag.get(1).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine.tag_text2.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine.tag_linear2.setVisibility(View.GONE);
                        }
                        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
                            holderNine.tag_linear3.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(2).getTag_type();
                            holderNine.tag_text3.setText(courseTag.get(2).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine.tag_text3.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine.tag_linear3.setVisibility(View.GONE);
                        }
                        // The fourth slot exists only in this layout's holder. The tagView helpers
                        // cover three slots at most, so a tag at index 3 is shown only in the
                        // three ViewHolderNine branches.
                        if (size > 3 && !TextUtils.isEmpty(courseTag.get(3).getTag_info())) {
                            holderNine.tag_linear4.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(3).getTag_type();
                            holderNine.tag_text4.setText(courseTag.get(3).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine.tag_text4.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine.tag_linear4.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            // Style 2 uses the same layout and the same ViewHolderNine binding as style 1: the
            // unlock icon and purchase count are set in the other order, with the same result.
            // Because the types differ, ListView recycles these rows in a separate pool from style
            // 1 rows.
            case TYPE_2:
                ViewHolderNine holderNine1 = null;
                // Lookups mirror the TYPE_1 branch one for one. Any view added to the layout must
                // be looked up here, in TYPE_1 and in TYPE_9, or that branch's holder field stays
                // null.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.new_livelist_adapter, parent, false);
                    holderNine1 = new ViewHolderNine();
                    holderNine1.course_textname = (TextView) view.findViewById(R.id.course_textname);
                    holderNine1.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                    holderNine1.course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                    holderNine1.course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                    holderNine1.course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                    holderNine1.course_imageview1 = (ImageView) view.findViewById(R.id.course_imageview1);
                    holderNine1.course_imageview2 = (ImageView) view.findViewById(R.id.course_imageview2);
                    holderNine1.course_imageview3 = (ImageView) view.findViewById(R.id.course_imageview3);
                    holderNine1.course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                    holderNine1.course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                    holderNine1.course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                    holderNine1.live_money = (TextView) view.findViewById(R.id.live_money);
                    holderNine1.live_text = (TextView) view.findViewById(R.id.live_text);
                    holderNine1.sy_kk = (TextView) view.findViewById(R.id.sy_kk);
                    holderNine1.live_money_kk = (TextView) view.findViewById(R.id.live_money_kk);
                    holderNine1.price_symbol = view.findViewById(R.id.price_symbol);
                    holderNine1.tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                    holderNine1.tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                    holderNine1.tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                    holderNine1.tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                    holderNine1.tag_linear4 = (LinearLayout) view.findViewById(R.id.tag_linear4);
                    holderNine1.tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                    holderNine1.tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                    holderNine1.tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                    holderNine1.tag_text4 = (TextView) view.findViewById(R.id.tag_text4);
                    holderNine1.putong_list = view.findViewById(R.id.putong_list);
                    holderNine1.miaosha_list = view.findViewById(R.id.miaosha_list);
                    holderNine1.miaosha_money = view.findViewById(R.id.miaosha_money);
                    holderNine1.miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
                    holderNine1.progress_bar = view.findViewById(R.id.progress_bar);
                    holderNine1.tv_privilege_status = view.findViewById(R.id.tv_privilege_status);
                    holderNine1.iv_UnlockIcon = view.findViewById(R.id.iv_UnlockIcon);
                    view.setTag(holderNine1);
                } else {
                    holderNine1 = (ViewHolderNine) view.getTag();
                }

                // Same flash rule as TYPE_1: only state 1 shows the flash block, and every other
                // value shows the normal price block.
                if (data.size() == 0 || data.get(position).getFlash_state() == 0) { //没有秒杀商品
                    holderNine1.putong_list.setVisibility(View.VISIBLE);
                    holderNine1.miaosha_list.setVisibility(View.GONE);
                } else {
                    if (data.get(position).getFlash_state() == 1) {//秒杀商品
                        holderNine1.putong_list.setVisibility(View.GONE);
                        holderNine1.miaosha_list.setVisibility(View.VISIBLE);

                        holderNine1.miaosha_money.setText(data.get(position).getFlash_price());
                        holderNine1.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");
                        holderNine1.progress_bar.setProgress(data.get(position).getFlash_percentage());
                    } else {
                        holderNine1.putong_list.setVisibility(View.VISIBLE);
                        holderNine1.miaosha_list.setVisibility(View.GONE);
                    }
                }
                //优惠券
                if (data.get(position).getPrivilege_status() == 0) {
                    // Status 0 hides the coupon label; every other status shows it.
                    holderNine1.tv_privilege_status.setVisibility(View.GONE);
                } else {
                    holderNine1.tv_privilege_status.setVisibility(View.VISIBLE);
                }

                // As in TYPE_1, at least three head-photo entries are required from this point on.
                holderNine1.course_textname.setText(data.get(position).getTitle());
                holderNine1.course_texttime.setText(data.get(position).getTime_stage());
                holderNine1.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());

                // GONE is used here rather than INVISIBLE, so an empty teacher slot gives up its
                // width in this layout.
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine1.course_image1.setVisibility(View.GONE);
                } else {
                    holderNine1.course_image1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine1.course_image2.setVisibility(View.GONE);
                } else {
                    holderNine1.course_image2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine1.course_image3.setVisibility(View.GONE);
                } else {
                    holderNine1.course_image3.setVisibility(View.VISIBLE);
                }

                // Loads or clears each avatar exactly as in TYPE_1, so a recycled avatar view
                // never shows a stale image when the new entry has no URL.
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine1.course_imageview1);
                } else {
                    Glide.with(context).clear(holderNine1.course_imageview1);
                    holderNine1.course_imageview1.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine1.course_imageview2);
                } else {
                    Glide.with(context).clear(holderNine1.course_imageview2);
                    holderNine1.course_imageview2.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine1.course_imageview3);
                } else {
                    Glide.with(context).clear(holderNine1.course_imageview3);
                    holderNine1.course_imageview3.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine1.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());
                } else {
                    holderNine1.course_imagetext1.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine1.course_imagetext2.setText(data.get(position).getHead_photo().get(1).getName());
                } else {
                    holderNine1.course_imagetext2.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine1.course_imagetext3.setText(data.get(position).getHead_photo().get(2).getName());
                } else {
                    holderNine1.course_imagetext3.setText("明远教辅");
                }

                // The unlock icon is bound before the purchase count here; the two steps are
                // independent, so the order has no effect on the result.
                if (data.get(position).getShare_state() == 1) {
                    holderNine1.iv_UnlockIcon.setVisibility(View.VISIBLE);
                } else {
                    holderNine1.iv_UnlockIcon.setVisibility(View.GONE);
                }

                holderNine1.live_text.setText(data.get(position).getPerson_loot());

                // Same price split as TYPE_1: the list price when there are no group bookings,
                // otherwise the first booking's price with its count label.
                if (data.get(position).getGroupBookingInfo().size() == 0) {
                    holderNine1.live_money.setText(data.get(position).getPrice());
                    comparePrice(data.get(position).getPrice(), data.get(position).getOriginal_price(), holderNine1.live_money_kk, holderNine1.price_symbol);
                    holderNine1.sy_kk.setVisibility(View.GONE);
                } else {
                    comparePrice(data.get(position).getGroupBookingInfo().get(0).getBooking_price(), data.get(position).getOriginal_price(), holderNine1.live_money_kk, holderNine1.price_symbol);
                    holderNine1.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine1.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine1.sy_kk.setVisibility(View.VISIBLE);
                    holderNine1.sy_kk.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                }

                // Same four-slot tag binding as TYPE_1, with the recycled tag state left untouched
                // when the list is null.
                if (data.get(position).getCourse_tag() != null) {
                    List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();
                    if (courseTag!=null){
                        int size = courseTag.size();
                        if (size == 0) {
                            holderNine1.tag_linear.setVisibility(View.GONE);
                        } else {
                            holderNine1.tag_linear.setVisibility(View.VISIBLE);
                        }
                        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
                            holderNine1.tag_linear1.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(0).getTag_type();
                            holderNine1.tag_text1.setText(courseTag.get(0).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine1.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine1.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine1.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine1.tag_text1.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine1.tag_linear1.setVisibility(View.GONE);
                        }
                        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
                            holderNine1.tag_linear2.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(1).getTag_type();
                            holderNine1.tag_text2.setText(courseTag.get(1).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine1.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine1.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine1.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine1.tag_text2.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine1.tag_linear2.setVisibility(View.GONE);
                        }
                        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
                            holderNine1.tag_linear3.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(2).getTag_type();
                            holderNine1.tag_text3.setText(courseTag.get(2).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine1.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine1.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine1.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine1.tag_text3.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine1.tag_linear3.setVisibility(View.GONE);
                        }
                        if (size > 3 && !TextUtils.isEmpty(courseTag.get(3).getTag_info())) {
                            holderNine1.tag_linear4.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(3).getTag_type();
                            holderNine1.tag_text4.setText(courseTag.get(3).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine1.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine1.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine1.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine1.tag_text4.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine1.tag_linear4.setVisibility(View.GONE);
                        }
                    }

                }

                break;
            // Style 3 builds a separate layout whose tag chips and teacher avatars are bound by
            // the ViewHolderThree overloads of tagView and nameAndImageView, rather than inline.
            case TYPE_3:
                ViewHolderThree holder3 = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_3, parent, false);
                    holder3 = new ViewHolderThree();
                    holder3.item_title = (TextView) view.findViewById(R.id.item_title);
                    holder3.item_date = (TextView) view.findViewById(R.id.item_date);
                    holder3.item_name1 = (TextView) view.findViewById(R.id.item_name1);
                    holder3.item_name2 = (TextView) view.findViewById(R.id.item_name2);
                    holder3.item_name3 = (TextView) view.findViewById(R.id.item_name3);
                    holder3.item_price = (TextView) view.findViewById(R.id.item_price);
                    holder3.item_img1 = (ImageView) view.findViewById(R.id.item_img1);
                    holder3.item_img2 = (ImageView) view.findViewById(R.id.item_img2);
                    holder3.item_img3 = (ImageView) view.findViewById(R.id.item_img3);
                    holder3.item_rob = (TextView) view.findViewById(R.id.item_rob);
                    holder3.item_old_price3 = (TextView) view.findViewById(R.id.item_old_price3);
                    holder3.item_pt_num = (TextView) view.findViewById(R.id.item_pt_num);
                    holder3.item_teacher2 = (LinearLayout) view.findViewById(R.id.item_teacher2);
                    holder3.item_teacher1 = (LinearLayout) view.findViewById(R.id.item_teacher1);
                    holder3.item_teacher3 = (LinearLayout) view.findViewById(R.id.item_teacher3);
                    holder3.tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                    holder3.tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                    holder3.tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                    holder3.tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                    holder3.tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                    holder3.tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                    holder3.tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                    view.setTag(holder3);
                } else {
                    holder3 = (ViewHolderThree) view.getTag();
                }
                // Original and current prices come from the string fields read by this branch and
                // are shown as given, with no currency symbol or numeric check.
                holder3.item_old_price3.setText(data.get(position).getYuan_price());
                holder3.item_title.setText(data.get(position).getTitle());
                holder3.item_date.setText(data.get(position).getTime_stage());
                holder3.item_price.setText(data.get(position).getXian_price());
                holder3.item_rob.setText(data.get(position).getPerson_loot());
                // With any booking entries, the first one's count is shown. For example, 5 gives
                // 5人拼团; with none, the label is hidden, which clears the label on a recycled row.
                if (data.get(position).getGroupBookingInfo().size() > 0) {//拼团人数
                    holder3.item_pt_num.setVisibility(View.VISIBLE);
                    holder3.item_pt_num.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                } else {
                    holder3.item_pt_num.setVisibility(View.GONE);
                }
                // setFlags replaces the whole paint flag set rather than adding to it, so the
                // original-price paint ends up with strike-through only. The tag helper then hides
                // missing slots, and the avatar helper keeps empty teacher slots' space with
                // INVISIBLE.
                holder3.item_old_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //设置标签
                tagView(holder3, data, position);
                //设置老师名字和头像
                nameAndImageView(holder3, data, position);
                break;
            // Style 4 is a material row with a cover image, a title, a flash-sale block and a
            // normal block with a coupon area. The flash state decides which of these blocks are
            // visible.
            case TYPE_4:
                ViewHolderFour holderFour = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_4, parent, false);
                    holderFour = new ViewHolderFour();
                    holderFour.item_title = (TextView) view.findViewById(R.id.item_title);
                    holderFour.item_price = (TextView) view.findViewById(R.id.item_price);
                    holderFour.item_rob = (TextView) view.findViewById(R.id.item_rob);
                    holderFour.item_book_Img = (ImageView) view.findViewById(R.id.item_book_Img);
                    holderFour.textView_oldPrice = (TextView) view.findViewById(R.id.textView_oldPrice);
                    holderFour.item_privilege = (TextView) view.findViewById(R.id.item_privilege);
                    holderFour.miaosha_list = view.findViewById(R.id.miaosha_list);
                    holderFour.ll_yhj = view.findViewById(R.id.ll_yhj);
                    holderFour.miaosha_money = view.findViewById(R.id.miaosha_money);
                    holderFour.miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
                    holderFour.progress_bar = view.findViewById(R.id.progress_bar);

                    holderFour.ll_putong = view.findViewById(R.id.ll_putong);
                    view.setTag(holderFour);
                } else {
                    holderFour = (ViewHolderFour) view.getTag();
                }
                // Only state 1 counts as a flash sale here. It hides both the normal price block
                // and the coupon block and shows the flash price and sold percentage; every other
                // state shows the two normal blocks.
                if (data.get(position).getFlash_state() == 1) {//秒杀商品
                    holderFour.ll_putong.setVisibility(View.GONE);
                    holderFour.ll_yhj.setVisibility(View.GONE);
                    holderFour.miaosha_list.setVisibility(View.VISIBLE);

                    holderFour.miaosha_money.setText(data.get(position).getFlash_price());
                    holderFour.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");
                    holderFour.progress_bar.setProgress(data.get(position).getFlash_percentage());
                } else {
                    holderFour.ll_putong.setVisibility(View.VISIBLE);
                    holderFour.ll_yhj.setVisibility(View.VISIBLE);
                    holderFour.miaosha_list.setVisibility(View.GONE);
                }
                // The coupon label depends only on privilege status, separately from the coupon
                // block above, which the flash state may already have hidden.
                if (data.get(position).getPrivilege_status() == 0) {
                    holderFour.item_privilege.setVisibility(View.GONE);
                } else {
                    holderFour.item_privilege.setVisibility(View.VISIBLE);
                }
                // The same placeholder drawable covers three cases: while the image loads, when
                // the image model is null (fallback), and when the load fails (error).
                Glide.with(context).load(data.get(position).getImage()).apply(bitmapTransform(new RoundedCorners(3))
                        .placeholder(R.drawable.ad_space_map)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).fallback(R.drawable.ad_space_map)
                        .error(R.drawable.ad_space_map)).into(holderFour.item_book_Img);//教材图片
                holderFour.item_title.setText(data.get(position).getTitle()); //教材名称

                // The current price decides the display. A value containing a dot is parsed as
                // double, and any other value as int. For example, "0.00" or "0" shows the
                // original price in both views without setting strike-through, while "12.50" shows
                // 12.50 with the original struck through after ¥ . A non-numeric value throws
                // NumberFormatException; an empty or null price skips the block and leaves the
                // recycled texts.
                if (!TextUtils.isEmpty(data.get(position).getXian_price())) {
                    if (data.get(position).getXian_price().contains(".")) {
                        if (Double.parseDouble(data.get(position).getXian_price()) == 0) { //如果是0
                            holderFour.item_price.setText(data.get(position).getYuan_price());
                            holderFour.textView_oldPrice.setText("¥ " + data.get(position).getYuan_price());
                        } else {
                            holderFour.item_price.setText(data.get(position).getXian_price());
                            //原价
                            holderFour.textView_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holderFour.textView_oldPrice.setText("¥ " + data.get(position).getYuan_price());
                        }

                    } else {
                        // parseInt also rejects values that overflow int, such as "3000000000",
                        // with NumberFormatException.
                        if (Integer.parseInt(data.get(position).getXian_price()) == 0) { //如果是0
                            holderFour.item_price.setText(data.get(position).getYuan_price());
                            holderFour.textView_oldPrice.setText("¥ " + data.get(position).getYuan_price());
                        } else {
                            holderFour.item_price.setText(data.get(position).getXian_price());
                            //原价
                            holderFour.textView_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            holderFour.textView_oldPrice.setText("¥ " + data.get(position).getYuan_price());
                        }
                    }
                }
                // The purchase count is shown as given, after the price block.
                holderFour.item_rob.setText(data.get(position).getPerson_loot());
                break;
            // Style 5 shows a cover, a title, the current price, a struck-through original price,
            // and a purchase count with a suffix. It has no flash or group logic.
            case TYPE_5:
                ViewHolderFive holderFive = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_5, parent, false);
                    holderFive = new ViewHolderFive();
                    holderFive.item_title = (TextView) view.findViewById(R.id.item_title);
                    holderFive.item_price = (TextView) view.findViewById(R.id.item_price);
                    holderFive.item_rob = (TextView) view.findViewById(R.id.item_rob);
                    holderFive.item_book_Img = (ImageView) view.findViewById(R.id.item_book_Img);
                    holderFive.item_old_price5 = (TextView) view.findViewById(R.id.item_old_price5);
                    view.setTag(holderFive);
                } else {
                    holderFive = (ViewHolderFive) view.getTag();
                }

                // Same placeholder, fallback and error drawable as the other cover images, with
                // 3-pixel rounded corners.
                Glide.with(context).load(data.get(position).getImage()).apply(bitmapTransform(new RoundedCorners(3))
                        .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map)
                        .error(R.drawable.ad_space_map)).into(holderFive.item_book_Img);//教材图片
                holderFive.item_title.setText(data.get(position).getTitle()); //教材名称
                holderFive.item_price.setText(data.get(position).getXian_price());
                holderFive.item_old_price5.setText(data.get(position).getYuan_price());
                holderFive.item_old_price5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // The suffix is appended to whatever the purchase count returns; for example, 120
                // becomes 120人已抢. A null value becomes the text null人已抢 through string
                // concatenation.
                holderFive.item_rob.setText(data.get(position).getPerson_loot() + "人已抢");
                break;
            // Style 6 is a group-buy material row. It always reads the first group-booking entry,
            // so entries with this style need a non-empty booking list.
            case TYPE_6:
                ViewHolderSix holderSix = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_6, parent, false);
                    holderSix = new ViewHolderSix();
                    holderSix.item_title = (TextView) view.findViewById(R.id.item_title);
                    holderSix.item_price = (TextView) view.findViewById(R.id.item_price);
                    holderSix.item_rob = (TextView) view.findViewById(R.id.item_rob);
                    holderSix.item_book_Img = (ImageView) view.findViewById(R.id.item_book_Img);
                    holderSix.item_old_price6 = (TextView) view.findViewById(R.id.item_old_price6);
                    holderSix.item_pt_num = (TextView) view.findViewById(R.id.item_pt_num);
                    view.setTag(holderSix);
                } else {
                    holderSix = (ViewHolderSix) view.getTag();
                }

                Glide.with(context).load(data.get(position).getImage()).apply(bitmapTransform(new RoundedCorners(3))
                        .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map)
                        .error(R.drawable.ad_space_map)).into(holderSix.item_book_Img);//教材图片
                holderSix.item_title.setText(data.get(position).getTitle()); //教材名称
                holderSix.item_price.setText(data.get(position).getXian_price());
                holderSix.item_old_price6.setText(data.get(position).getYuan_price());
                holderSix.item_old_price6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // get(0) throws IndexOutOfBoundsException when the booking list is empty; unlike
                // the other branches, nothing checks the size first.
                holderSix.item_pt_num.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                holderSix.item_rob.setText(data.get(position).getPerson_loot());
                break;
            // Style 7 is a live-session row with the teacher photo, title, start time, booking
            // count, teacher name and a state badge whose text, colour and background follow the
            // live type.
            case TYPE_7:
                ViewHolderSeven holderSeven = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.free_course, parent, false);
                    holderSeven = new ViewHolderSeven();
                    holderSeven.item_title = view.findViewById(R.id.item_title);
                    holderSeven.item_data = view.findViewById(R.id.item_data);
                    holderSeven.item_subscribe = view.findViewById(R.id.item_subscribe);
                    holderSeven.live_teacher = view.findViewById(R.id.live_teacher);
                    holderSeven.subscribe_live_tv = view.findViewById(R.id.subscribe_live_tv);
                    holderSeven.subscribe_live_ll = view.findViewById(R.id.subscribe_live_ll);
                    holderSeven.subscribe_live_image = view.findViewById(R.id.subscribe_live_image);
                    holderSeven.ll_time = view.findViewById(R.id.ll_time);
                    holderSeven.iv_header = view.findViewById(R.id.iv_header);
                    view.setTag(holderSeven);
                } else {
                    holderSeven = (ViewHolderSeven) view.getTag();
                }

                // The teacher photo is loaded with centre crop and then 5-pixel rounded corners.
                // There is no empty check or clear, so every row starts a load even when the URL
                // is empty.
                Glide.with(context).load(data.get(position).getTeacher_app_person_img()).apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(5))).into(holderSeven.iv_header);//头像

                //名字
                holderSeven.item_title.setText(data.get(position).getTitle());
                //直播时间
                if (TextUtils.isEmpty(data.get(position).getTime_stage())) {
                    // The date is set to an empty string rather than skipped, so a recycled row
                    // never keeps the previous session's time. A non-empty value gets the fixed
                    // 直播时间： prefix.
                    holderSeven.item_data.setText("");
                } else {
                    holderSeven.item_data.setText("直播时间：" + data.get(position).getTime_stage());
                }
                //预约人数
                holderSeven.item_subscribe.setText(data.get(position).getBuy_count() + "人已预约");
                // An empty teacher name shows a fixed fallback label instead.
                if (TextUtils.isEmpty(data.get(position).getTeacherName())) {
                    holderSeven.live_teacher.setText("明远名师");
                } else {
                    holderSeven.live_teacher.setText(data.get(position).getTeacherName());
                }

                // Live type 1 shows the live icon with white text on selectmajorb. Type 2 shows 预约
                // in color_00AF on backtextcolor057. Type 3 shows 观看回放 on selectmajorb. Type 4
                // shows 已预约 in color_99 on backtextcolor058. Any other value leaves the badge's
                // text, colour, background and icon from the row's previous binding.
                int live_type = data.get(position).getLive_type();
                if (live_type == 1) {
                    holderSeven.subscribe_live_image.setVisibility(View.VISIBLE);
                    holderSeven.subscribe_live_tv.setText("直播中");
                    // The white colour comes from the R class of the bokecc.sdk package rather
                    // than this app's own resources.
                    holderSeven.subscribe_live_tv.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
                    holderSeven.subscribe_live_ll.setBackgroundResource(R.drawable.selectmajorb);

                } else if (live_type == 2) {
                    holderSeven.subscribe_live_image.setVisibility(View.GONE);
                    holderSeven.subscribe_live_tv.setText("预约");
                    holderSeven.subscribe_live_tv.setTextColor(context.getResources().getColor(R.color.color_00AF));
                    holderSeven.subscribe_live_ll.setBackgroundResource(R.drawable.backtextcolor057);
                } else if (live_type == 3) {
                    holderSeven.subscribe_live_image.setVisibility(View.GONE);
                    holderSeven.subscribe_live_tv.setText("观看回放");
                    holderSeven.subscribe_live_tv.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
                    holderSeven.subscribe_live_ll.setBackgroundResource(R.drawable.selectmajorb);
                } else if (live_type == 4) {
                    holderSeven.subscribe_live_image.setVisibility(View.GONE);
                    holderSeven.subscribe_live_tv.setText("已预约");
                    holderSeven.subscribe_live_tv.setTextColor(context.getResources().getColor(R.color.color_99));
                    holderSeven.subscribe_live_ll.setBackgroundResource(R.drawable.backtextcolor058);
                }
                nameAndImageView(holderSeven, data, position);
                break;

            // The default type is reached by style 8 and by every style value outside 1 to 7. Its
            // row uses its own layout and reads the name, sale price and number fields, which the
            // other branches do not read.
            case TYPE_8:
                ViewHolderEight holderEight = null;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.f2_listadapter, parent, false);
                    holderEight = new ViewHolderEight();
                    holderEight.f2_list_title = (TextView) view.findViewById(R.id.f2_list_title);//标题
                    holderEight.f2_list_data = (TextView) view.findViewById(R.id.f2_list_data);//日期
                    holderEight.f2_list_image = (ImageView) view.findViewById(R.id.f2_list_image);//图片
                    holderEight.f2_ll_paynum = (TextView) view.findViewById(R.id.f2_ll_paynum);//付款人数
                    holderEight.f2_ll_payprice = (TextView) view.findViewById(R.id.f2_ll_payprice);//付款价格
                    holderEight.text_discount = view.findViewById(R.id.text_discount);
                    view.setTag(holderEight);
                } else {
                    holderEight = (ViewHolderEight) view.getTag();
                }
                holderEight.f2_list_title.setText(data.get(position).getName());//课程标题
                holderEight.f2_list_data.setText(data.get(position).getTime_stage());//上课时间
                // Appending an empty string turns the sale price into text whatever type its
                // getter returns, so a number such as 49.9 shows as 49.9.
                holderEight.f2_ll_payprice.setText(data.get(position).getSale_price() + "");//付款价格
                // The count becomes text plus the fixed suffix; for example, 12 shows 12人已抢.
                holderEight.f2_ll_paynum.setText(data.get(position).getNumber() + "人已抢");//付款人数

                Glide.with(context).load(data.get(position).getImage()).apply(bitmapTransform(new RoundedCorners(3))
                        .placeholder(R.drawable.ad_space_map).fallback(R.drawable.ad_space_map)
                        .error(R.drawable.ad_space_map)).into(holderEight.f2_list_image);//教材图片


                // When the list price equals the sale price by equals, the discount label is
                // hidden. Otherwise it shows the list price after ￥ with strike-through. A null
                // list price throws NullPointerException on equals.
                if (data.get(position).getPrice().equals(data.get(position).getSale_price())) {
                    holderEight.text_discount.setVisibility(View.GONE);
                } else {
                    holderEight.text_discount.setVisibility(View.VISIBLE);
                    holderEight.text_discount.setText("￥" + data.get(position).getPrice());
                    holderEight.text_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
                break;
            // This branch binds the same layout and ViewHolderNine fields, in the same way as
            // TYPE_2.
            case TYPE_9:
                ViewHolderNine holderNine2 = null;
                if (view == null) {
                    // Inflation and lookups mirror TYPE_1 exactly, including every tag slot and
                    // the flash and coupon views.
                    view = LayoutInflater.from(context).inflate(R.layout.new_livelist_adapter, parent, false);
                    holderNine2 = new ViewHolderNine();
                    holderNine2.course_textname = (TextView) view.findViewById(R.id.course_textname);
                    holderNine2.course_texttime = (TextView) view.findViewById(R.id.course_texttime);
                    holderNine2.course_image1 = (LinearLayout) view.findViewById(R.id.course_image1);
                    holderNine2.course_image2 = (LinearLayout) view.findViewById(R.id.course_image2);
                    holderNine2.course_image3 = (LinearLayout) view.findViewById(R.id.course_image3);
                    holderNine2.course_imageview1 = (ImageView) view.findViewById(R.id.course_imageview1);
                    holderNine2.course_imageview2 = (ImageView) view.findViewById(R.id.course_imageview2);
                    holderNine2.course_imageview3 = (ImageView) view.findViewById(R.id.course_imageview3);
                    holderNine2.course_imagetext1 = (TextView) view.findViewById(R.id.course_imagetext1);
                    holderNine2.course_imagetext2 = (TextView) view.findViewById(R.id.course_imagetext2);
                    holderNine2.course_imagetext3 = (TextView) view.findViewById(R.id.course_imagetext3);
                    holderNine2.live_money = (TextView) view.findViewById(R.id.live_money);
                    holderNine2.live_text = (TextView) view.findViewById(R.id.live_text);
                    holderNine2.sy_kk = (TextView) view.findViewById(R.id.sy_kk);
                    holderNine2.live_money_kk = (TextView) view.findViewById(R.id.live_money_kk);
                    holderNine2.price_symbol = view.findViewById(R.id.price_symbol);
                    holderNine2.tag_linear = (LinearLayout) view.findViewById(R.id.tag_linear);
                    holderNine2.tag_linear1 = (LinearLayout) view.findViewById(R.id.tag_linear1);
                    holderNine2.tag_linear2 = (LinearLayout) view.findViewById(R.id.tag_linear2);
                    holderNine2.tag_linear3 = (LinearLayout) view.findViewById(R.id.tag_linear3);
                    holderNine2.tag_linear4 = (LinearLayout) view.findViewById(R.id.tag_linear4);
                    holderNine2.tag_text1 = (TextView) view.findViewById(R.id.tag_text1);
                    holderNine2.tag_text2 = (TextView) view.findViewById(R.id.tag_text2);
                    holderNine2.tag_text3 = (TextView) view.findViewById(R.id.tag_text3);
                    holderNine2.tag_text4 = (TextView) view.findViewById(R.id.tag_text4);
                    holderNine2.putong_list = view.findViewById(R.id.putong_list);
                    holderNine2.miaosha_list = view.findViewById(R.id.miaosha_list);
                    holderNine2.miaosha_money = view.findViewById(R.id.miaosha_money);
                    holderNine2.miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
                    holderNine2.progress_bar = view.findViewById(R.id.progress_bar);
                    holderNine2.tv_privilege_status = view.findViewById(R.id.tv_privilege_status);
                    holderNine2.iv_UnlockIcon = view.findViewById(R.id.iv_UnlockIcon);
                    view.setTag(holderNine2);
                } else {
                    holderNine2 = (ViewHolderNine) view.getTag();
                }

                // Only flash state 1 shows the flash block; states 0 and every other value show
                // the normal block.
                if (data.size() == 0 || data.get(position).getFlash_state() == 0) { //没有秒杀商品
                    holderNine2.putong_list.setVisibility(View.VISIBLE);
                    holderNine2.miaosha_list.setVisibility(View.GONE);
                } else {
                    if (data.get(position).getFlash_state() == 1) {//秒杀商品
                        holderNine2.putong_list.setVisibility(View.GONE);
                        holderNine2.miaosha_list.setVisibility(View.VISIBLE);

                        holderNine2.miaosha_money.setText(data.get(position).getFlash_price());
                        holderNine2.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");
                        holderNine2.progress_bar.setProgress(data.get(position).getFlash_percentage());
                    } else {
                        holderNine2.putong_list.setVisibility(View.VISIBLE);
                        holderNine2.miaosha_list.setVisibility(View.GONE);
                    }
                }
                //优惠券
                if (data.get(position).getPrivilege_status() == 0) {
                    holderNine2.tv_privilege_status.setVisibility(View.GONE);
                } else {
                    holderNine2.tv_privilege_status.setVisibility(View.VISIBLE);
                }

                // At least three head-photo entries are needed from here, as in TYPE_1.
                holderNine2.course_textname.setText(data.get(position).getTitle());
                holderNine2.course_texttime.setText(data.get(position).getTime_stage());
                holderNine2.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());

                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine2.course_image1.setVisibility(View.GONE);
                } else {
                    holderNine2.course_image1.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine2.course_image2.setVisibility(View.GONE);
                } else {
                    holderNine2.course_image2.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine2.course_image3.setVisibility(View.GONE);
                } else {
                    holderNine2.course_image3.setVisibility(View.VISIBLE);
                }

                // Each avatar is either loaded circle-cropped or cleared and given the default
                // head background, so no stale image from a recycled row stays visible.
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine2.course_imageview1);
                } else {
                    Glide.with(context).clear(holderNine2.course_imageview1);
                    holderNine2.course_imageview1.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine2.course_imageview2);
                } else {
                    Glide.with(context).clear(holderNine2.course_imageview2);
                    holderNine2.course_imageview2.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
                    Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holderNine2.course_imageview3);
                } else {
                    Glide.with(context).clear(holderNine2.course_imageview3);
                    holderNine2.course_imageview3.setBackgroundResource(R.drawable.defualthead);
                }

                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
                    holderNine2.course_imagetext1.setText(data.get(position).getHead_photo().get(0).getName());
                } else {
                    holderNine2.course_imagetext1.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
                    holderNine2.course_imagetext2.setText(data.get(position).getHead_photo().get(1).getName());
                } else {
                    holderNine2.course_imagetext2.setText("明远教辅");
                }
                if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
                    holderNine2.course_imagetext3.setText(data.get(position).getHead_photo().get(2).getName());
                } else {
                    holderNine2.course_imagetext3.setText("明远教辅");
                }

                if (data.get(position).getShare_state() == 1) {
                    holderNine2.iv_UnlockIcon.setVisibility(View.VISIBLE);
                } else {
                    holderNine2.iv_UnlockIcon.setVisibility(View.GONE);
                }

                holderNine2.live_text.setText(data.get(position).getPerson_loot());

                // The group-booking split matches TYPE_1: the first booking entry drives the
                // price, the comparison and the count label when the list is not empty.
                if (data.get(position).getGroupBookingInfo().size() == 0) {
                    holderNine2.live_money.setText(data.get(position).getPrice());
                    comparePrice(data.get(position).getPrice(), data.get(position).getOriginal_price(), holderNine2.live_money_kk, holderNine2.price_symbol);
                    holderNine2.sy_kk.setVisibility(View.GONE);
                } else {
                    comparePrice(data.get(position).getGroupBookingInfo().get(0).getBooking_price(), data.get(position).getOriginal_price(), holderNine2.live_money_kk, holderNine2.price_symbol);
                    holderNine2.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine2.live_money.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_price());
                    holderNine2.sy_kk.setVisibility(View.VISIBLE);
                    holderNine2.sy_kk.setText(data.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");
                }

                // Four tag slots are bound by index; a null tag list leaves the recycled tag area
                // as it was.
                if (data.get(position).getCourse_tag() != null) {
                    List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();
                    if (courseTag!=null){
                        int size = courseTag.size();
                        if (size == 0) {
                            holderNine2.tag_linear.setVisibility(View.GONE);
                        } else {
                            holderNine2.tag_linear.setVisibility(View.VISIBLE);
                        }
                        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
                            holderNine2.tag_linear1.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(0).getTag_type();
                            holderNine2.tag_text1.setText(courseTag.get(0).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine2.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine2.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine2.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine2.tag_text1.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine2.tag_linear1.setVisibility(View.GONE);
                        }
                        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
                            holderNine2.tag_linear2.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(1).getTag_type();
                            holderNine2.tag_text2.setText(courseTag.get(1).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine2.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine2.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine2.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine2.tag_text2.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine2.tag_linear2.setVisibility(View.GONE);
                        }
                        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
                            holderNine2.tag_linear3.setVisibility(View.VISIBLE);
                            String tag_type2 = courseTag.get(2).getTag_type();
                            holderNine2.tag_text3.setText(courseTag.get(2).getTag_info());
                            if (tag_type2.equals("1")) {
                                holderNine2.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine2.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type2.equals("2")) {
                                holderNine2.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine2.tag_text3.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine2.tag_linear3.setVisibility(View.GONE);
                        }
                        if (size > 3 && !TextUtils.isEmpty(courseTag.get(3).getTag_info())) {
                            holderNine2.tag_linear4.setVisibility(View.VISIBLE);
                            String tag_type1 = courseTag.get(3).getTag_type();
                            holderNine2.tag_text4.setText(courseTag.get(3).getTag_info());
                            if (tag_type1.equals("1")) {
                                holderNine2.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                                holderNine2.tag_text4.setTextColor(Color.parseColor("#00AF6B"));
                            } else if (tag_type1.equals("2")) {
                                holderNine2.tag_linear4.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                                holderNine2.tag_text4.setTextColor(Color.parseColor("#F25514"));
                            }
                        } else {
                            holderNine2.tag_linear4.setVisibility(View.GONE);
                        }
                    }

                }
                break;
        }

        // For every type the branches handle, view is non-null here, because each one inflates a
        // row when convertView is null.
        return view;

    }

    /**
     * Holder for the new_livelist_adapter layout shared by the TYPE_1, TYPE_2 and TYPE_9 branches.
     * Its fields are filled once at inflation and reused on every recycle of that row.
     */
    class ViewHolderNine {

        /**
         * Shown only when the entry's share state is 1.
         */
        ImageView iv_UnlockIcon;

        /**
         * Outer tag container, hidden when the entry's tag list is empty. tag_linear1 to
         * tag_linear4 and tag_text1 to tag_text4 are the four chip slots bound by index 0 to 3 of
         * that list.
         */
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
         * Teacher slot containers. One is hidden with GONE when both its head-photo image and name
         * are empty.
         */
        LinearLayout course_image2;
        LinearLayout course_image3;
        LinearLayout course_image1;

        /**
         * Avatar views, each either loaded circle-cropped by Glide or cleared and given the
         * default head background.
         */
        ImageView course_imageview1;
        ImageView course_imageview2;
        ImageView course_imageview3;

        /**
         * Teacher name labels, falling back to a fixed label when the name is empty.
         */
        TextView course_imagetext1;
        TextView course_imagetext2;
        TextView course_imagetext3;

        TextView course_textname;

        TextView course_texttime;

        /**
         * Struck-through original price. comparePrice shows it only when the original price is
         * greater than the current one.
         */
        TextView live_money_kk;

        /**
         * Group-buy count label, visible only when the entry has at least one booking entry.
         */
        TextView sy_kk;
        TextView live_money;
        TextView live_text;
        /**
         * Price symbol, hidden by comparePrice when the current price is the literal 免费 and shown
         * for any other non-empty price.
         */
        TextView price_symbol;
        TextView tv_privilege_status;

        /**
         * The normal and flash-sale price blocks; the flash state shows exactly one of them.
         */
        LinearLayout putong_list;
        LinearLayout miaosha_list;

        /**
         * Flash price and sold-percentage text plus the progress bar, which is set from the same
         * integer percentage.
         */
        TextView miaosha_money;
        TextView miaosha_sellout;
        ProgressBar progress_bar;
    }

    /**
     * Holder with three teacher slots and three tag slots. The ViewHolderOne overloads of tagView
     * and nameAndImageView fill it from the same entry fields the inline branches read.
     */
    class ViewHolderOne {
        TextView item_title, item_date;

        TextView item_name1, item_name2, item_name3;

        TextView item_rob, item_price;
        ImageView item_img1, item_img2, item_img3;

        LinearLayout item_teacher1, item_teacher2, item_teacher3;


        TextView tv_privilege_status;

        LinearLayout tag_linear;

        LinearLayout tag_linear1;

        LinearLayout tag_linear2;

        LinearLayout tag_linear3;

        TextView tag_text1;
        TextView tag_text2;
        TextView tag_text3;
    }

    /**
     * Holder for a live-style row, adding a live container, a coupon label and an original price
     * to the teacher and tag slots. Its tagView and nameAndImageView overloads bind it the same
     * way as the ViewHolderOne versions.
     */
    class ViewHolderTwo {
        LinearLayout ll_zhibozhong;
        TextView item_title, item_date;

        TextView item_name1, item_name2, item_name3;

        TextView item_rob, item_price;
        TextView tv_Yhj;
        TextView item_old_price2;

        ImageView item_img1, item_img2, item_img3;

        LinearLayout item_teacher1, item_teacher2, item_teacher3;

        LinearLayout tag_linear;

        LinearLayout tag_linear1;

        LinearLayout tag_linear2;

        LinearLayout tag_linear3;

        TextView tag_text1;
        TextView tag_text2;
        TextView tag_text3;
    }

    /**
     * Holder for the chiceness_adapter_item_3 row, built in the TYPE_3 branch. Its tag chips and
     * teacher slots are bound by the ViewHolderThree overloads of tagView and nameAndImageView.
     */
    class ViewHolderThree {
        TextView item_title, item_date;

        TextView item_name1, item_name2, item_name3;

        TextView item_rob, item_price, item_old_price3, item_pt_num;

        ImageView item_img1, item_img2, item_img3;

        LinearLayout item_teacher1, item_teacher2, item_teacher3;

        LinearLayout tag_linear;

        LinearLayout tag_linear1;

        LinearLayout tag_linear2;

        LinearLayout tag_linear3;

        TextView tag_text1;
        TextView tag_text2;
        TextView tag_text3;
    }

    /**
     * Holder for the chiceness_adapter_item_4 row. ll_putong, ll_yhj and miaosha_list are toggled
     * together by the flash state, while item_privilege follows only the privilege status.
     */
    class ViewHolderFour {
        private LinearLayout ll_yhj;
        TextView item_title, item_rob, item_privilege, item_price, textView_oldPrice;
        private LinearLayout miaosha_list, ll_putong;
        TextView miaosha_money;
        TextView miaosha_sellout;
        ProgressBar progress_bar;
        ImageView item_book_Img;
    }

    /**
     * Holder for the chiceness_adapter_item_5 row: a cover, title, current price, struck-through
     * original price and purchase count.
     */
    class ViewHolderFive {
        TextView item_title, item_rob, item_price, item_old_price5;
        ImageView item_book_Img;
    }

    /**
     * Holder for the chiceness_adapter_item_6 row. item_pt_num holds the first group booking's
     * count label.
     */
    class ViewHolderSix {
        TextView item_title, item_rob, item_price, item_old_price6, item_pt_num;
        ImageView item_book_Img;
    }

    /**
     * Holder for the free_course row. The subscribe_live_* views form the badge whose text,
     * colour, background and live icon follow the live type.
     */
    class ViewHolderSeven {
        LinearLayout subscribe_live_ll;
        TextView item_title;
        TextView item_data;
        TextView live_teacher;
        TextView item_subscribe;
        TextView subscribe_live_tv;
        ImageView subscribe_live_image;
        LinearLayout ll_time;

        ImageView iv_header;
    }

    /**
     * Holder for the f2_listadapter row used by the default type. text_discount is the
     * struck-through list price, shown only when it differs from the sale price.
     */
    class ViewHolderEight {
        TextView f2_list_title;
        TextView f2_list_data;
        ImageView f2_list_image;
        TextView f2_ll_paynum, f2_ll_payprice;
        TextView text_discount;
    }


    /**
     * Binds up to three tag chips from the entry's tag list. The list must be non-null, or size
     * throws NullPointerException. A slot is made visible and styled only when its tag has
     * non-empty info, but it is never hidden, so a slot shown for an earlier entry stays visible
     * with old text on a recycled row.
     */
    private void tagView(ViewHolderOne holder00, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();

        int size = courseTag.size();
        if (size == 0) {
            holder00.tag_linear.setVisibility(View.GONE);
        } else {
            holder00.tag_linear.setVisibility(View.VISIBLE);
        }

        // The type must be non-null whenever the info is non-empty. "1" and "2" choose between two
        // drawable and colour pairs, and any other value keeps the slot's previous styling.
        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
            holder00.tag_linear1.setVisibility(View.VISIBLE);
            String tag_type1 = courseTag.get(0).getTag_type();
            holder00.tag_text1.setText(courseTag.get(0).getTag_info());
            if (tag_type1.equals("1")) {
                holder00.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder00.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type1.equals("2")) {
                holder00.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder00.tag_text1.setTextColor(Color.parseColor("#F25514"));
            }
        }

        // The size guard comes before get, so a list with one tag never reads index 1.
        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
            holder00.tag_linear2.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(1).getTag_type();
            holder00.tag_text2.setText(courseTag.get(1).getTag_info());
            if (tag_type2.equals("1")) {
                holder00.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder00.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder00.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder00.tag_text2.setTextColor(Color.parseColor("#F25514"));
            }
        }

        // The third slot uses index 2; any tags at index 3 or later are ignored by this helper.
        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
            holder00.tag_linear3.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(2).getTag_type();
            holder00.tag_text3.setText(courseTag.get(2).getTag_info());
            if (tag_type2.equals("1")) {
                holder00.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder00.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder00.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder00.tag_text3.setTextColor(Color.parseColor("#F25514"));
            }
        }

    }


    /**
     * Same three-slot binding for ViewHolderTwo. The container is hidden for an empty list, while
     * individual slots are only ever made visible, never hidden.
     */
    private void tagView(ViewHolderTwo holder0, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();
        int size = courseTag.size();
        if (size == 0) {
            holder0.tag_linear.setVisibility(View.GONE);
        } else {
            holder0.tag_linear.setVisibility(View.VISIBLE);
        }
        // Index 0 styles the first chip. It requires non-empty info and a non-null type, and picks
        // the drawable and colour pair for type "1" or "2".
        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
            holder0.tag_linear1.setVisibility(View.VISIBLE);
            String tag_type1 = courseTag.get(0).getTag_type();
            holder0.tag_text1.setText(courseTag.get(0).getTag_info());
            if (tag_type1.equals("1")) {
                holder0.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder0.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type1.equals("2")) {
                holder0.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder0.tag_text1.setTextColor(Color.parseColor("#F25514"));
            }
        }
        // Index 1, guarded by size greater than 1 so a one-tag list stops here.
        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
            holder0.tag_linear2.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(1).getTag_type();
            holder0.tag_text2.setText(courseTag.get(1).getTag_info());
            if (tag_type2.equals("1")) {
                holder0.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder0.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder0.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder0.tag_text2.setTextColor(Color.parseColor("#F25514"));
            }
        }
        // Index 2 is the last slot this holder has; later tags are not shown.
        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
            holder0.tag_linear3.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(2).getTag_type();
            holder0.tag_text3.setText(courseTag.get(2).getTag_info());
            if (tag_type2.equals("1")) {
                holder0.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder0.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder0.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder0.tag_text3.setTextColor(Color.parseColor("#F25514"));
            }
        }
    }


    /**
     * Three-slot binding used by the TYPE_3 branch. Unlike the other two overloads, it also hides
     * each slot whose tag is missing or has empty info, so a recycled row cannot keep a stale
     * chip. For example, tags with info at indexes 0 and 1 show slots one and two and hide slot
     * three.
     */
    private void tagView(ViewHolderThree holder4, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        List<ChoicenessListE.EntityBean.ListsBean.DataBean.CourseTagBean> courseTag = data.get(position).getCourse_tag();
        int size = courseTag.size();
        if (size == 0) {
            holder4.tag_linear.setVisibility(View.GONE);
        } else {
            holder4.tag_linear.setVisibility(View.VISIBLE);
        }
        // Type "1" or "2" sets the background and text colour; any other type shows the chip with
        // the styling left over from the previous binding.
        if (size > 0 && !TextUtils.isEmpty(courseTag.get(0).getTag_info())) {
            holder4.tag_linear1.setVisibility(View.VISIBLE);
            String tag_type1 = courseTag.get(0).getTag_type();
            holder4.tag_text1.setText(courseTag.get(0).getTag_info());
            if (tag_type1.equals("1")) {
                holder4.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder4.tag_text1.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type1.equals("2")) {
                holder4.tag_linear1.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder4.tag_text1.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder4.tag_linear1.setVisibility(View.GONE);
        }
        // The second slot is hidden when the list has one element or the second tag's info is
        // empty.
        if (size > 1 && !TextUtils.isEmpty(courseTag.get(1).getTag_info())) {
            holder4.tag_linear2.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(1).getTag_type();
            holder4.tag_text2.setText(courseTag.get(1).getTag_info());
            if (tag_type2.equals("1")) {
                holder4.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder4.tag_text2.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder4.tag_linear2.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder4.tag_text2.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder4.tag_linear2.setVisibility(View.GONE);
        }
        // The third slot follows the same rule; tags beyond index 2 are ignored.
        if (size > 2 && !TextUtils.isEmpty(courseTag.get(2).getTag_info())) {
            holder4.tag_linear3.setVisibility(View.VISIBLE);
            String tag_type2 = courseTag.get(2).getTag_type();
            holder4.tag_text3.setText(courseTag.get(2).getTag_info());
            if (tag_type2.equals("1")) {
                holder4.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor010));
                holder4.tag_text3.setTextColor(Color.parseColor("#00AF6B"));
            } else if (tag_type2.equals("2")) {
                holder4.tag_linear3.setBackground(context.getResources().getDrawable(R.drawable.backtextcolor011));
                holder4.tag_text3.setTextColor(Color.parseColor("#F25514"));
            }
        } else {
            holder4.tag_linear3.setVisibility(View.GONE);
        }
    }


    /**
     * Binds three teacher slots from the head-photo list, which must be non-null with at least
     * three elements. An empty slot, with both image and name empty, is set INVISIBLE rather than
     * GONE, so the remaining teachers keep their positions.
     */
    private void nameAndImageView(ViewHolderOne holder, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder.item_teacher1.setVisibility(View.INVISIBLE);
        } else {
            holder.item_teacher1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder.item_teacher2.setVisibility(View.INVISIBLE);
        } else {
            holder.item_teacher2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder.item_teacher3.setVisibility(View.INVISIBLE);
        } else {
            holder.item_teacher3.setVisibility(View.VISIBLE);
        }
        // Each avatar is loaded circle-cropped from its URL, or cleared and given the default head
        // background when the URL is empty. Clearing stops a pending load for the recycled view
        // from showing the previous row's teacher.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder.item_img1);
        } else {
            Glide.with(context).clear(holder.item_img1);
            holder.item_img1.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder.item_img2);
        } else {
            Glide.with(context).clear(holder.item_img2);
            holder.item_img2.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder.item_img3);
        } else {
            Glide.with(context).clear(holder.item_img3);
            holder.item_img3.setBackgroundResource(R.drawable.defualthead);
        }
        // Names fall back to a fixed label when empty, so a visible slot with an image but no name
        // still shows text.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder.item_name1.setText(data.get(position).getHead_photo().get(0).getName());
        } else {
            holder.item_name1.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder.item_name2.setText(data.get(position).getHead_photo().get(1).getName());
        } else {
            holder.item_name2.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder.item_name3.setText(data.get(position).getHead_photo().get(2).getName());
        } else {
            holder.item_name3.setText("明远教辅");
        }
    }


    /**
     * Same avatar and name binding for ViewHolderTwo, with the same three-element precondition and
     * INVISIBLE for empty slots.
     */
    private void nameAndImageView(ViewHolderTwo holder0, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder0.item_teacher1.setVisibility(View.INVISIBLE);
        } else {
            holder0.item_teacher1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder0.item_teacher2.setVisibility(View.INVISIBLE);
        } else {
            holder0.item_teacher2.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder0.item_teacher3.setVisibility(View.INVISIBLE);
        } else {
            holder0.item_teacher3.setVisibility(View.VISIBLE);
        }
        // The load-or-clear pairing for each of the three avatars matches the other overloads.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder0.item_img1);
        } else {
            Glide.with(context).clear(holder0.item_img1);
            holder0.item_img1.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder0.item_img2);
        } else {
            Glide.with(context).clear(holder0.item_img2);
            holder0.item_img2.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder0.item_img3);
        } else {
            Glide.with(context).clear(holder0.item_img3);
            holder0.item_img3.setBackgroundResource(R.drawable.defualthead);
        }
        // The fallback label for empty names matches the other overloads.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder0.item_name1.setText(data.get(position).getHead_photo().get(0).getName());
        } else {
            holder0.item_name1.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder0.item_name2.setText(data.get(position).getHead_photo().get(1).getName());
        } else {
            holder0.item_name2.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder0.item_name3.setText(data.get(position).getHead_photo().get(2).getName());
        } else {
            holder0.item_name3.setText("明远教辅");
        }
    }


    /**
     * Avatar and name binding used by the TYPE_3 branch: INVISIBLE for slots whose image and name
     * are both empty, a circle-cropped load or the default head for images, and a fixed fallback
     * for names.
     */
    private void nameAndImageView(ViewHolderThree holder3, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder3.item_teacher1.setVisibility(View.INVISIBLE);
        } else {
            holder3.item_teacher1.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder3.item_teacher2.setVisibility(View.INVISIBLE);
        } else {
            holder3.item_teacher2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg()) && TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder3.item_teacher3.setVisibility(View.INVISIBLE);
        } else {
            holder3.item_teacher3.setVisibility(View.VISIBLE);
        }
        // The clear before setting the default background matters for recycled rows, whose
        // ImageView may still carry an earlier request.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(0).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder3.item_img1);
        } else {
            Glide.with(context).clear(holder3.item_img1);
            holder3.item_img1.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(1).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder3.item_img2);
        } else {
            Glide.with(context).clear(holder3.item_img2);
            holder3.item_img2.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getImg())) {
            Glide.with(context).load(data.get(position).getHead_photo().get(2).getImg()).apply(bitmapTransform(new CircleCrop())).into(holder3.item_img3);
        } else {
            Glide.with(context).clear(holder3.item_img3);
            holder3.item_img3.setBackgroundResource(R.drawable.defualthead);
        }
        // Each name label is always written, either with the name or with the fallback.
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(0).getName())) {
            holder3.item_name1.setText(data.get(position).getHead_photo().get(0).getName());
        } else {
            holder3.item_name1.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(1).getName())) {
            holder3.item_name2.setText(data.get(position).getHead_photo().get(1).getName());
        } else {
            holder3.item_name2.setText("明远教辅");
        }
        if (!TextUtils.isEmpty(data.get(position).getHead_photo().get(2).getName())) {
            holder3.item_name3.setText(data.get(position).getHead_photo().get(2).getName());
        } else {
            holder3.item_name3.setText("明远教辅");
        }
    }

    private void nameAndImageView(ViewHolderSeven holder3, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data, int position) {

    }


    /**
     * Shows the struck-through original price only when it is greater than the current price. The
     * current price is a non-empty string, either a decimal number or the literal 免费, which counts
     * as 0.00 and hides the price symbol. For example, 免费 against 99.00 shows 99.00 struck
     * through, and 50 against 40 hides it. An empty current price changes nothing.
     */
    private void comparePrice(String xian_price, String yuan_price, TextView kk, TextView price_symbol) {
        if (!TextUtils.isEmpty(xian_price)) {
            // The symbol is shown first and then hidden only for the free case, so a recycled
            // symbol hidden by an earlier free entry comes back for a priced one.
            price_symbol.setVisibility(View.VISIBLE);
            if (xian_price.equals("免费")) {
                price_symbol.setVisibility(View.GONE);
                xian_price = "0.00";
            }
            // Any current price other than the free literal must parse as a double, or
            // NumberFormatException propagates out of getView.
            double x_p = Double.parseDouble(xian_price);
            // An empty original price leaves the original-price label exactly as the recycled row
            // had it, neither shown nor hidden.
            if (!TextUtils.isEmpty(yuan_price)) {
                // Equal prices count as no discount: 40.00 against 40 hides the label, because
                // only a strictly greater original shows it.
                if (Double.parseDouble(yuan_price) > x_p) {
                    kk.setVisibility(View.VISIBLE);
                    kk.setText(yuan_price);
                    // Unlike the plain setFlags calls in getView, this keeps anti-aliasing
                    // alongside strike-through, because setFlags replaces the whole flag set.
                    kk.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    kk.setVisibility(View.GONE);
                }
            }
        }

    }

}
