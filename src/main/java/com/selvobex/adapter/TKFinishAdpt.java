/*
 * Fills a ListView with a result page's section rows, one per HtmlBean, and reuses inflated rows
 * through the VHitem holder stored in each view's tag. getView reads the bean at its position and
 * the one after it. The next bean's kdname decides whether the connector line shows, and pid, son
 * and isE pick the node icon. A non-null val adds a statistics block with two star rows drawn by
 * setStar and a trend arrow. Tapping the index icon starts TikuTiA for that section.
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

import com.selvobex.entity.TKAnalysisE;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuTiA;

import java.util.ArrayList;
import java.util.List;

public class TKFinishAdpt extends BaseAdapter {

    private Context context;
    /**
     * Backing list, read directly by position; a null list is reported as zero rows by getCount.
     */
    private List<TKAnalysisE.EntityBean.HtmlBean> htmlBeens;

    public TKFinishAdpt(Context context, List<TKAnalysisE.EntityBean.HtmlBean> htmlBeens) {
        this.context = context;
        this.htmlBeens = htmlBeens;
    }

    @Override
    public int getCount() {
        return htmlBeens == null ? 0 : htmlBeens.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id lookup is offered: this returns null and getItemId returns 0, so row data
        // comes from htmlBeens by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final VHitem vh;
        // Child views are looked up only when a fresh row is inflated; a recycled row gets its
        // holder back from the tag set below.
        if (view == null) {
            vh = new VHitem();
            view = View.inflate(context, R.layout.item_tikufinish_kaodian, null);
            vh.iv_circle = (ImageView) view.findViewById(R.id.iv_tikuindex_index);
            vh.line = view.findViewById(R.id.view_tikuindex_down);
            vh.tv_kaodian = (TextView) view.findViewById(R.id.tv_itemtiku_kaodian);
            vh.tv_line1 = (TextView) view.findViewById(R.id.tv_itemtiku_kaodian1);
            vh.iv_upbottm = (ImageView) view.findViewById(R.id.iv_itemtiku_upbottm);
            vh.iv_index = (ImageView) view.findViewById(R.id.iv_tikuindex_num);
            vh.star2 = (LinearLayout) view.findViewById(R.id.startview2);
            vh.star3 = (LinearLayout) view.findViewById(R.id.startview3);
            vh.rl = (RelativeLayout) view.findViewById(R.id.rl_kaodian);
            vh.tv_kdnum = (TextView) view.findViewById(R.id.tv_itemtiku_kaodiannum);
            vh.ll_info = (LinearLayout) view.findViewById(R.id.ll_itemtiku_info);
            view.setTag(vh);
        } else {
            vh = (VHitem) view.getTag();
        }

        // Both branches set visibility because the row may be recycled from one that had the other
        // state.
        if (htmlBeens.get(position).getKdname() == null) {
            vh.rl.setVisibility(View.GONE);
        } else {
            vh.rl.setVisibility(View.VISIBLE);
            vh.tv_kdnum.setText(htmlBeens.get(position).getKdname());
        }

        // Line breaks are stripped so the section name shows without them.
        vh.tv_kaodian.setText(htmlBeens.get(position).getSectionname().replace("\n", ""));

        // The connector below a row shows only when a next row exists and has no kdname. The last
        // row, or a row followed by a new header, hides it. With kdnames [A, null, B], row 0 shows
        // the line, row 1 hides it because B follows, and row 2 hides it as the last row.
        if (htmlBeens.size() - 1 == position) {
            vh.line.setVisibility(View.INVISIBLE);
        } else {
            if (htmlBeens.get(position + 1).getKdname() == null) {
                vh.line.setVisibility(View.VISIBLE);
            } else {
                vh.line.setVisibility(View.INVISIBLE);
            }
        }

        //第一层
        if (htmlBeens.get(position).getPid() == 0) {
            if (htmlBeens.get(position).getSon() == null || htmlBeens.get(position).getSon().size() <= 0) {
                vh.iv_circle.setImageResource(R.drawable.index_02);
            } else {
                if (htmlBeens.get(position).isE()) {
                    vh.iv_circle.setImageResource(R.drawable.index_00);
                } else {
                    vh.iv_circle.setImageResource(R.drawable.index_01);
                }
            }
        } else {
            if (htmlBeens.get(position).getSon() == null || htmlBeens.get(position).getSon().size() <= 0) {
                vh.iv_circle.setImageResource(R.drawable.index_12);
            } else {
                if (htmlBeens.get(position).isE()) {
                    vh.iv_circle.setImageResource(R.drawable.index_10);
                } else {
                    vh.iv_circle.setImageResource(R.drawable.index_11);
                }
            }
        }

        //结果页面没有练习数，有的话就显示了
        if(htmlBeens.get(position).getVal()==null){
            vh.ll_info.setVisibility(View.GONE);
            vh.iv_index.setVisibility(View.INVISIBLE);
        }else{
            vh.iv_index.setVisibility(View.VISIBLE);
            vh.ll_info.setVisibility(View.VISIBLE);
            vh.tv_line1.setText("共"+htmlBeens.get(position).getVal().getC()+"题，答对"+htmlBeens.get(position).getVal().getTrueNum()+"题，正确率" +
                    htmlBeens.get(position).getVal().getFtrue()+"%");
                // The first star row reflects last_fa and the second fa; both pass row 2, so they
                // use the tiku_change drawables.
                setStar(vh.star2,htmlBeens.get(position).getVal().getLast_fa(),2);
            setStar(vh.star3,htmlBeens.get(position).getVal().getFa(),2);
            // The arrow compares the previous score with the current one: last_fa 80 and fa 70
            // gives the down line, 70 and 80 gives the up line, and equal scores give the stop
            // line.
            if(htmlBeens.get(position).getVal().getLast_fa()>htmlBeens.get(position).getVal().getFa()){
                vh.iv_upbottm.setImageResource(R.drawable.tiku_downline);
            }else if(htmlBeens.get(position).getVal().getLast_fa()<htmlBeens.get(position).getVal().getFa()){
                vh.iv_upbottm.setImageResource(R.drawable.tiku_upline);
            }else{
                vh.iv_upbottm.setImageResource(R.drawable.tiku_stopline);
            }
        }

        // A new listener replaces the old one on each bind, so a recycled view opens its current
        // position. The extras are the bean's id and section name, type 1 and moshi "2".
        vh.iv_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TikuTiA.class);
                intent.putExtra("id", htmlBeens.get(position).getId());
                intent.putExtra("type",1);
                intent.putExtra("title",htmlBeens.get(position).getSectionname());
                intent.putExtra("moshi","2");
                context.startActivity(intent);
            }
        });

        return view;
    }


    /**
     * Holder for item_tikufinish_kaodian's child views, kept in the row's tag so findViewById runs
     * once per inflated row.
     */
    class VHitem {
        ImageView iv_circle;
        View line;
        LinearLayout ll_info;
        LinearLayout star2,star3;
        TextView tv_kaodian;
        TextView tv_line1;
        TextView tv_kdnum;
        ImageView iv_upbottm;
        ImageView iv_index;
        RelativeLayout rl;
    }

    /**
     * Turns a score into one to five lit stars and paints the five iv_start images inside view.
     * Below 60 gives 1, 60–69 gives 2, 70–79 gives 3, 80–89 gives 4, and 90 or more gives 5; 75
     * lights three. Negative scores still light one.
     */
    public void setStar(View view,int num,int row){
        int index=0;
        if(num<60){
            index=1;
        }else if(num<70){
            index=2;
        }else if(num<80){
            index=3;
        }else if(num<90){
            index=4;
        }else{
            index=5;
        }
        List<ImageView> list=new ArrayList<>();
        list.add((ImageView) view.findViewById(R.id.iv_start1));
        list.add((ImageView) view.findViewById(R.id.iv_start2));
        list.add((ImageView) view.findViewById(R.id.iv_start3));
        list.add((ImageView) view.findViewById(R.id.iv_start4));
        list.add((ImageView) view.findViewById(R.id.iv_start5));

        // Row 1 uses the tiku_start pair and any other value the tiku_change pair. Images before
        // index get the first drawable of the pair and the rest get the second.
        if(row==1){
            for (int i=0;i<list.size();i++){
                if(i<index){
                    list.get(i).setImageResource(R.drawable.tiku_start);
                }else{
                    list.get(i).setImageResource(R.drawable.tiku_start2);
                }
            }
        }else{
            for (int i=0;i<list.size();i++){
                if(i<index){
                    list.get(i).setImageResource(R.drawable.tiku_change);
                }else{
                    list.get(i).setImageResource(R.drawable.tiku_change2);
                }
            }
        }
    }

}
