/*
 * Shows a list of HtmlBean rows in a BaseAdapter list, with a section title, an optional header, a
 * connector line, a tree-node icon, score text, two star rows and a trend arrow. getView inflates
 * the item layout only when no recycled view is given, and keeps its child views in a VHitem
 * stored as the view's tag. It then sets every child from the bean at that position, and reads the
 * next bean to decide the connector line. setStar turns a 0–100 score into one to five filled
 * stars. Tapping the row's index image opens TikuTiA for that row.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.entity.TKMockExamPresentationBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTiA;

import java.util.ArrayList;
import java.util.List;

public  class MockExamPresentationAdpt extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and may be null; getCount then reports 0, so getView is never asked for a
     * row.
     */
    List<TKMockExamPresentationBean.EntityBean.HtmlBean> htmlBeens;

    public MockExamPresentationAdpt(Context context, List<TKMockExamPresentationBean.EntityBean.HtmlBean> htmlBeens) {
        this.context = context;
        this.htmlBeens = htmlBeens;
    }

    @Override
    public int getCount() {
        if (htmlBeens == null) {
            return 0;
        }
        return htmlBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VHitem vh;
        // Recycled views keep whatever the last bind left on them, which is why each branch below
        // sets visibility and images both ways instead of relying on layout defaults.
        if (convertView == null) {
            vh = new VHitem();
            convertView = View.inflate(context, R.layout.item_tikufinish_kaodian, null);
            vh.iv_circle = (ImageView) convertView.findViewById(R.id.iv_tikuindex_index);
            vh.line = convertView.findViewById(R.id.view_tikuindex_down);
            vh.tv_kaodian = (TextView) convertView.findViewById(R.id.tv_itemtiku_kaodian);
            vh.tv_line1 = (TextView) convertView.findViewById(R.id.tv_itemtiku_kaodian1);
            vh.iv_upbottm = (ImageView) convertView.findViewById(R.id.iv_itemtiku_upbottm);

            vh.iv_index = (ImageView) convertView.findViewById(R.id.iv_tikuindex_num);
            vh.star2= (LinearLayout) convertView.findViewById(R.id.startview2);
            vh.star3= (LinearLayout) convertView.findViewById(R.id.startview3);

            vh.rl= (RelativeLayout) convertView.findViewById(R.id.rl_kaodian);
            vh.tv_kdnum= (TextView) convertView.findViewById(R.id.tv_itemtiku_kaodiannum);
            vh.ll_info= (LinearLayout) convertView.findViewById(R.id.ll_itemtiku_info);
            convertView.setTag(vh);
        } else {
            vh = (VHitem) convertView.getTag();
        }
        // A null kdname removes the header block entirely (GONE); otherwise the header shows
        // kdname as its text.
        if(htmlBeens.get(position).getKdname()==null){
            vh.rl.setVisibility(View.GONE);
        }else{
            vh.rl.setVisibility(View.VISIBLE);
            vh.tv_kdnum.setText(htmlBeens.get(position).getKdname());
        }
        vh.tv_kaodian.setText(htmlBeens.get(position).getSectionname().replace("\n",""));

        // The line under a row is hidden on the last row, and otherwise shown only when the next
        // row has no kdname. For example, if row 4 has a kdname, row 3's line is hidden because
        // row 4's header follows it.
        if(htmlBeens.size()-1==position){
            vh.line.setVisibility(View.INVISIBLE);
        }else{
            if(htmlBeens.get(position+1).getKdname()==null){
                vh.line.setVisibility(View.VISIBLE);
            }else{
                vh.line.setVisibility(View.INVISIBLE);
            }
        }


        // The icon depends on two tests: pid equal to 0 or not, and whether son is non-null and
        // non-empty. Only rows with children use isE() to choose between two drawables. For
        // example, pid 0 with two sons and isE() false gives index_01.
        if (htmlBeens.get(position).getPid()==0) {
            if(htmlBeens.get(position).getSon()!=null&&htmlBeens.get(position).getSon().size()>0) {
                if(htmlBeens.get(position).isE()){
                    vh.iv_circle.setImageResource(R.drawable.index_00);
                }else{
                    vh.iv_circle.setImageResource(R.drawable.index_01);
                }
            }else{
                vh.iv_circle.setImageResource(R.drawable.index_02);
            }
        } else {
            if(htmlBeens.get(position).getSon()!=null&&htmlBeens.get(position).getSon().size()>0) {
                if(htmlBeens.get(position).isE()){
                    vh.iv_circle.setImageResource(R.drawable.index_10);
                }else{
                    vh.iv_circle.setImageResource(R.drawable.index_11);
                }
            }else{
                vh.iv_circle.setImageResource(R.drawable.index_12);
            }
        }
        // With no val, the info block is removed but the index image stays INVISIBLE, so it still
        // takes up its space.
        if(htmlBeens.get(position).getVal()==null){
            vh.ll_info.setVisibility(View.GONE);
            vh.iv_index.setVisibility(View.INVISIBLE);
        }else{
            vh.iv_index.setVisibility(View.VISIBLE); vh.ll_info.setVisibility(View.VISIBLE);
            // Built from getC(), getTrueNum() and getFtrue(); values 20, 15 and 75 give
            // "共20题，答对15题，正确率75%".
            vh.tv_line1.setText("共"+htmlBeens.get(position).getVal().getC()+"题，答对"+htmlBeens.get(position).getVal().getTrueNum()+"题，正确率"+htmlBeens.get(position).getVal().getFtrue()+"%");
            // Both rows use type 2, the two-colour drawables. star2 shows getLast_fa() and star3
            // shows getFa().
            setStar(vh.star2, htmlBeens.get(position).getVal().getLast_fa(),2);
            setStar(vh.star3, htmlBeens.get(position).getVal().getFa(),2);
            // The arrow compares getLast_fa() with getFa(). Last_fa 80 against Fa 65 gives
            // tiku_downline, the reverse gives tiku_upline, and equal values give tiku_stopline.
            if (htmlBeens.get(position).getVal().getLast_fa()>htmlBeens.get(position).getVal().getFa()){
             vh.iv_upbottm.setImageResource(R.drawable.tiku_downline);
            } else if (htmlBeens.get(position).getVal().getLast_fa()<htmlBeens.get(position).getVal().getFa()){
                vh.iv_upbottm.setImageResource(R.drawable.tiku_upline);
            } else {
                vh.iv_upbottm.setImageResource(R.drawable.tiku_stopline);
            }

        }

        // A fresh listener is set on every bind and replaces the one a recycled view carried. It
        // captures the final position and reads the list only when tapped. The extras are id, type
        // 1, title and moshi as the string "2".
        vh.iv_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,TikuTiA.class);
                intent.putExtra("id",htmlBeens.get(position).getId());
                intent.putExtra("type",1);
                intent.putExtra("title",htmlBeens.get(position).getSectionname());
                intent.putExtra("moshi","2");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 星星表示正确率
     *
     * @param ingnum 正确率
     * @param type   1单色 2 双色
     */
    public void setStar(View star, int ingnum, int type) {
        // The score maps to stars as follows: below 60 gives 1, 60–69 gives 2, 70–79 gives 3,
        // 80–89 gives 4, and 90 or more gives 5. No score, negative ones included, yields zero
        // stars; for example, 72 gives 3.
        int num = 0;
        if (ingnum < 60) {
            num = 1;
        } else if (ingnum < 70) {
            num = 2;
        } else if (ingnum < 80) {
            num = 3;
        } else if (ingnum < 90) {
            num = 4;
        } else {
            num = 5;
        }

        // 定义拥有5个元素的集合
        List<View> stars = new ArrayList<View>();

        // 给集合添加5个ImageView
        stars.add(star.findViewById(R.id.iv_start1));
        // The star view must contain all five ids as ImageViews; a missing id leaves null in the
        // list, and the loops below would fail on it.
        stars.add(star.findViewById(R.id.iv_start2));
        stars.add(star.findViewById(R.id.iv_start3));
        stars.add(star.findViewById(R.id.iv_start4));
        stars.add(star.findViewById(R.id.iv_start5));


        // 如果指定了单色
        if (type == 1) {
            // 遍历总共5个ImageView
            for (int i = 0; i < stars.size(); i++) {
                // 如果i小于星数,更新成有色
                if (i < num) {
                    ((ImageView) stars.get(i)).setImageResource(R.drawable.tiku_start);

                }
                // 如果i不小于星数,更新成无色
                else {
                    ((ImageView) stars.get(i)).setImageResource(R.drawable.tiku_start2);

                }

            }
            // 否则双色
        } else {
            // 遍历总共5个ImageView
            for (int i = 0; i < stars.size(); i++) {
                // 如果i小于星数,更新成有色
                if (i < num) {
                    ((ImageView) stars.get(i)).setImageResource(R.drawable.tiku_change);
                }
                // 如果i不小于星数,更新成无色
                else {
                    ((ImageView) stars.get(i)).setImageResource(R.drawable.tiku_change2);
                }
            }
        }


    }


    /**
     * Filled once when the item is inflated and stored as its tag, so later binds skip the
     * findViewById lookups.
     */
    class VHitem {
        ImageView iv_circle,iv_index,iv_upbottm;
        View line;
        TextView tv_kaodian,tv_line1,tv_kdnum;
        LinearLayout star2,star3,ll_info;
        RelativeLayout rl;

    }
}
