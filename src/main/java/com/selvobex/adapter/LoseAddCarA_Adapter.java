/*
 * Lists shopping-cart entries of the lose-efficacy kind in a ListView, showing each entry's shop
 * name, preferential price and image. Each row offers three actions: a delete button that posts
 * the entry id to the server, a checkbox whose new state is forwarded to CheckInterfaces, and a
 * finish button forwarded to ImageClick. After a successful delete, the adapter removes the entry
 * from the shared list it was given and refreshes itself. setCheckInterfaces and
 * onClick(ImageClick) must be called before the matching taps, because the click handlers call
 * those callbacks without null checks.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.ShopCarE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.KongActivityA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LoseAddCarA_Adapter extends BaseAdapter {
    private Context context;
    private List<ShopCarE.EntityBean.LoseEfficacyInfoBean> list;
    private CheckInterfaces checkInterfaces;
    /**
     * Set through onClick(ImageClick) and called when the finish button is tapped.
     */
    ImageClick ImageClick;

    public void setCheckInterfaces(CheckInterfaces checkInterfaces) {
        this.checkInterfaces = checkInterfaces;
    }

    public LoseAddCarA_Adapter(Context context, List<ShopCarE.EntityBean.LoseEfficacyInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.loseaddcar, parent, false);
            holderView.img = convertView.findViewById(R.id.loseadd_ima);
            holderView.iszeng = convertView.findViewById(R.id.loseadd_iszeng);
            holderView.title = convertView.findViewById(R.id.loseadd_title);
            holderView.price = convertView.findViewById(R.id.loseadd_price);
            holderView.loseadd_delete = convertView.findViewById(R.id.loseadd_delete);
            holderView.cb_check = convertView.findViewById(R.id.checkBox);
            holderView.tv_finish = convertView.findViewById(R.id.tv_finish);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // An entry without shop info returns the view with its text and listeners cleared.
        if(list.get(position).getShopInfo()==null){
            // Clearing is needed because a recycled convertView may still carry another entry's
            // text, image and click handlers.
            holderView.title.setText("");
            holderView.price.setText("");
            holderView.img.setImageDrawable(null);
            holderView.loseadd_delete.setOnClickListener(null);
            holderView.cb_check.setOnClickListener(null);
            holderView.tv_finish.setOnClickListener(null);
            return convertView;
        }
        if (list.get(position).getShopInfo().getName() != null) {
            holderView.title.setText(list.get(position).getShopInfo().getName());
        }
        // The iszeng label is hidden for every bound row.
        holderView.iszeng.setVisibility(View.GONE);
        holderView.title.setText(list.get(position).getShopInfo().getName());
        holderView.iszeng.setVisibility(View.GONE);

        // parseDouble throws NumberFormatException for non-numeric text and NullPointerException
        // for null, so the preferential price must be numeric.
        double price = Double.parseDouble(list.get(position).getShopInfo().getPreferential_price());
        holderView.price.setText(list.get(position).getShopInfo().getPreferential_price());


        holderView.loseadd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The server id of the entry is sent, and the bound position is used later to
                // remove it locally.
                delGoods(position, list.get(position).getId());

            }
        });

        Glide.with(context).load(list.get(position).getShopInfo().getImage()).into(holderView.img);
        holderView.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Integer.valueOf throws for a non-numeric id. CheckBox toggles before its click
                // listener runs, so isChecked() gives the new state.
                checkInterfaces.checkChilds(Integer.valueOf(list.get(position).getId()), holderView.cb_check.isChecked());
            }
        });

        holderView.tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoseAddCarA_Adapter.this.ImageClick.onClick(position);

            }
        });

        return convertView;
    }

    public interface ImageClick {
        void onClick(int position);
    }

    /**
     * Registers the callback that the finish button calls; despite its name, it only stores the
     * callback.
     */
    public void onClick(ImageClick imageClick) {
        this.ImageClick = imageClick;

    }

    public interface CheckInterfaces {
        void checkChilds(int pm, boolean isCheckBox);

    }

    class HolderView {
        CheckBox cb_check;
        TextView iszeng;
        ImageView img;
        TextView title;
        TextView price;
        TextView loseadd_delete;
        TextView tv_finish;

    }

    /**
     * Posts the id to Address.DELSHOPGOODS through HH and parses the reply as a PublicEntity. On
     * success it shows a toast and removes the entry at the given position; on failure it shows a
     * failure toast.
     */
    private void delGoods(final int position, String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HH.init(Address.DELSHOPGOODS, params).call(new EntityHttpResponseHandler(context) {
            @Override
            public void callBack(String SBJson) {
                PublicEntity json = JSON.parseObject(SBJson, PublicEntity.class);
                if (json.isSuccess()) {
                    // KongActivityA is launched twice before the success toast.
                    context.startActivity(new Intent(context, KongActivityA.class));
                    context.startActivity(new Intent(context, KongActivityA.class));
                    ToastUtil.show(context, "删除成功", 0);
                    // Removal uses the position captured at bind time, so the list must not have
                    // shifted between the tap and the response. Because the caller's list is
                    // changed in place, the owner sees the removal too.
                    list.remove(list.get(position));

                    notifyDataSetChanged();

                } else {
                    ToastUtil.show(context, "删除失败", 1);
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A transport failure gets only the superclass handling; no toast is shown and the
                // list is unchanged.
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }
}
