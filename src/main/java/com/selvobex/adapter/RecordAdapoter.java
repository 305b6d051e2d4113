/*
 * Lists point-exchange and payment records from EntityPublicString entries. Each row shows a
 * picture, a name and five text fields. Rows are inflated once and reused through the HolderView
 * kept in the tag. Every bind rewrites all seven views, so a recycled row never keeps another
 * record's values.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityPublicString;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

// 记录Adapter
public class RecordAdapoter extends BaseAdapter {

    private Context context;
    private List<EntityPublicString> list;

    public RecordAdapoter(Context context, List<EntityPublicString> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position as an Integer, not the record, so callers index list themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            // The row is inflated against the parent without being attached. The item layout's
            // root parameters therefore apply, and the ListView adds the view itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_record, viewGroup, false);
            holderView.picture = (ImageView) view.findViewById(R.id.picture);
            holderView.name = (TextView) view.findViewById(R.id.name);
            //分支
            holderView.branch = (TextView) view.findViewById(R.id.branch);
            //支付分支
            holderView.pay_branch = (TextView) view.findViewById(R.id.pay_branch);
            //支付金额
            holderView.payment_amount = (TextView) view.findViewById(R.id.payment_amount);
            //支付状态
            holderView.payment_status = (TextView) view.findViewById(R.id.payment_status);
            //兑换时间
            holderView.exchange_time = (TextView) view.findViewById(R.id.exchange_time);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        holderView.name.setText(list.get(i).getName());
        // The picture is loaded through ImageUtils.showPicture from the record's image value.
        ImageUtils.showPicture(list.get(i).getImage(), holderView.picture);
        //分支
        holderView.branch.setText(list.get(i).getIntergra());
        // getJifen goes to pay_branch while getIntergra goes to branch. Each getter's value is
        // passed directly to setText.
        holderView.pay_branch.setText(list.get(i).getJifen());
        holderView.payment_amount.setText(list.get(i).getMoney());
        holderView.payment_status.setText(list.get(i).getStatus());
        holderView.exchange_time.setText(list.get(i).getCtime());
        return view;
    }

    /**
     * Caches the seven views of one row so getView does not look them up again.
     */
    class HolderView {
        ImageView picture;
        TextView name;
        TextView branch;
        TextView pay_branch;
        TextView payment_amount;
        TextView payment_status;
        TextView exchange_time;
    }
}
