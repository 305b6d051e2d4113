/*
 * Lists the second-level groups of questions a user has either collected or annotated, depending
 * on the format extra. initView reads name, id, type and format from the launching intent and
 * wires up item clicks. onResume then fetches the list from COLLECTLIST or NEWMYNOTE with the
 * user, type, parent id and subject. A successful non-empty result fills the list; an empty or
 * unsuccessful one hides the list and shows a message panel instead. Tapping a row opens one of
 * three screens chosen by the row's section_type, forwards id, type and format, and then closes
 * this activity.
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
import com.selvobex.entity.ThreeListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKOjbectiveCollectionA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveCollectionA;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ThreeListA extends BaseActivity{

    private ListView three_lv;
    /**
     * Parent id from the intent, sent under the request key prent_id.
     */
    private String id;
    private List<ThreeListE.EntityBean> entity;
    /**
     * Type string from the intent, sent with the request and forwarded unchanged to whichever
     * screen a row opens.
     */
    private String type;
    private LvAdapter lvAdapter;
    //format 表示从哪个界面传过去的数据(1表示从收藏传过来的，2表示从笔记传过来的)
    private int format;
    private LinearLayout three_ll;
    private TextView three_tv;

    @Override
    public void initView() {

        String name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Defaults to 1 when the extra is absent, so a caller that omits it gets the favourites
        // list.
        format = getIntent().getIntExtra("format", 1);
        setContentViewWhileBar(R.layout.threelist_item,name);

        three_lv = (ListView) findViewById(R.id.three_lv);
        three_ll = (LinearLayout) findViewById(R.id.three_ll);
        three_tv = (TextView) findViewById(R.id.three_tv);


        // Reads the activity's entity field at the tapped position; that field is assigned only by
        // a successful response, which is also the only time rows exist.
        three_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String section_type = entity.get(position).getSection_type();
                // Each section_type value opens a different screen, and each branch calls finish
                // so that going back skips this list. A value other than "1", "2" or "3" does
                // nothing and leaves this screen open.
                switch (section_type) {
                    case "1":
                        Intent intent = new Intent(ThreeListA.this, TikuAnalysisTwoA.class);
                        intent.putExtra("id", entity.get(position).getId());
                        intent.putExtra("type",type);
                        intent.putExtra("format",format);
                        startActivity(intent);
                        finish();
                        break;
                    case "2":
                        Intent intent1 = new Intent(ThreeListA.this, New_TKSubjectiveCollectionA.class);
                        intent1.putExtra("id", entity.get(position).getId());
                        intent1.putExtra("format",format);
                        intent1.putExtra("type",type);
                        startActivity(intent1);
                        finish();
                        break;
                    case "3":
                        Intent intent2 = new Intent(ThreeListA.this, New_TKOjbectiveCollectionA.class);
                        intent2.putExtra("id", entity.get(position).getId());
                        intent2.putExtra("format",format);
                        intent2.putExtra("type",type);
                        startActivity(intent2);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so the list reloads whenever the activity returns to
        // the foreground. A format other than 1 or 2 sends no request and leaves the screen empty.
        switch (format){
            case 1:
                myFavoriteTwoListData();
                break;
            case 2:
                myNoteTwoListData();
                break;
        }


    }

    private void myFavoriteTwoListData() {

        RequestParams params = new RequestParams();
        //uid 用户id
        params.put("uid", SPManager.getUserId(this));
        // The same four keys are sent by both loaders; only the endpoint differs.
        params.put("type", type);
        params.put("prent_id", id);
        params.put("subject_id", SPManager.getKemuId(this));

        HH.init(Address.COLLECTLIST, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String s) {
                        ThreeListE moudle = JSON.parseObject(s, ThreeListE.class);
                        // A successful response with an empty list and an unsuccessful response
                        // end the same way: the list is hidden and the panel shows the
                        // no-favourites message.
                        if (moudle.isSuccess()){
                            entity = moudle.getEntity();
                            if (entity.size()!=0){
                                // The adapter is created on the first non-empty result and set on
                                // the list; later results go through notifyDataSetChanged.
                                if (lvAdapter == null) {
                                    lvAdapter = new LvAdapter(1, entity);
                                    three_lv.setAdapter(lvAdapter);
                                } else {
                                    lvAdapter.notifyDataSetChanged();
                                }
                            }else{
                                three_tv.setText("还未收藏试题！");
                                three_ll.setVisibility(View.VISIBLE);
                                three_lv.setVisibility(View.GONE);
                            }
                        }else {
                            three_tv.setText("还未收藏试题！");
                            three_ll.setVisibility(View.VISIBLE);
                            three_lv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                })
                .post();

    }

    /**
     * Same flow as myFavoriteTwoListData, but it posts to NEWMYNOTE and uses the no-notes message
     * when empty or unsuccessful.
     */
    private void myNoteTwoListData() {

        RequestParams params = new RequestParams();
        //uid 用户id
        params.put("uid", SPManager.getUserId(this));
        params.put("type", type);
        params.put("prent_id", id);
        params.put("subject_id", SPManager.getKemuId(this));

        HH.init(Address.NEWMYNOTE, params)
                .call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String s) {
                        ThreeListE moudle = JSON.parseObject(s, ThreeListE.class);
                        // Empty and unsuccessful results both hide the list and show the no-notes
                        // text in the panel.
                        if (moudle.isSuccess()){
                            entity = moudle.getEntity();
                            if (entity.size()!=0){
                                if (lvAdapter == null) {
                                    lvAdapter = new LvAdapter(1, entity);
                                    three_lv.setAdapter(lvAdapter);
                                } else {
                                    lvAdapter.notifyDataSetChanged();
                                }
                            }else{
                                three_tv.setText("还未给任何试题添加笔记！");
                                three_ll.setVisibility(View.VISIBLE);
                                three_lv.setVisibility(View.GONE);
                            }
                        }else {
                            three_tv.setText("还未给任何试题添加笔记！");
                            three_ll.setVisibility(View.VISIBLE);
                            three_lv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                })
                .post();

    }

    /**
     * Reads format from the enclosing activity, so the row count and the count label both follow
     * the mode the screen was opened in.
     */
    class LvAdapter extends BaseAdapter {
        private int i;
        private List<ThreeListE.EntityBean> entity;

        public LvAdapter(int i, List<ThreeListE.EntityBean> entity) {
            this.i = i;
            this.entity = entity;
        }

        @Override
        public int getCount() {
            int count = 0;
            // The count equals the list size for formats 1 and 2 and is 0 for any other value, so
            // other modes show no rows.
            switch (format) {
                case 1:
                    count = entity.size();
                    break;
                case 2:
                    count = entity.size();
                    break;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return entity.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and its holder is attached as the tag.
            final ViewHoler viewHoler = new ViewHoler();
            convertView = View.inflate(ThreeListA.this, R.layout.myfavorite_item, null);
            viewHoler.new_sum = (TextView) convertView.findViewById(R.id.new_sum);
            viewHoler.new_title = (TextView) convertView.findViewById(R.id.new_title);
            convertView.setTag(viewHoler);
            viewHoler.new_title.setText(entity.get(position).getName());

            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its minimum size, or the arrow would not appear.
            Drawable drawable = ThreeListA.this.getResources().getDrawable(R.drawable.arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHoler.new_sum.setCompoundDrawablePadding(10);
            viewHoler.new_sum.setCompoundDrawables(null, null, drawable, null);
            // Format 1 shows the collected count and anything else shows the note count, each with
            // a suffix; a count of 5 reads "5道题".
            if (format == 1){
                viewHoler.new_sum.setText(entity.get(position).getCollectNum()+"道题");
            }else {
                viewHoler.new_sum.setText(entity.get(position).getNoteNum()+"道题");
            }

            return convertView;
        }
    }

    /**
     * Holds the two text views of a row built by LvAdapter.getView.
     */
    class ViewHoler{
        TextView new_title;
        TextView new_sum;

    }


}
