/*
 * Backs a multi-select list of EntityJinying rows in which rows with buy state "1" are shown as
 * bought and cannot be toggled, a row named 全部 selects or clears every row, and row 0 doubles as
 * an all-selected marker. A Boolean flag per row drives both the highlight in getView and the
 * toggle logic run by each row's click listener and by firstData. Each toggle recomputes the
 * selected positions and ids. It sends an "oneCheck" broadcast when a row is being selected, then
 * an "oneIsOk" broadcast with the ids, positions and flags, and redraws the list. cleanAdatperData
 * empties the ids and positions between uses.
 */
package com.selvobex.jinyingLive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntityJinying;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 阶段
 */
public class JinYingDefauleOneAdapter extends BaseAdapter {

    private Context context;

    /**
     * Ids of the selected rows that are not bought, sent as the "idList" extra; the same list
     * object is cleared and refilled on every toggle.
     */
    private List<String> idList;

    private List<EntityJinying> subjectListOne;
    /**
     * Selection flag per row, index-aligned with subjectListOne; it is filled only in the
     * constructor, so the row list must keep its size afterwards or get(position) runs past the
     * end.
     */
    private List<Boolean> booleans;

    /**
     * Positions whose flag is set and whose buy state is not "1", sent as "checkOnePosition"; it
     * includes 0 when row 0 is flagged and not bought.
     */
    private List<Integer> checkPosition;

    private int count = 0;//当前选中的条目数

    private int isfirst = 1;

    /**
     * True when any row has buy state "1"; sent as "haveBuy" and set to true by cleanAdatperData.
     */
    private boolean isBuy;

    /**
     * Null until the first toggle, then sent as "isokOne": true when every flag is set or when
     * bought rows plus selected rows cover rows 1..n-1.
     */
    private Boolean isCheck;

    public JinYingDefauleOneAdapter(Context context, List<EntityJinying> subjectListOne) {
        this.context = context;
        this.subjectListOne = subjectListOne;
        booleans = new ArrayList<>();
        checkPosition = new ArrayList<>();
        idList = new ArrayList<>();
        defaultData();

    }

    /**
     * Starts every row unselected; an empty or null list leaves the flags empty.
     */
    private void defaultData() {
        if (subjectListOne != null && subjectListOne.size() > 0) {
            for (int i = 0; i < subjectListOne.size(); i++) {
                booleans.add(false);
            }
        }
    }


    @Override
    public int getCount() {
        return subjectListOne.size();
    }

