/*
 * Shows a list of goods in a dialog where every row starts selected, and turns each row tap into a
 * new selection, a new price and an "updatePrice" broadcast. For itemType "zuheStudypackage" the
 * price is the zhuheList entry whose num equals the number of selected rows. For other types the
 * tapped row's price is added to or subtracted from the running nowPrice. For professionid "40" or
 * "41" the constructor splits courseId into id segments, taps remove and re-add them, and the
 * broadcast id is rebuilt from them. The booleans, list, countNum and nowPrice values carry over
 * from one tap to the next.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntityGoods;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ButtonStudyDialogAdapter extends BaseAdapter {
    private Context context;
    private List<EntityGoods> listGoods;
    private List<EntityGoods> zhuheList;
    private int count;
    private String courseId;
    /**
     * Selected id segments for professionid 40/41, each kept with a trailing "-" so they can be
     * joined directly into the broadcast id.
     */
    ArrayList<String> list = new ArrayList<>();
    private StringBuffer sb = new StringBuffer();
    private Boolean isNurse = false;
    private String itemType;
    private String professionid;
    private int countNum;
    /**
     * Id string rebuilt on every tap from the selected rows; it is sent after courseId when
     * professionid is not 40/41.
     */
    private String chuanId = "";
    private Intent intent;
    /**
     * split is courseId cut on "_", and split1 is its second part cut on "-"; both are only filled
     * for professionid 40/41.
     */
    private String[] split;
    private String[] split1;
    private double nowPrice;//用于计算的当前总价
    /**
     * Last price computed by a tap; this value, not nowPrice, is what the broadcast carries.
     */
    private double price;

    public ButtonStudyDialogAdapter(Context context, List<EntityGoods> listGoods, double currentTotalPrice,
                                    String itemType, String professionid, String courseId,
                                    List<EntityGoods> zhuheList) {
        this.context = context;
        this.listGoods = listGoods;
        this.nowPrice = currentTotalPrice;
        this.itemType = itemType;
        this.professionid = professionid;
        this.courseId = courseId;
        ILog.d("构造courseId" + courseId);
        this.zhuheList = zhuheList;
        booleans = new ArrayList<>();
        // For 40/41, courseId must contain "_" or split[1] throws; e.g. "7_11-12-13" gives split1
        // ["11","12","13"] and list ["11-","12-","13-"], with segment i assumed to match row i.
        if (professionid.equals("40") || professionid.equals("41")) {
            split = courseId.split("_");
            split1 = split[1].split("-");
            for (int i = 0; i < split1.length; i++) {
                list.add(split1[i] + "-");
            }
        }
    }

    class ViewHolder {
        LinearLayout lin;
        ImageView img;
        TextView tv;
    }

    // 用集合保存每一行的选中状态，true为选中，false为不选中

    private List<Boolean> booleans;

    /**
     * Returns the row count and appends one true per row to booleans, so getView finds a selected
     * state at each position.
     */
    @Override
    public int getCount() {
        if (listGoods != null && listGoods.size() > 0) {
            for (int i = 0; i < listGoods.size(); i++) {
                // 全部设置为true，表示默认全部选中
                booleans.add(true);

            }
            return listGoods.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the EntityGoods at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // 复用已加载的布局，子控件保存在ViewHolder中，避免每行重新加载布局
            view = LayoutInflater.from(context).inflate(R.layout.item_bottom_study_dialog, null);
            viewHolder.lin = (LinearLayout) view.findViewById(R.id.studyDialog_select);
            viewHolder.img = (ImageView) view.findViewById(R.id.studyDialog_img);
            viewHolder.tv = (TextView) view.findViewById(R.id.studyDialog_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.tv.setText(listGoods.get(position).getName());

        if (booleans.get(position)) {
            viewHolder.img.setBackgroundResource(R.drawable.btn_select_y);
        } else {
            viewHolder.img.setBackgroundResource(R.drawable.btn_select_n);
        }

        // The listener is set again on every bind so it captures this row's position, even on a
        // recycled view.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (professionid.equals("40") || professionid.equals("41")) {
                    // Removes the segment on every tap; a reselected segment is appended at the
                    // end, so deselecting then reselecting "12-" in "11-12-13-" gives "11-13-12-".
                    list.remove(split1[position] + "-");
                }
                if (professionid.equals("37") || professionid.equals("38") || professionid.equals("39")) {
                    isNurse = true;
                }
                // A selected row takes the deselect path; an unselected row takes the select path
                // below.
                if (booleans.get(position)) {
                    //点击后移除价格
                    if (isNurse || itemType.equals("zuheStudypackage")) {
                        // A combination package clears the row first, so the check below falls to
                        // the else branch that counts the remaining rows.
                        if (itemType.equals("zuheStudypackage")) {
                            booleans.set(position, false);
                        }
                        if (booleans.get(position)) {
                            // 至少要保留一个选中项
                            booleans.set(position, false);
                            // Counts selected rows after tentatively clearing this one; if none
                            // are left, the row is restored and the tap ends without a broadcast.
                            count = 0;
                            for (int i = 0; i < listGoods.size(); i++) {
                                if (booleans.get(i)) {
                                    count++;
                                }
                            }
                            if (count < 1) {
                                booleans.set(position, true);
                                ToastUtil.show(context, "必须选择一个", 1);
                                return;
                            } else {
                                booleans.set(position, false);
                            }
                        } else {
                            // countNum becomes the number of rows still selected, e.g. 3 selected
                            // rows and one tap leave 2; it is kept for the next tap.
                            countNum = 0;
                            for (int i = 0; i < listGoods.size(); i++) {
                                if (booleans.get(i)) {
                                    countNum++;
                                    ILog.d("countNum" + countNum);
                                }
                            }
                            // Deselecting the last selected row is refused: the row and its
                            // segment are restored, a toast is shown and no broadcast is sent.
                            if (countNum < 1) {
                                if (countNum == 0) {
                                    countNum++;
                                }
                                booleans.set(position, true);
                                if (professionid.equals("40") || professionid.equals("41")) {
                                    list.add(split1[position] + "-");
                                }
                                ToastUtil.show(context, "必须选择一个", 1);
                                return;
                            } else {
                                booleans.set(position, false);
                            }
                        }
                    }
                    // The price comes from the zhuheList entry whose getNum equals countNum; if
                    // several entries match, the last one wins, and if none match, price keeps its
                    // earlier value.
                    if (itemType.equals("zuheStudypackage")) {
                        //组合购买按选中的阶段数取组合价格
                        if (countNum == 3) {
                            for (int j = 0; j < zhuheList.size(); j++) {
                                if (zhuheList.get(j).getNum() == 3) {
                                    price = Double.parseDouble(zhuheList.get(j).getPrice());
                                }
                            }
                        } else if (countNum == 2) {
                            for (int j = 0; j < zhuheList.size(); j++) {
                                if (zhuheList.get(j).getNum() == 2) {
                                    price = Double.parseDouble(zhuheList.get(j).getPrice());
                                }
                            }
                        } else if (countNum == 1) {
                            // Reads the price of the row still selected.
                            for (int i = 0; i < listGoods.size(); i++) {
                                if (booleans.get(i)) {
                                    price = Double.valueOf(listGoods.get(i).getCurrent_price());
                                }
                            }
                        }
                        // The combination price replaces nowPrice instead of adjusting it.
                        nowPrice = price;
                    } else {
                        //取消选中此阶段，从总价中减去
                        booleans.set(position, false);
                        // Subtracts the row's getPrice from the running total, e.g. nowPrice 300
                        // with a row price of 100 gives 200.
                        double price1 = Double.valueOf(listGoods.get(position).getPrice());
                        price = nowPrice - price1;
                        nowPrice = price;//更新提交按钮的价格

                    }

                } else {
                    if (professionid.equals("40") || professionid.equals("41")) {
                        list.add(split1[position] + "-");
                    }
                    // countNum still holds the count left by the earlier deselect tap, so adding
                    // this row raises it by one, e.g. from 2 to 3, which selects the 3-item price.
                    if (itemType.equals("zuheStudypackage")) {
                        countNum++;
                        if (countNum == 4) {
                            for (int j = 0; j < zhuheList.size(); j++) {
                                if (zhuheList.get(j).getNum() == 4) {
                                    price = Double.parseDouble(zhuheList.get(j).getPrice());
                                }
                            }
                        } else if (countNum == 3) {
                            for (int j = 0; j < zhuheList.size(); j++) {
                                if (zhuheList.get(j).getNum() == 3) {
                                    price = Double.parseDouble(zhuheList.get(j).getPrice());
                                }
                            }
                        } else if (countNum == 2) {
                            for (int j = 0; j < zhuheList.size(); j++) {
                                if (zhuheList.get(j).getNum() == 2) {
                                    price = Double.parseDouble(zhuheList.get(j).getPrice());
                                }
                            }
                        }
                        nowPrice = price;
                    } else {
                        //选中此阶段，将价格加入总价
                        double price1 = Double.valueOf(listGoods.get(position).getPrice());
                        price = nowPrice + price1;
                        nowPrice = price;//更新nowPrice价格
                    }
                    // The row is marked selected only after the price is computed, because the
                    // price steps above read the old state.
                    booleans.set(position, true);
                }
                //获取被选中的课程id

                chuanId = "";
                if (itemType.equals("studypackage")) {
                    for (int i = 0; i < listGoods.size(); i++) {
                        if (booleans.get(i)) {

                            String idType = listGoods.get(i).getType() + listGoods.get(i).getId() + "_";
                            chuanId += idType;

                            ILog.d(" chuanId + idType" + chuanId);

                        }
                    }
                } else if (itemType.equals("zuheStudypackage")) {
                    for (int i = 0; i < listGoods.size(); i++) {
                        if (booleans.get(i)) {

                            String id = listGoods.get(i).getId() + "-";
                            chuanId += id;
                            ILog.d("chuanIdid" + chuanId + "+++++++");

                        }
                    }
                }
                // Joins the segments in their current order, e.g. ["11-","13-"] gives "11-13-".
                StringBuffer list1 = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    list1.append(list.get(i));
                }

                // 修改选中状态后刷新全部数据
                notifyDataSetChanged();
                //通过广播回传选中更新
                intent = new Intent();
                // The receiver gets isSelect, chuanId and price as a String; for 40/41, chuanId is
                // split[0] plus the joined segments, e.g. "7_11-13-".
                intent.setAction("updatePrice");
                intent.putExtra("isSelect", true);
                if (professionid.equals("40") || professionid.equals("41")) {
                    intent.putExtra("chuanId", split[0] + "_" + list1.toString());
                } else {
                    intent.putExtra("chuanId", courseId + "_" + chuanId);
                }
                intent.putExtra("price", String.valueOf(price));// 打印当前总数采用总价即可
                ILog.d("选中商品的金额" + price);
                context.sendBroadcast(intent);
            }
        });
        return view;
    }

}
