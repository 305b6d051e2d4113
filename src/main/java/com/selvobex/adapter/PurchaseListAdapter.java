/*
 * Binds purchase-list entries into RecyclerView rows. Each row shows a title, a time stage, three
 * head-photo slots (picture plus caption), a participant text, the price, and a struck-through
 * original price when that is higher. onCreateViewHolder inflates the row and the ViewHolder looks
 * up its views once. onBindViewHolder then fills those views from the entry at the row's position,
 * and comparePrice decides what the price symbol and the original price show. Row clicks go to the
 * listener set through setOnItemClickListener, which is read at click time, as the bound position.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.PurchaseListBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;
import com.selvobex.view.CircleImageView;

import java.util.List;

public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.ViewHolder> {
    /**
     * The caller's list object is kept, not a copy; getItemCount returns its size and binding
     * indexes it directly, so it must be non-null and any change to it needs a RecyclerView notify
     * call.
     */
    private List<PurchaseListBean.EntityBean.ListBean> mList;
    private OnItemClickListener listener;
    private Context mContext;

    public PurchaseListAdapter(List<PurchaseListBean.EntityBean.ListBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets layout params from the parent while RecyclerView
        // itself decides when to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchaselist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Binding reads head_photo entries 0, 1 and 2 unconditionally, so every entry needs at
        // least three head photos or get throws IndexOutOfBoundsException.
        holder.course_textname.setText(mList.get(position).getTitle());
        holder.course_texttime.setText(mList.get(position).getTime_stage());

        holder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
        // A slot is hidden only when both its image and its name are empty; for example an empty
        // image with name "A" stays visible, showing the default head and the caption "A".
        if ((TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg()))
                && (TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName()))) {

            holder.course_image1.setVisibility(View.GONE);
        } else {
            holder.course_image1.setVisibility(View.VISIBLE);
        }
        if ((TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg()))
                && (TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName()))) {
            holder.course_image2.setVisibility(View.GONE);
        } else {
            holder.course_image2.setVisibility(View.VISIBLE);
        }
        if ((TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg()))
                && (TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName()))) {
            holder.course_image3.setVisibility(View.GONE);
        } else {
            holder.course_image3.setVisibility(View.VISIBLE);
        }


        // Both branches set the picture, so a recycled holder never keeps the previous row's
        // photo; without a URL the drawable is cleared and the default head is used as background.
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getImg())) {
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(0).getImg(), holder.course_imageview1);

        } else {
            holder.course_imageview1.setImageDrawable(null);
            holder.course_imageview1.setBackgroundResource(R.drawable.defualthead);
        }
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getImg())) {
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(1).getImg(), holder.course_imageview2);
        } else {
            holder.course_imageview2.setImageDrawable(null);
            holder.course_imageview2.setBackgroundResource(R.drawable.defualthead);

        }
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getImg())) {
            ImageUtils.showPicture(mList.get(position).getHead_photo().get(2).getImg(), holder.course_imageview3);
        } else {
            holder.course_imageview3.setImageDrawable(null);
            holder.course_imageview3.setBackgroundResource(R.drawable.defualthead);
        }

        // An empty name falls back to a fixed placeholder caption, so a visible slot never shows
        // blank text.
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(0).getName())) {
            holder.course_imagetext1.setText(mList.get(position).getHead_photo().get(0).getName());
        } else {
            holder.course_imagetext1.setText("示例教辅");
        }
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(1).getName())) {
            holder.course_imagetext2.setText(mList.get(position).getHead_photo().get(1).getName());
        } else {
            holder.course_imagetext2.setText("示例教辅");
        }
        if (!TextUtils.isEmpty(mList.get(position).getHead_photo().get(2).getName())) {
            holder.course_imagetext3.setText(mList.get(position).getHead_photo().get(2).getName());
        } else {
            holder.course_imagetext3.setText("示例教辅");
        }

        holder.live_text.setText(mList.get(position).getPerson_loot());
        // The price text is shown as received; comparePrice only changes the symbol and the
        // original-price view.
        holder.live_money.setText(mList.get(position).getPrice());
        comparePrice(mList.get(position).getPrice(), mList.get(position).getOriginal_price(), holder.live_money_kk, holder.price_symbol);
        // The sy_kk view is hidden on every bind in this adapter.
        holder.sy_kk.setVisibility(View.GONE);

        // The position is captured at bind time, so the index reported is the one this holder was
        // last bound with; a listener set later still takes effect because the field is read on
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();

    }

    /**
     * Holds the row's views, found once per inflated row, so binding does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView course_imageview1, course_imageview2, course_imageview3;
        LinearLayout course_image1, course_image2, course_image3;
        TextView course_textname, course_texttime;
        TextView course_imagetext1, course_imagetext2, course_imagetext3;
        TextView live_money, sy_kk, price_symbol,live_money_kk;
        TextView live_text;

        public ViewHolder(View itemView) {
            super(itemView);
            course_textname = (TextView) itemView.findViewById(R.id.course_textname);
            course_texttime = (TextView) itemView.findViewById(R.id.course_texttime);
            course_image1 = (LinearLayout) itemView.findViewById(R.id.course_image1);
            course_image2 = (LinearLayout) itemView.findViewById(R.id.course_image2);
            course_image3 = (LinearLayout) itemView.findViewById(R.id.course_image3);
            course_imageview1 = (CircleImageView) itemView.findViewById(R.id.course_imageview1);
            course_imageview2 = (CircleImageView) itemView.findViewById(R.id.course_imageview2);
            course_imageview3 = (CircleImageView) itemView.findViewById(R.id.course_imageview3);
            course_imagetext1 = (TextView) itemView.findViewById(R.id.course_imagetext1);
            course_imagetext2 = (TextView) itemView.findViewById(R.id.course_imagetext2);
            course_imagetext3 = (TextView) itemView.findViewById(R.id.course_imagetext3);
            live_money = (TextView) itemView.findViewById(R.id.live_money);
            live_text = (TextView) itemView.findViewById(R.id.live_text);
            sy_kk = (TextView) itemView.findViewById(R.id.sy_kk);
            live_money_kk = (TextView) itemView.findViewById(R.id.live_money_kk);
            price_symbol = (TextView) itemView.findViewById(R.id.price_symbol);
        }
    }

    /**
     * Receives the position of the clicked row as bound in onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * The last parameter is the price symbol view, not the row. An empty price leaves both views
     * untouched, so a recycled row keeps its previous state. "免费" counts as 0, which hides the
     * symbol. Any other text that is not numeric makes parseDouble throw NumberFormatException.
     * The original price shows struck through only when it is strictly greater. For example, price
     * "80" and original "100" shows "100" with a line through it, while "100" against "100" hides
     * it. An empty original price hides live_money_kk.
     */
    private void comparePrice(String price, String original_price, TextView live_money_kk, TextView itemView) {
        if (!TextUtils.isEmpty(price)) {
            // Made visible first so a recycled row whose symbol was hidden for a free item shows
            // it again for a priced one.
            itemView.setVisibility(View.VISIBLE);
            double Price;
            if (price.equals("免费")) {
                itemView.setVisibility(View.GONE);
                Price = Double.parseDouble("0.00");
            } else {
                Price = Double.parseDouble(price);
            }
            if (!TextUtils.isEmpty(original_price)) {
                double Original_price = Double.parseDouble(original_price);
                if (Original_price > Price) {
                    live_money_kk.setVisibility(View.VISIBLE);
                    live_money_kk.setText(original_price);
                    // setFlags replaces all paint flags, so only strike-through and anti-aliasing
                    // are set afterwards.
                    live_money_kk.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
                } else {
                    live_money_kk.setVisibility(View.GONE);
                }
            } else {
                live_money_kk.setVisibility(View.GONE);
            }
        }
    }
}
