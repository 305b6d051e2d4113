/*
 * Renders a cart held as a flat list of maps, choosing each row's layout from its Integer "type":
 * 0 inflates a group header bound to a GroupInfo, 1 inflates a product row bound to a ProductInfo.
 * Ticks and presses of plus and minus go back to the host through the two listener interfaces,
 * each carrying the row's position in this same list. changeState swaps in one price for every
 * product row and redraws the whole list.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.GroupInfo;
import com.selvobex.entity.ProductInfo;
import com.selvobex.jinyingjie.R;

import java.util.List;
import java.util.Map;

/**
 * The shopping cart as flat rows: a row with "type" 0 is a group header (its "data" a GroupInfo),
 * one with "type" 1 a product (its "data" a ProductInfo). Ticks and count changes go to the host
 * through CheckInterface and ModifyCountInterface, with the row's position in the list.
 */
public class ShopCartListViewAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the host makes to this list show after its next
     * notifyDataSetChanged; a null list shows no rows.
     */
    private final List<Map<String, Object>> list;
    private final Context context;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    /**
     * Null until changeState is called; while null each product row shows its own price.
     */
    private String privilegePrice;

    public ShopCartListViewAdapter(List<Map<String, Object>> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /** The member (privilege) price that the server grants replaces the goods' prices. */
    public void changeState(String privilegePrice) {
        // Redrawing is needed because rows already on screen keep the price text they were bound
        // with.
        this.privilegePrice = privilegePrice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two "type" values; ListView expects getItemViewType to return values from
        // 0 to this count minus one.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row must hold an Integer under "type", or this cast and unboxing throw; the value
        // also decides which layout a recycled convertView has.
        return (Integer) list.get(position).get("type");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // A recycled convertView always comes from a row of the same type, so it already has
            // the header layout.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_group, parent, false);
            }
            GroupInfo group = (GroupInfo) list.get(position).get("data");
            final CheckBox groupCheck = convertView.findViewById(R.id.cb_shopcart_group);
            TextView groupName = convertView.findViewById(R.id.tv_shopcart_group_name);
            groupName.setText(group.getName());
            groupCheck.setChecked(group.isChoosed());
            // Listeners are set again on each bind because rows are recycled and the closure must
            // carry this row's position; a click has already flipped the box, so isChecked() gives
            // the new state.
            groupCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkInterface != null) {
                        // Only the position and new state reach the host; this handler does not
                        // change the GroupInfo's flag.
                        checkInterface.checkGroup(position, groupCheck.isChecked());
                    }
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_product, parent, false);
        }
        final ProductInfo product = (ProductInfo) list.get(position).get("data");
        final CheckBox check = convertView.findViewById(R.id.cb_shopcart_product);
        ImageView image = convertView.findViewById(R.id.iv_shopcart_product);
        TextView name = convertView.findViewById(R.id.tv_shopcart_product_name);
        TextView price = convertView.findViewById(R.id.tv_shopcart_product_price);
        final TextView count = convertView.findViewById(R.id.tv_shopcart_product_count);
        TextView increase = convertView.findViewById(R.id.tv_shopcart_product_add);
        TextView decrease = convertView.findViewById(R.id.tv_shopcart_product_reduce);
        name.setText(product.getName());
        // For example, with privilegePrice "9.9" every product shows "￥9.9" whatever its own
        // price; with null a product priced "20" shows "￥20".
        price.setText("￥" + (privilegePrice != null ? privilegePrice : product.getPrice()));
        count.setText(String.valueOf(product.getCount()));
        // Glide loads the picture asynchronously into the reused ImageView.
        Glide.with(context).load(product.getImageUrl()).into(image);
        check.setChecked(product.isChoosed());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product's flag is set here before the host hears of it, so a later redraw
                // keeps the tick.
                product.setChoosed(check.isChecked());
                if (checkInterface != null) {
                    checkInterface.checkChild(position, check.isChecked());
                }
            }
        });
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    // The count TextView is handed over so the host can write the new count
                    // straight into the row, along with the row's current tick.
                    modifyCountInterface.doIncrease(position, count, check.isChecked());
                }
            }
        });
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doDecrease(position, count, check.isChecked());
                }
            }
        });
        return convertView;
    }

    /** Ticks of a group header or a product, with the row's position. */
    public interface CheckInterface {
        /**
         * Position is the index in the flat list, header rows included, not an index within a
         * group.
         */
        void checkGroup(int position, boolean isChecked);

        void checkChild(int position, boolean isChecked);
    }

    /** The plus and minus of a product's count; countView shows the count. */
    public interface ModifyCountInterface {
        /**
         * countView is the row's count TextView; isChecked is the product checkbox state at the
         * moment of the press.
         */
        void doIncrease(int position, View countView, boolean isChecked);

        void doDecrease(int position, View countView, boolean isChecked);
    }
}
