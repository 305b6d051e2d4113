/*
 * Backs a list of second-level subject rows that can each be toggled. A row named "全部" acts as
 * select-all, and rows whose buystate is "1" are marked as bought and ignore taps. Selection lives
 * in booleans, which is indexed like subjectListOne, and count tracks how many flags are set.
 * Every tap rewrites the flags, rebuilds idList and checkPosition from them, broadcasts the result
 * as an "oneIsOk" intent and then redraws.
 */
package com.selvobex.jinyingLive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntityJinying;
import com.selvobex.jinyingjie.R;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播 默认科目二级 adapter
 */

public class JinYingDefauleTwoAdapter extends BaseAdapter {
    private Context context;
    private List<EntityJinying> subjectListOne;//一级数据
    /**
     * Number of checked rows as kept by the click handler; it is recounted from booleans whenever
     * a row is unchecked and not every row was checked.
     */
    private int count = 0;

    /**
     * Checked flag per row, read by position; getCount fills it, so it must run before getView or
     * a tap.
     */
    private List<Boolean> booleans;
    /**
     * Ids of checked rows that are not bought, cleared and rebuilt on every tap and sent as
     * idList.
     */
    private List<String> idList;
    /**
     * Positions of checked rows whose buystate is not "1", rebuilt on every tap and sent as
     * checkTwoPosition.
     */
    private List<Integer> checkPosition;
    /**
     * Whether anything is checked, sent as isokTwo; null until the first tap.
     */
    private Boolean isCheck;

    public JinYingDefauleTwoAdapter(Context context, List<EntityJinying> subjectListOne) {
        this.context = context;
        this.subjectListOne = subjectListOne;
        booleans = new ArrayList<>();
        checkPosition = new ArrayList<>();
        idList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Every call appends one false flag per item, so booleans is at least as long as the list.
        // Entries past the item count stay false, because only indices below the item count are
        // ever set.
        if (subjectListOne != null && subjectListOne.size() > 0) {
            for (int i = 0; i < subjectListOne.size(); i++) {
                booleans.add(false);
            }
            return subjectListOne.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_jinying_default, null);
            holder.name = (TextView) convertView.findViewById(R.id.jinying_tv);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.jinying_select);
            holder.img = (ImageView) convertView.findViewById(R.id.jinying_img);
            holder.haspay = (TextView) convertView.findViewById(R.id.jinying_haspay);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        //判断数据是否为空
        //一级名称
        if (!TextUtils.isEmpty(subjectListOne.get(position).getName())) {
            holder.name.setText(subjectListOne.get(position).getName());
        } else {
            holder.name.setText("数据未返回");
        }

        //看是不是已经购买过了
        if (subjectListOne.get(position).getBuystate().equals("1")) {
            holder.haspay.setVisibility(View.VISIBLE);
        } else {
            holder.haspay.setVisibility(View.GONE);
        }

        //已勾选且未购买时高亮显示
        if (booleans.get(position)) {
            // The green highlight is applied only when buystate is "0".
            if (subjectListOne.get(position).getBuystate().equals("0")) {
                holder.name.setBackgroundResource(R.drawable.backtextcolor057);
                holder.name.setTextColor(Color.parseColor("#00AF6B"));
            }
        } else {
            // Unchecked rows get the neutral background and dark text again, which recycled views
            // need.
            holder.name.setBackgroundResource(R.drawable.backtextcolor03);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }
        // A new listener is attached on each bind and captures this row's position. All selection
        // changes happen here and end in a broadcast and a full redraw.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已经购买过了，点击不做反应
                if (subjectListOne.get(position).getBuystate().equals("1")) {
                    return;
                }
                //已勾选则取消勾选，点击全部时全部取消，并取消全部一项
                //未勾选则勾选，点击全部时全部勾选；其余项都勾选时，全部一项也勾选
                if (booleans.get(position)) {
                    if ("全部".equals(subjectListOne.get(position).getName())) {
                        for (int i = 0; i < subjectListOne.size(); i++) {
                            booleans.set(i, false);
                            count = 0;
                        }
                    } else {
                        booleans.set(position, false);
                        if (count != 0) {
                            count--;
                        }
                    }

                    // Unless every row was checked, flag 0 is cleared (the code treats index 0 as
                    // the select-all row) and count is recounted from the flags. Example: 4 rows
                    // all checked, row 2 tapped: count goes from 4 to 3, flag 0 is cleared and the
                    // recount gives 2.
                    if (count != subjectListOne.size()) {
                        booleans.set(0, false);
                        int num = 0;
                        for (int i = 0; i < booleans.size(); i++) {
                            if (booleans.get(i)) {
                                num += 1;
                            }
                        }
                        count = num;
                    }
                } else {
                    // Checking any row first broadcasts "twoCheck" with no extras, before the
                    // flags change.
                    Intent intent = new Intent();
                    intent.setAction("twoCheck");
                    context.sendBroadcast(intent);
                    if ("全部".equals(subjectListOne.get(position).getName())) {
                        for (int i = 0; i < subjectListOne.size(); i++) {
                            booleans.set(i, true);
                            count = subjectListOne.size();
                        }
                    } else {
                        booleans.set(position, true);
                        count += 1;
                    }

                    // Once all rows except one are checked, the select-all flag is set too.
                    // Example: with 4 rows, checking the third ordinary row raises count to 3 = 4
                    // − 1.
                    if (subjectListOne.size() - 1 == count) {
                        booleans.set(0, true);
                    }

                }