    /**
     * Returns the position itself, not the EntityJinying at that position.
     */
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottom_jinying_default, null);
            holder.name = (TextView) convertView.findViewById(R.id.jinying_tv);
            holder.lin = (LinearLayout) convertView.findViewById(R.id.jinying_select);
            holder.img = (ImageView) convertView.findViewById(R.id.jinying_img);
            holder.haspay = (TextView) convertView.findViewById(R.id.jinying_haspay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows with an empty name show a fixed placeholder text instead.
        if (!TextUtils.isEmpty(subjectListOne.get(position).getName())) {
            holder.name.setText(subjectListOne.get(position).getName());
        } else {
            holder.name.setText("数据未返回");
        }

        // Buy state "1" marks a bought row: its paid label is shown and clicks on it are ignored.
        if (subjectListOne.get(position).getBuystate().equals("1")) {
            holder.haspay.setVisibility(View.VISIBLE);
        } else {
            holder.haspay.setVisibility(View.GONE);
        }

        ILog.d("*******************97****" + String.valueOf(booleans.get(position)));

        // The selected highlight applies only when the buy state is exactly "0"; unselected rows
        // always get the plain grey style, which resets a recycled view.
        if (booleans.get(position)) {
            if (subjectListOne.get(position).getBuystate().equals("0")) {
                holder.name.setBackgroundResource(R.drawable.backtextcolor057);
                holder.name.setTextColor(Color.parseColor("#00AF6B"));
            }

        } else {
            holder.name.setBackgroundResource(R.drawable.backtextcolor03);
            holder.name.setTextColor(Color.parseColor("#333333"));
        }

        // A listener is set on each bind so it captures the current position; it updates the
        // shared flags, broadcasts the result and redraws every row.
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectListOne.get(position).getBuystate().equals("1")) {
                    return;
                }
                // Deselect branch: clearing any single row also clears row 0, since the set is no
                // longer complete, and count is then rebuilt by counting the flags still set.
                if (booleans.get(position)) {
                    if ("全部".equals(subjectListOne.get(position).getName())) {
                        for (int i = 0; i < subjectListOne.size(); i++) {
                            booleans.set(i, false);
                            count = 0;
                        }
                    } else {
                        booleans.set(0, false);
                        booleans.set(position, false);
                        if (count != 0) {
                            count--;
                        }
                    }

                    if (count != subjectListOne.size()) {
                        booleans.set(0, false);
                        int isNumber = 0;
                        for (int i = 0; i < booleans.size(); i++) {
                            if (booleans.get(i)) {
                                isNumber++;
                            }
                        }
                        count = isNumber;
                    }

                } else {
                    // Select branch: first tells receivers that a row of this list is being
                    // selected, then either flags every row (全部) or one row with count growing by
                    // one.
                    Intent one = new Intent();
                    one.setAction("oneCheck");
                    context.sendBroadcast(one);
                    if ("全部".equals(subjectListOne.get(position).getName())) {
                        for (int i = 0; i < subjectListOne.size(); i++) {
                            booleans.set(i, true);
                            count = subjectListOne.size();
                        }
                    } else {
                        booleans.set(position, true);
                        count++;
                    }

                    // Once every row but row 0 is selected, row 0 is flagged too. With 4 rows,
                    // selecting rows 1, 2 and 3 brings count to 3 = 4 - 1, so flag 0 is set.
                    if (subjectListOne.size() - 1 == count) {
                        booleans.set(0, true);
                    }
                }

                if (idList != null) {
                    idList.clear();
                }

                Intent intent = new Intent();
                intent.setAction("oneIsOk");

                // is counts set flags; it equals the row count only when row 0 is flagged as well.
                int is = 0;
                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        is++;
                    }
                }
                // When every flag is set, idList takes the ids of rows 1..n-1 that are not bought
                // yet, as checkPosition skips bought rows.
                if (is == subjectListOne.size()) {
                    isCheck = true;
                    checkPosition.clear();
                    for (int j = 1; j < subjectListOne.size(); j++) {
                        if (!subjectListOne.get(j).getBuystate().equals("1")) {
                            idList.add(subjectListOne.get(j).getId());
                        }
                    }

                    for (int j = 0; j < booleans.size(); j++) {
                        if (booleans.get(j)) {
                            if (!subjectListOne.get(j).getBuystate().equals("1")) {
                                checkPosition.add(j);
                            }
                        }
                    }
                } else {
                    // Partial selection: positions come from flagged, unbought rows, and idList
                    // follows them in the same order. Example: rows 1 and 2 flagged, none bought,
                    // gives checkPosition [1, 2] and their two ids.
                    isCheck = false;
                    if (checkPosition != null) {
                        checkPosition.clear();
                    }

                    for (int j = 0; j < booleans.size(); j++) {
                        if (booleans.get(j)) {
                            if (!subjectListOne.get(j).getBuystate().equals("1")) {
                                checkPosition.add(j);
                            }
                        }
                    }

                    for (int j = 0; j < checkPosition.size(); j++) {
                        idList.add(subjectListOne.get(checkPosition.get(j)).getId());
                    }
                }

                int buys = 0;
                for (int i = 0; i < subjectListOne.size(); i++) {
                    if (subjectListOne.get(i).getBuystate().equals("1")) {
                        buys++;
                    }
                }

                // The check below counts the selection as complete when bought rows plus selected
                // unbought rows fill rows 1..n-1 and the clicked row ended selected. With 4 rows,
                // row 3 bought and rows 1 and 2 chosen, 1 + 2 = 3, so row 0 is flagged and isCheck
                // is true, while idList keeps only the two ids.
                Log.i("lala", checkPosition + "------------传选中position");
                //已经给选项全部选中了
                if (booleans.get(position) && buys + checkPosition.size() == subjectListOne.size() - 1) {
                    booleans.set(0, true);
                    isCheck = true;
                }

                intent.putExtra("isokOne", isCheck);
                intent.putExtra("ininin", "阶段");
                // Both lists go out as Serializable extras alongside the flags.
                intent.putExtra("idList", (Serializable) idList);
                isBuy = false;
                for (int i = 0; i < subjectListOne.size(); i++) {
                    if (subjectListOne.get(i).getBuystate().equals("1")) {
                        isBuy = true;
                    }
                }
                intent.putExtra("haveBuy", isBuy);

                // checkNum tells receivers whether at least one unbought id is selected.
                if (idList.size() == 0) {
                    intent.putExtra("checkNum", false);
                } else {
                    intent.putExtra("checkNum", true);
                }
                intent.putExtra("checkOnePosition", (Serializable) checkPosition);
                context.sendBroadcast(intent);
                // Redraws all rows so every highlight follows the updated flags.
                notifyDataSetChanged();
                isfirst = 2;

            }
        });
        return convertView;
    }


    //第一次默认是否选中条件
    public void firstData(int pos) {
        // Runs the same toggle and broadcast as a click on pos, then overwrites the flags so every
        // unbought row is shown selected. It returns without effect for an empty list or a bought
        // row; pos must be a valid index.
        if (subjectListOne.size() == 0) {
            return;
        }
        if (subjectListOne.get(pos).getBuystate().equals("1")) {
            return;
        }
        if (booleans.get(pos)) {
            if ("全部".equals(subjectListOne.get(pos).getName())) {
                for (int i = 0; i < subjectListOne.size(); i++) {
                    booleans.set(i, false);
                    count = 0;
                }
            } else {
                booleans.set(0, false);
                booleans.set(pos, false);
                if (count != 0) {
                    count--;
                }
            }

            if (count != subjectListOne.size()) {
                booleans.set(0, false);
                int isNumber = 0;
                for (int i = 0; i < booleans.size(); i++) {
                    if (booleans.get(i)) {
                        isNumber++;
                    }
                }
                count = isNumber;
            }

        } else {
            Intent one = new Intent();
            one.setAction("oneCheck");
            context.sendBroadcast(one);
            if ("全部".equals(subjectListOne.get(pos).getName())) {
                for (int i = 0; i < subjectListOne.size(); i++) {
                    booleans.set(i, true);
                }
            } else {
                booleans.set(pos, true);
                count++;
            }

            if (subjectListOne.size() - 1 == count) {
                booleans.set(0, true);
            }
        }

        if (idList != null) {
            idList.clear();
        }

        Intent intent = new Intent();
        intent.setAction("oneIsOk");

        int is = 0;
        for (int i = 0; i < booleans.size(); i++) {
            if (booleans.get(i)) {
                is++;
            }
        }
        if (is == subjectListOne.size()) {
            isCheck = true;
            checkPosition.clear();
            for (int j = 1; j < subjectListOne.size(); j++) {
                if (!subjectListOne.get(j).getBuystate().equals("1")) {
                    idList.add(subjectListOne.get(j).getId());
                }
            }

            for (int j = 0; j < booleans.size(); j++) {
                if (booleans.get(j)) {
                    if (!subjectListOne.get(j).getBuystate().equals("1")) {
                        checkPosition.add(j);
                    }
                }
            }
        } else {
            isCheck = false;
            if (checkPosition != null) {
                checkPosition.clear();
            }

            for (int j = 0; j < booleans.size(); j++) {
                if (booleans.get(j)) {
                    if (!subjectListOne.get(j).getBuystate().equals("1")) {
                        checkPosition.add(j);
                    }
                }
            }

            for (int j = 0; j < checkPosition.size(); j++) {
                idList.add(subjectListOne.get(checkPosition.get(j)).getId());
            }
        }


        int buys = 0;
        for (int i = 0; i < subjectListOne.size(); i++) {
            if (subjectListOne.get(i).getBuystate().equals("1")) {
                buys++;
            }
        }

        Log.i("lala", checkPosition + "------------传选中position");
        //已经给选项全部选中了
        if (booleans.get(pos) && buys + checkPosition.size() == subjectListOne.size() - 1) {
            booleans.set(0, true);
            isCheck = true;
        }

        intent.putExtra("isokOne", isCheck);
        intent.putExtra("ininin", "阶段");
        intent.putExtra("idList", (Serializable) idList);
        isBuy = false;
        for (int i = 0; i < subjectListOne.size(); i++) {
            if (subjectListOne.get(i).getBuystate().equals("1")) {
                isBuy = true;
            }
        }
        intent.putExtra("haveBuy", isBuy);

        if (idList.size() == 0) {
            intent.putExtra("checkNum", false);
        } else {
            intent.putExtra("checkNum", true);
        }
        intent.putExtra("checkOnePosition", (Serializable) checkPosition);
        context.sendBroadcast(intent);
        isfirst = 2;
        //选中所有未购买的条目
        for (int i = 0; i < subjectListOne.size(); i++) {
            // Applied after the broadcast: rows with buy state "1" are cleared and all others
            // flagged, so the redraw shows the full unbought selection while the broadcast carried
            // the toggled state.
            if (!subjectListOne.get(i).getBuystate().equals("1")) {
                booleans.set(i, true);
            } else {
                booleans.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the ids and positions from the last broadcast but keeps the per-row flags, so
     * highlights remain until the flags change.
     */
    public void cleanAdatperData() {
        // isCheck stays null if no toggle has happened yet; otherwise it is reset to false.
        if (isCheck != null) {
            isCheck = false;
        }
        isBuy = true;
        checkPosition.clear();
        idList.clear();
    }

    class ViewHolder {
        TextView name, haspay;
        LinearLayout lin;
        ImageView img;
    }


}
