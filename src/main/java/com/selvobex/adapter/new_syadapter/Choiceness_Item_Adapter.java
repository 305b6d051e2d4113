/*
 * Builds the rows of a home-page RecyclerView from ChoicenessListE data entries, choosing one of
 * several layouts per entry. getItemViewType parses each entry's style_type into a view-type code,
 * onCreateViewHolder inflates the layout for that code and wraps it in the matching holder class,
 * and onBindViewHolder leaves the inflated views as they are. The holder classes at most cache
 * child views looked up by id; nothing from the list is written into them. The context and list
 * given to the constructor are shared by every call, and the list size sets the row count.
 */
package com.selvobex.adapter.new_syadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.ChoicenessListE;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 首页 精选Adapter
 *
 * style_type 与布局类型的对应：
 * 1 -> TYPE_1
 * 3 -> TYPE_2
 * 4 -> TYPE_5
 * 6 -> TYPE_6
 * 7 -> TYPE_7
 * 其他 -> TYPE_8
 */
public class Choiceness_Item_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by onCreateViewHolder to obtain the LayoutInflater, so this context's theme, not the
     * parent's, styles the inflated rows.
     */
    private Context context;
    /**
     * Held as passed in and read by getItemViewType and getItemCount, so it must be non-null and
     * every entry needs a numeric style_type.
     */
    private List<ChoicenessListE.EntityBean.ListsBean.DataBean> data;

    /**
     * These codes, 0 to 7, are what RecyclerView hands back to onCreateViewHolder; each must stay
     * distinct, since equal codes would make rows of different layouts share recycled holders.
     */
    private final int TYPE_1 = 0;//直播
    private final int TYPE_2 = 1;//专题精选
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 4;//助学好礼
    private final int TYPE_6 = 5;//外部推广爆款好课
    private final int TYPE_7 = 6;//公开课布局
    private final int TYPE_8 = 7;//幼教系列

    /**
     * Each field keeps only the most recently inflated row of its type and is overwritten on every
     * onCreateViewHolder call; the holders keep their own view reference, so these fields never
     * identify a particular row.
     */
    private View inflate_type1;
    private View inflate_type2;
    private View inflate_type3;
    private View inflate_type4;
    private View inflate_type5;
    private View inflate_type6;
    private View inflate_type7;
    private View inflate_type8;


    public Choiceness_Item_Adapter(Context context, List<ChoicenessListE.EntityBean.ListsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every case inflates with attachToRoot false because RecyclerView adds the row itself,
        // while passing parent still lets the layout's root layout params apply.
        switch (viewType) {
            case TYPE_1:
                inflate_type1 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_1, parent, false);
                return new ViewHolder_type1(inflate_type1);
            case TYPE_2:
                inflate_type2 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_2, parent, false);
                return new ViewHolder_type2(inflate_type2);
            case TYPE_3:
                inflate_type3 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_3, parent, false);
                return new ViewHolder_type3(inflate_type3);
            case TYPE_4:
                inflate_type4 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_4, parent, false);
                return new ViewHolder_type4(inflate_type4);
            case TYPE_5:
                inflate_type5 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_5, parent, false);
                return new ViewHolder_type5(inflate_type5);
            case TYPE_6:
                inflate_type6 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_6, parent, false);
                return new ViewHolder_type6(inflate_type6);
            case TYPE_7:
                inflate_type7 = LayoutInflater.from(context).inflate(R.layout.free_course, parent, false);
                return new ViewHolder_type7(inflate_type7);
            case TYPE_8:
                inflate_type8 = LayoutInflater.from(context).inflate(R.layout.f2_listadapter, parent, false);
                return new ViewHolder_type8(inflate_type8);
            default:
                break;
        }
        // Reached only for a viewType outside 0 to 7, which getItemViewType never returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.parseInt throws NumberFormatException when style_type is null, empty or not a
        // whole number such as "1a", and that exception escapes layout.
        int parseInt = Integer.parseInt(data.get(position).getStyle_type());
        // Worked: style_type "4" parses to 4, returns TYPE_5 (code 4), and onCreateViewHolder
        // inflates chiceness_adapter_item_5 into a ViewHolder_type5.
        if (parseInt == 1) {
            return TYPE_1;
        } else if (parseInt == 3) {
            return TYPE_2;
        } else if (parseInt == 4) {
            return TYPE_5;
        } else if (parseInt == 6) {
            return TYPE_6;
        } else if (parseInt == 7) {
            return TYPE_7;
        } else {
            // Any other number, such as 2, 5, 0 or a negative value, lands here and gets the
            // f2_listadapter row, so TYPE_3 and TYPE_4 are never returned.
            return TYPE_8;
        }
    }

    /**
     * Rows keep whatever their layouts define, so a recycled row shows the same content at any
     * position and no per-position state is reset here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 不绑定数据
    }

    @Override
    public int getItemCount() {
        // One row per list entry; the list is read directly, so after it changes the adapter must
        // be notified before RecyclerView sees the new count.
        return data.size();
    }

    /**
     * Holder for TYPE_1 rows from chiceness_adapter_item_1; the constructor caches each child view
     * by id once, so rebinding repeats no lookups, and an id absent from the layout leaves its
     * field null.
     */
    public class ViewHolder_type1 extends RecyclerView.ViewHolder {
        TextView item_title, item_date, item_price, item_name1, item_name2, item_name3, item_rob, tag_text1, tag_text2, tag_text3;
        ImageView item_img1, item_img2, item_img3;
        LinearLayout item_teacher1, item_teacher2, item_teacher3;
        LinearLayout tag_linear, tag_linear1, tag_linear2, tag_linear3;
        View item_view;

        public ViewHolder_type1(View itemView) {
            super(itemView);
            this.item_title = itemView.findViewById(R.id.item_title);
            this.item_date = itemView.findViewById(R.id.item_date);
            this.item_name1 = itemView.findViewById(R.id.item_name1);
            this.item_name2 = itemView.findViewById(R.id.item_name2);
            this.item_name3 = itemView.findViewById(R.id.item_name3);
            this.item_price = itemView.findViewById(R.id.item_price);//预售价格
            this.item_rob = itemView.findViewById(R.id.item_rob);//抢购量

            this.item_img1 = itemView.findViewById(R.id.item_img1);
            this.item_img2 = itemView.findViewById(R.id.item_img2);
            this.item_img3 = itemView.findViewById(R.id.item_img3);

            this.item_teacher2 = itemView.findViewById(R.id.item_teacher2);
            this.item_teacher1 = itemView.findViewById(R.id.item_teacher1);
            this.item_teacher3 = itemView.findViewById(R.id.item_teacher3);

            this.tag_linear = itemView.findViewById(R.id.tag_linear);
            this.tag_linear1 = itemView.findViewById(R.id.tag_linear1);
            this.tag_linear2 = itemView.findViewById(R.id.tag_linear2);
            this.tag_linear3 = itemView.findViewById(R.id.tag_linear3);

            this.tag_text1 = itemView.findViewById(R.id.tag_text1);
            this.tag_text2 = itemView.findViewById(R.id.tag_text2);
            this.tag_text3 = itemView.findViewById(R.id.tag_text3);

            this.item_view = itemView.findViewById(R.id.item_view);
        }
    }

    public class ViewHolder_type2 extends RecyclerView.ViewHolder {
        TextView item_title, item_date, item_price, item_old_price2, miaosha_money, item_name1, item_name2,
                item_name3, item_rob, tag_text1, tag_text2, tag_text3,
                miaosha_sellout;
        ImageView item_img1, item_img2, item_img3;
        LinearLayout item_teacher1, item_teacher2, item_teacher3;
        LinearLayout tag_linear, tag_linear1, tag_linear2, tag_linear3;
        View item_view;
        ProgressBar progress_bar;
        LinearLayout putong_list,miaosha_list;

        /**
         * Holder for TYPE_2 rows from chiceness_adapter_item_2: the same lookups as
         * ViewHolder_type1 plus the views marked 秒杀专属, namely the old price, list, money text,
         * sell-out text and progress bar.
         */
        public ViewHolder_type2(View itemView) {
            super(itemView);
            this.item_title = itemView.findViewById(R.id.item_title);
            this.item_date = itemView.findViewById(R.id.item_date);
            this.item_name1 = itemView.findViewById(R.id.item_name1);
            this.item_name2 = itemView.findViewById(R.id.item_name2);
            this.item_name3 = itemView.findViewById(R.id.item_name3);
            this.item_price = itemView.findViewById(R.id.item_price);//预售价格
            this.item_rob = itemView.findViewById(R.id.item_rob);//抢购量

            this.item_img1 = itemView.findViewById(R.id.item_img1);
            this.item_img2 = itemView.findViewById(R.id.item_img2);
            this.item_img3 = itemView.findViewById(R.id.item_img3);


            /*秒杀专属*/
            this.item_old_price2 = itemView.findViewById(R.id.item_old_price2);

            this.item_teacher2 = itemView.findViewById(R.id.item_teacher2);
            this.item_teacher1 = itemView.findViewById(R.id.item_teacher1);
            this.item_teacher3 = itemView.findViewById(R.id.item_teacher3);

            this.tag_linear = itemView.findViewById(R.id.tag_linear);
            this.tag_linear1 = itemView.findViewById(R.id.tag_linear1);
            this.tag_linear2 = itemView.findViewById(R.id.tag_linear2);
            this.tag_linear3 = itemView.findViewById(R.id.tag_linear3);

            this.tag_text1 = itemView.findViewById(R.id.tag_text1);
            this.tag_text2 = itemView.findViewById(R.id.tag_text2);
            this.tag_text3 = itemView.findViewById(R.id.tag_text3);

            this.item_view = itemView.findViewById(R.id.item_view);

            /*秒杀专属*/
            this.miaosha_list = itemView.findViewById(R.id.miaosha_list);
            this.miaosha_money = itemView.findViewById(R.id.miaosha_money);
            this.miaosha_sellout = itemView.findViewById(R.id.miaosha_sellout);
            this.progress_bar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public class ViewHolder_type3 extends RecyclerView.ViewHolder {
        TextView item_title, item_date, item_price, item_name1, item_name2, item_name3, item_rob, tag_text1, tag_text2, tag_text3,item_old_price3, item_pt_num;
        ImageView item_img1, item_img2, item_img3;
        LinearLayout item_teacher1, item_teacher2, item_teacher3;
        LinearLayout tag_linear, tag_linear1, tag_linear2, tag_linear3;
        View item_view;

        /**
         * Holder for TYPE_3 rows wrapping chiceness_adapter_item_3; it keeps the row view through
         * super and looks up no children.
         */
        public ViewHolder_type3(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder_type4 extends RecyclerView.ViewHolder {
        TextView item_price, item_title, textView_oldPrice, item_rob;
        ImageView item_book_Img;

        /**
         * Holder for TYPE_4 rows wrapping chiceness_adapter_item_4.
         */
        public ViewHolder_type4(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder_type5 extends RecyclerView.ViewHolder {
        TextView item_title, item_price, item_rob, item_old_price5;
        ImageView item_book_Img;

        /**
         * Holder for TYPE_5 rows, created for style_type 4, wrapping chiceness_adapter_item_5.
         */
        public ViewHolder_type5(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder_type6 extends RecyclerView.ViewHolder {
        TextView item_price, item_title, item_old_price6, item_pt_num, item_rob;
        ImageView item_book_Img;

        /**
         * Holder for TYPE_6 rows, created for style_type 6, wrapping chiceness_adapter_item_6.
         */
        public ViewHolder_type6(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder_type7 extends RecyclerView.ViewHolder {
        TextView item_title, item_data, live_teacher, item_subscribe, subscribe_live_tv;
        ImageView subscribe_live_image;
        LinearLayout ll_time;
        LinearLayout subscribe_live_ll;

        /**
         * Holder for TYPE_7 rows, created for style_type 7, wrapping the free_course layout.
         */
        public ViewHolder_type7(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder_type8 extends RecyclerView.ViewHolder {
        TextView f2_list_title, f2_list_data, f2_ll_paynum, f2_ll_payprice, text_discount;
        ImageView f2_list_image;

        /**
         * Holder for TYPE_8 rows, created for every style_type without its own branch, wrapping
         * f2_listadapter.
         */
        public ViewHolder_type8(View itemView) {
            super(itemView);

        }
    }

}
