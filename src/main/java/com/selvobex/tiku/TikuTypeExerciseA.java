/*
 * Grid screen for practising questions by question type within one profession. initView works out
 * the profession id, fills listTypeEnum with the question types offered for that profession, and
 * gives the same list to TKTypeAdapter, which draws a labelled, coloured tile for each entry.
 * Tapping a tile opens TikuTiNoSaveA in type 2 mode with that entry's numeric id, so each type
 * paired with an id in the switch controls both what the grid shows and what gets loaded. A
 * profession id with no case leaves the list empty and the grid blank.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKTypeEnumE;
import com.selvobex.eunms.TKTypeEnum;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.LazyHelper;

import java.util.ArrayList;
import java.util.List;

public class TikuTypeExerciseA extends BaseActivity {
    private GridView gridView;
    private String proid;
    private List<TKTypeEnumE> listTypeEnum;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_type, "题型练习");
        gridView = (GridView) findViewById(R.id.grid_tk_type);
        listTypeEnum = new ArrayList<>();
        // An id passed in by the caller takes priority; if it is missing or empty, the profession
        // id stored for the question bank is used.
        proid = getIntent().getStringExtra("professionId");
        if(TextUtils.isEmpty(proid)){
            proid = SPManager.getTKProfessionId(this);
        }
        // The list is filled before the adapter is created, and the adapter keeps this same list
        // object, so the grid shows what getTypeListFromProfessionId put into it.
        getTypeListFromProfessionId(proid);
        gridView.setAdapter(new TKTypeAdapter(listTypeEnum, this));
    }

    // 按专业id填充题型列表
    private void getTypeListFromProfessionId(String proid) {
        // Matching is by exact string, so an id outside 37 to 46 has no case and adds no entries.
        switch (proid) {
            // Each entry pairs a question type, which sets the tile's label, colour and
            // background, with a Long id that a tap sends as the id extra. The order given here is
            // the grid order.
            case "37":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,6L),
                        new TKTypeEnumE(TKTypeEnum.A2,7L),
                        new TKTypeEnumE(TKTypeEnum.A3,8L),
                        new TKTypeEnumE(TKTypeEnum.A4,9L),
                        new TKTypeEnumE(TKTypeEnum.A3_A4,32L)
                );
                break;
            case "38":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,37L),
                        new TKTypeEnumE(TKTypeEnum.A2,40L),
                        new TKTypeEnumE(TKTypeEnum.A3_A4,39L),
                        new TKTypeEnumE(TKTypeEnum.B,41L)

                );
                break;
            case "39":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,33L),
                        new TKTypeEnumE(TKTypeEnum.A2,34L),
                        new TKTypeEnumE(TKTypeEnum.A3,42L),
                        new TKTypeEnumE(TKTypeEnum.A4,43L),
                        new TKTypeEnumE(TKTypeEnum.A3_A4,35L),
                        new TKTypeEnumE(TKTypeEnum.B,36L)
                );
                break;
            case "40":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A,26L),
                        new TKTypeEnumE(TKTypeEnum.B,27L),
                        new TKTypeEnumE(TKTypeEnum.C,28L),
                        new TKTypeEnumE(TKTypeEnum.X,29L)

                );
                break;
            case "41":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A,22L),
                        new TKTypeEnumE(TKTypeEnum.B,23L),
                        new TKTypeEnumE(TKTypeEnum.C,24L),
                        new TKTypeEnumE(TKTypeEnum.X,25L)
                );
                break;
            case "42":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,1L),
                        new TKTypeEnumE(TKTypeEnum.A2,2L),
                        new TKTypeEnumE(TKTypeEnum.A3,3L),
                        new TKTypeEnumE(TKTypeEnum.A4,5L),
                        new TKTypeEnumE(TKTypeEnum.B1,10L)
                );
                break;
            case "43":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,11L),
                        new TKTypeEnumE(TKTypeEnum.A2,12L),
                        new TKTypeEnumE(TKTypeEnum.B1,13L)
                );
                break;
            case "44":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,14L),
                        new TKTypeEnumE(TKTypeEnum.A2,15L),
                        new TKTypeEnumE(TKTypeEnum.B1,16L)
                );
                break;
            case "45":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,17L),
                        new TKTypeEnumE(TKTypeEnum.A2,18L),
                        new TKTypeEnumE(TKTypeEnum.A3,19L),
                        new TKTypeEnumE(TKTypeEnum.A4,20L),
                        new TKTypeEnumE(TKTypeEnum.B1,21L),
                        new TKTypeEnumE(TKTypeEnum.A3_A4,30L)

                );
                break;
            case "46":
                LazyHelper.getList(listTypeEnum,
                        new TKTypeEnumE(TKTypeEnum.A1,44L),
                        new TKTypeEnumE(TKTypeEnum.A2,45L),
                        new TKTypeEnumE(TKTypeEnum.A3,46L),
                        new TKTypeEnumE(TKTypeEnum.A4,47L),
                        new TKTypeEnumE(TKTypeEnum.B1,48L),
                        new TKTypeEnumE(TKTypeEnum.A3_A4,49L)

                );
                break;
        }
    }

    /**
     * Uses gridView, which is assigned in initView, so this depends on initView having run first.
     */
    @Override
    public void addOnClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(TikuTypeExerciseA.this,TikuTiNoSaveA.class);
                intent.putExtra("type",2);
                // The entry is found by position in listTypeEnum, the list the adapter draws from.
                // Example: for profession 43 the list is A1/11, A2/12, B1/13, so tapping position
                // 2 sends id 13.
                intent.putExtra("id",listTypeEnum.get(position).getId());
                intent.putExtra("title","题型练习");
                startActivity(intent);
            }
        });
    }

    /**
     * Reads listEnum by position for both the count and every cell, so the grid always follows the
     * list it was given.
     */
    class TKTypeAdapter extends BaseAdapter {
        private List<TKTypeEnumE> listEnum;
        private Context context;
        public TKTypeAdapter(List<TKTypeEnumE> list, Context context) {
            this.listEnum = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            return listEnum.size();
        }

        @Override
        public Object getItem(int position) {
            // The click handler looks entries up by position in the list itself, so it does not
            // use getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated for every cell, and convertView is not reused.
            View view = View.inflate(context, R.layout.item_tikutype, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_item_tktype_name);
            // The label is the enum constant name with underscores replaced by slashes, so A3_A4
            // shows as A3/A4.
            tv.setText(listEnum.get(position).getType().name().replace("_", "/"));
            tv.setTextColor(listEnum.get(position).getType().getColor());
            ImageView iv = (ImageView) view.findViewById(R.id.iv_item_tktype_bg);
            iv.setImageResource(listEnum.get(position).getType().getDrawableId());
            return view;
        }
    }
}