                Intent intent = new Intent();
                intent.setAction("oneIsOk");
                if (count == 0) {
                    isCheck = false;
                } else {
                    isCheck = true;
                }
                // sum is counted from the flags, not from count, to decide whether every row is
                // checked.
                int sum = 0;
                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        sum += 1;
                    }
                }

                if (idList != null) {
                    idList.clear();
                }
                boolean isAll = false;
                // When every row is checked, idList takes the ids of all unbought rows from index
                // 1 on, which skips the select-all row.
                if (sum == subjectListOne.size()) {
                    checkPosition.clear();
                    for (int j = 1; j < subjectListOne.size(); j++) {
                        if (!subjectListOne.get(j).getBuystate().equals("1")) {
                            idList.add(subjectListOne.get(j).getId());
                        }
                    }

                    // Unlike idList, checkPosition here can include index 0 if that row is not
                    // bought.
                    for (int j = 0; j < booleans.size(); j++) {
                        if (booleans.get(j) && !subjectListOne.get(j).getBuystate().equals("1")) {
                            checkPosition.add(j);
                        }
                    }

                    isAll = true;
                } else {
                    if (checkPosition != null) {
                        checkPosition.clear();
                    }

                    for (int j = 0; j < booleans.size(); j++) {
                        if (booleans.get(j) && !subjectListOne.get(j).getBuystate().equals("1")) {
                            checkPosition.add(j);
                        }
                    }

                    for (int i = 0; i < checkPosition.size(); i++) {
                        idList.add(subjectListOne.get(checkPosition.get(i)).getId());
                    }
                }

                int num = 0;
                for (int i = 0; i < subjectListOne.size(); i++) {
                    if (subjectListOne.get(i).getBuystate().equals("1")) {
                        num += 1;
                    }
                }

                // If the tapped row is now checked and bought rows plus checked unbought rows
                // reach size − 1, the select-all flag is set. Example: 5 rows, 1 bought and 3
                // checked gives 1 + 3 = 4. This runs after idList and checkPosition are built, so
                // it changes only booleans and isCheck.
                if (booleans.get(position) && (num + checkPosition.size() == (subjectListOne.size() - 1))) {
                    booleans.set(0, true);
                    isCheck = true;
                }
                intent.putExtra("isokTwo", isCheck);
                intent.putExtra("twoIsAll", isAll);
                intent.putExtra("ininin", "科目");
                intent.putExtra("idList", (Serializable) idList);
                // haveBuy is true when any row has buystate "1".
                boolean boo = false;
                for (int i = 0; i < subjectListOne.size(); i++) {
                    if (subjectListOne.get(i).getBuystate().equals("1")) {
                        boo = true;
                    }
                }
                intent.putExtra("haveBuy", boo);
                // checkNum reports whether any id was collected.
                if (idList.size() == 0) {
                    intent.putExtra("checkNum", false);
                } else {
                    intent.putExtra("checkNum", true);
                }
                //每次选中的位置集合
                intent.putExtra("checkTwoPosition", (Serializable) checkPosition);
                context.sendBroadcast(intent);

                // Redraws so every row picks up the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView img;
        LinearLayout lin;
        TextView haspay;
    }
}
