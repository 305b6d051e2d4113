/*
 * Lists selectable options for a group-buy product in an AdapterView, reading one of three lists
 * from one of two data sources. The constructor used fixes the source through grouptype: 0 for
 * JinYingEntity, 1 for the product detail bean. type picks the list: 3 for package prices, 1 for
 * subjects, 2 for sections. getCount, getItem and getView all branch on the same pair, so any
 * other type yields no rows. checkPosition and DefultShow only change fields that getView reads,
 * so their effect appears once the list redraws.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.GroupDetailsActivityE;
import com.selvobex.entity.JinYingEntity;
import com.selvobex.jinyingjie.R;

/**
 * Only the source passed to the constructor is set and the other stays null; grouptype keeps every
 * read on the one that was set.
 */
public class GroupBookingCheckA extends BaseAdapter{
    private Context context;
    private JinYingEntity publicentity;
    private GroupDetailsActivityE.EntityBean.ProductDetailBean bean;
    /**
     * List selector (3, 1 or 2 as described above), fixed at construction.
     */
    private int type = 0;
    private int grouptype = 0; //属于哪个集合 1 团购
    /**
     * A value of 1 draws every subject or section row in the highlighted style, and any other
     * value draws them plain; package price rows ignore this field.
     */
    private int DefultShowtype = 1; //是否只显示有色
    /**
     * Index of the highlighted package price row. It starts at 0, so the first row is highlighted
     * until checkPosition changes it.
     */
    private  int position = 0;
    public GroupBookingCheckA(Context context, JinYingEntity publicentity, int type) {
        this.context = context;
        this.publicentity = publicentity;
        this.type = type;
        grouptype = 0;
    }

    public GroupBookingCheckA(Context context, GroupDetailsActivityE.EntityBean.ProductDetailBean bean, int type) {
        this.context = context;
        this.bean = bean;
        this.type = type;
        grouptype = 1;
    }

    //设置默认显示
    public void DefultShow(int DefultShowtype) {
        this.DefultShowtype = DefultShowtype;
    }

    /**
     * Records which package price row is selected. There is no range check, so an index outside
     * the list highlights no row.
     */
    public void checkPosition(int position){
        this.position = position;
    }
    @Override
    public int getCount() {
        if (grouptype == 0){
            switch (type) {
                case 3:
                    // A type value outside 1, 2 and 3 matches no case in either switch, so the
                    // method ends by returning 0.
                    return publicentity.getEntity().getRule_package_price().size();
                case 1:
                    return publicentity.getEntity().getSubjectInfo().size();
                case 2:
                    return publicentity.getEntity().getSectionInfo().size();
            }
        }else{
            switch (type) {
                case 3:
                    return bean.getRule_package_price().size();
                case 1:
                    return bean.getSubjectInfo().size();
                case 2:
                    return bean.getSectionInfo().size();
            }
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {

        // Mirrors the branching in getCount: returns the bean from the selected list, or null for
        // an unrecognised type.
        if (grouptype == 0){
            switch (type) {
                case 3:
                    return publicentity.getEntity().getRule_package_price().get(i);
                case 1:
                    return publicentity.getEntity().getSubjectInfo().get(i);
                case 2:
                    return publicentity.getEntity().getSectionInfo().get(i);
            }
        }else{
            switch (type) {
                case 3:
                    return bean.getRule_package_price().get(i);
                case 1:
                    return bean.getSubjectInfo().get(i);
                case 2:
                    return bean.getSectionInfo().get(i);
            }
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply the positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows keep their holder in the view tag, so the TextView is looked up only when
        // a row is first inflated.
        if (view == null) {
            view = View.inflate(context, R.layout.groupbookingcheckitem, null);
            holder = new ViewHolder();
            holder.groupBookingCheckItem = (TextView) view.findViewById(R.id.booking_item_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (grouptype == 0){
            switch (type) {
                case 3:
                    // Style is set on every call, in both branches, so a recycled row never keeps
                    // the highlight of the row it showed before. Example: with position 2, row 2
                    // gets backtextcolor with white text, while rows 0, 1 and 3 get
                    // backtextcolor02 with color_7f.
                    if (position == i){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    holder.groupBookingCheckItem.setText(publicentity.getEntity().getRule_package_price().get(i).getName());
                    break;
                case 1:
                    if (DefultShowtype == 1){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    // A Buystate of "0" shows the bare name; any other value appends (已购买), so a
                    // name N becomes N(已购买). equals is called on the state itself, so a null state
                    // throws.
                    if (publicentity.getEntity().getSubjectInfo().get(i).getBuystate().equals("0")){
                        holder.groupBookingCheckItem.setText(publicentity.getEntity().getSubjectInfo().get(i).getName());
                    }else{
                        holder.groupBookingCheckItem.setText(publicentity.getEntity().getSubjectInfo().get(i).getName()+"(已购买)");
                    }

                    break;
                case 2:
                    if (DefultShowtype == 1){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    if (publicentity.getEntity().getSectionInfo().get(i).getBuystate().equals("0")){
                        holder.groupBookingCheckItem.setText(publicentity.getEntity().getSectionInfo().get(i).getName());
                    }else{
                        holder.groupBookingCheckItem.setText(publicentity.getEntity().getSectionInfo().get(i).getName()+"(已购买)");
                    }
                    break;
            }

        }else{
            // Same rules as the first branch, but reading the product detail bean instead of
            // JinYingEntity.
            switch (type) {
                case 3:
                    if (position == i){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    holder.groupBookingCheckItem.setText(bean.getRule_package_price().get(i).getName());
                    break;
                case 1:
                    if (DefultShowtype == 1){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    if (bean.getSubjectInfo().get(i).getBuystate().equals("0")){
                        holder.groupBookingCheckItem.setText(bean.getSubjectInfo().get(i).getName());
                    }else{
                        holder.groupBookingCheckItem.setText(bean.getSubjectInfo().get(i).getName()+"(已购买)");
                    }

                    break;
                case 2:
                    if (DefultShowtype == 1){
                        setBackTwo(holder.groupBookingCheckItem);
                    }else{
                        setBack(holder.groupBookingCheckItem);
                    }
                    if (bean.getSectionInfo().get(i).getBuystate().equals("0")){
                        holder.groupBookingCheckItem.setText(bean.getSectionInfo().get(i).getName());
                    }else{
                        holder.groupBookingCheckItem.setText(bean.getSectionInfo().get(i).getName()+"(已购买)");
                    }
                    break;
            }
        }
        return view;
    }

    class ViewHolder {
        TextView groupBookingCheckItem;
    }

    /**
     * Plain style: backtextcolor02 background with color_7f text.
     */
    private void setBack(TextView groupBookingCheckItem){
        groupBookingCheckItem.setBackgroundResource(R.drawable.backtextcolor02);
        groupBookingCheckItem.setTextColor(context.getResources().getColor(R.color.color_7f));
    }

    /**
     * Highlighted style: backtextcolor background with white text, the colour taken from another
     * package's R class.
     */
    private void setBackTwo(TextView groupBookingCheckItem){
        groupBookingCheckItem.setBackgroundResource(R.drawable.backtextcolor);
        groupBookingCheckItem.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
    }
}
