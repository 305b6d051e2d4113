/*
 * Lists the user's favourite questions (format 1) or noted questions (format 2), grouped by
 * category, loading them from the server for the stored user and subject ids. initView reads
 * format from the launching intent and picks the title. onResume reloads on every return to the
 * foreground, calling myFavoriteData or myNotesData. Each loader posts a request, parses the JSON
 * reply and then either creates or refreshes the shared LvAdapter or shows the empty-state view.
 * It also installs a row click handler that opens SecondListA or ThreeListA based on
 * is_last_stage, passing name, format and type.
 */
package com.selvobex.new_tiku;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.MyFavoriteE;
import com.selvobex.entity.MyNoteE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MyFavoriteA extends BaseActivity {
    private ListView lv;
    /**
     * Favourite categories from the latest successful favourites load; read by the click handlers
     * at tap time.
     */
    private List<MyFavoriteE.EntityBean> entity;
    /**
     * Noted categories from the latest successful notes load.
     */
    private List<MyNoteE.EntityBean> entityNote;
    private TextView nolv_tv;
    private LinearLayout no_ll;
    /**
     * 1 for favourites, 2 for notes; other values match no switch case, so no title is set and
     * nothing is loaded.
     */
    private int format;

    @Override
    public void initView() {
        // Defaults to 1 (favourites) when the launching intent has no "format" extra.
        format = getIntent().getIntExtra("format", 1);
        switch (format) {
            case 1:
                setContentViewWhileBar(R.layout.myfavorite_layout, "我的收藏");
                break;
            case 2:
                setContentViewWhileBar(R.layout.myfavorite_layout, "我的笔记");
                break;
        }

        lv = (ListView) findViewById(R.id.favorite_lv);
        nolv_tv = (TextView) findViewById(R.id.nolv_tv);
        no_ll = (LinearLayout) findViewById(R.id.no_ll);

    }

    /**
     * Reloads on every resume, not just on creation, so the list matches the server each time the
     * user comes back from a detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (format){
            case 1:
                myFavoriteData();
                break;
            case 2:
                myNotesData();
                break;
        }
    }

    /**
     * Created on the first non-empty successful load only. Later loads hand it their new list and
     * notify it.
     */
    LvAdapter lvAdapter = null;

    /**
     * Posts uid and subject_id to the notes endpoint; the reply arrives asynchronously in
     * callBack.
     */
    private void myNotesData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("subject_id",SPManager.getKemuId(this));
        HH.init(Address.NEWMYNOTE,params).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String res) {
                MyNoteE mfe = JSON.parseObject(res,MyNoteE.class);
                // A failed reply and an empty list both lead to the same empty-state message.
                if (mfe.isSuccess()){
                    entityNote = mfe.getEntity();
                    if (entityNote.size()!=0){
                        if (lvAdapter == null){
                            // The trailing 1 only selects the notes constructor overload; its
                            // value is not stored.
                            lvAdapter = new LvAdapter(2, entityNote,1);
                            lv.setAdapter(lvAdapter);
                        }else {
                            // The outer class may assign the inner adapter's private field
                            // directly; notifyDataSetChanged then redraws the rows from the new
                            // list.
                            lvAdapter.entityNote = entityNote;
                            lvAdapter.notifyDataSetChanged();
                        }
                    }else {
                        nolv_tv.setText("还未给任何试题添加笔记！");
                        // Shows the empty-state block and hides the list in its place.
                        no_ll.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }else {
                    nolv_tv.setText("还未给任何试题添加笔记！");
                    no_ll.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        // Set on every call while the request may still be pending, replacing any earlier
        // listener; the lists are read only when a row is tapped.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The listener serves both modes, so it picks the list that matches format.
                if (format == 1) {
                    if (entity.get(position).getIs_last_stage() == 0){ //是否最后一级0不是，1是
                        // Both targets receive the same three extras; only the destination screen
                        // depends on the stage flag.
                        Intent intent = new Intent(MyFavoriteA.this,SecondListA.class);
                        intent.putExtra("name",entity.get(position).getName());
                        intent.putExtra("format",format);
                        intent.putExtra("type", entity.get(position).getType());
                        startActivity(intent);
                    }else {
                        Intent testct = new Intent(MyFavoriteA.this,ThreeListA.class);
                        testct.putExtra("name",entity.get(position).getName());
                        testct.putExtra("format",format);
                        testct.putExtra("type", entity.get(position).getType());
                        startActivity(testct);
                    }
                }else {
                    if (entityNote.get(position).getIs_last_stage() == 0){ //是否最后一级0不是，1是
                        Intent intent = new Intent(MyFavoriteA.this,SecondListA.class);
                        intent.putExtra("name",entityNote.get(position).getName());
                        intent.putExtra("format",format);
                        intent.putExtra("type", entityNote.get(position).getType());
                        startActivity(intent);
                    }else {
                        Intent testct = new Intent(MyFavoriteA.this,ThreeListA.class);
                        testct.putExtra("name",entityNote.get(position).getName());
                        testct.putExtra("format",format);
                        testct.putExtra("type", entityNote.get(position).getType());
                        startActivity(testct);
                    }
                }

            }
        });
    }

    /**
     * Same flow as myNotesData, but posts to the favourites endpoint and fills entity.
     */
    private void myFavoriteData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("subject_id",SPManager.getKemuId(this));
        HH.init(Address.COLLECTLIST,params).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String res) {
                MyFavoriteE mfe = JSON.parseObject(res,MyFavoriteE.class);
                if (mfe.isSuccess()){
                    entity = mfe.getEntity();
                    if (entity.size()!=0){
                        if (lvAdapter == null){
                            // The two-argument constructor backs the adapter with the favourites
                            // list.
                            lvAdapter = new LvAdapter(1, entity);
                            lv.setAdapter(lvAdapter);
                        }else {
                            lvAdapter.entity = entity;
                            lvAdapter.notifyDataSetChanged();
                        }
                    }else {
                        nolv_tv.setText("还未收藏试题！");
                        no_ll.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.GONE);
                    }
                }else {
                    nolv_tv.setText("还未收藏试题！");
                    no_ll.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
        // This listener only reads entity, matching the favourites data loaded above.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (entity.get(position).getIs_last_stage() == 0){ //是否最后一级0不是，1是
                    Intent intent = new Intent(MyFavoriteA.this,SecondListA.class);
                    intent.putExtra("name",entity.get(position).getName());
                    intent.putExtra("format",format);
                    intent.putExtra("type", entity.get(position).getType());
                    startActivity(intent);
                }else {
                    Intent testct = new Intent(MyFavoriteA.this,ThreeListA.class);
                    testct.putExtra("name",entity.get(position).getName());
                    testct.putExtra("format",format);
                    testct.putExtra("type", entity.get(position).getType());
                    startActivity(testct);
                }
            }
        });
    }
    /**
     * Backs the list with one of two row lists chosen by format; only the list for that format is
     * set, and getCount and getView read that one.
     */
    class LvAdapter extends BaseAdapter {
        private List<MyFavoriteE.EntityBean> entity;
        private List<MyNoteE.EntityBean> entityNote;
        private int format;

        private LvAdapter(int format, List<MyFavoriteE.EntityBean> entity) {
            this.format = format;
            this.entity = entity;
        }
        private LvAdapter(int format, List<MyNoteE.EntityBean> entityNote,int i) {
            this.format = format;
            this.entityNote = entityNote;
        }

        @Override
        public int getCount() {
            // For example, format 1 with three favourite categories returns 3; an unmatched format
            // returns 0.
            int returnInt = 0;
            switch (format){
                case 1:
                    returnInt = entity.size();
                    break;
                case 2:
                    returnInt = entityNote.size();
                    break;
            }

            return returnInt;
        }

        @Override
        public Object getItem(int position) {
            return entity.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row view rather than reusing convertView.
            ViewHoler holer = new ViewHoler();
            View view = View.inflate(MyFavoriteA.this,R.layout.myfavorite_item,null);
            holer.new_sum = (TextView) view.findViewById(R.id.new_sum);
            holer.new_title = (TextView) view.findViewById(R.id.new_title);
            view.setTag(holer);
            if (format==1){
                holer.new_title.setText(entity.get(position).getName());
                // setBounds is required because setCompoundDrawables draws with the drawable's own
                // bounds; without them the arrow would have no size.
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holer.new_sum.setCompoundDrawablePadding(10);
                holer.new_sum.setCompoundDrawables(null,null,drawable,null);
                // For example, a collect count of 5 shows "5道题", meaning 5 questions.
                holer.new_sum.setText(entity.get(position).getCollectNum()+"道题");
            }else {
                holer.new_title.setText(entityNote.get(position).getName());
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holer.new_sum.setCompoundDrawablePadding(10);
                holer.new_sum.setCompoundDrawables(null,null,drawable,null);
                // Notes rows show the note count in the same format.
                holer.new_sum.setText(entityNote.get(position).getNoteNum()+"道题");
            }
            return view;
        }

    }
    @Override
    public void addOnClick() {

    }

    /**
     * Holds the two text views of one row: the count with its arrow, and the category name.
     */
    class ViewHoler {
        TextView new_sum, new_title;
    }
}
