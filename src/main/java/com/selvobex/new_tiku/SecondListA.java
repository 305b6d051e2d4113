/*
 * Lists a user's favourited or noted questions at the second level and reloads them each time the
 * activity resumes. The format extra, 1 by default, picks the source. Format 1 queries
 * Address.COLLECTLIST and format 2 queries Address.NEWMYNOTE, both with the user id, the type
 * extra and the stored subject id, and any other format loads nothing. A tap on a last-stage row
 * opens a question screen chosen by section_type; any other row opens ThreeListA for the next
 * level, and each screen start also finishes this activity. The entity field holds the latest list
 * and is read by both the adapter and the click handler.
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
import com.selvobex.entity.SecondListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKOjbectiveCollectionA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveCollectionA;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SecondListA extends BaseActivity {

    private ListView second_lv;
    private LinearLayout second_ll;
    private TextView second_tv;
    /**
     * 1 means favourites and 2 means notes; it is forwarded in every intent and also read by
     * getView to pick the count it shows.
     */
    private int format;
    /**
     * Replaced on each successful non-empty load; the click handler indexes it by the tapped
     * position, which matches because this ListView has no header.
     */
    private List<SecondListE.EntityBean> entity;
    private LvAdapter lvAdapter;
    /**
     * Kept as a string, sent as a request parameter and forwarded unchanged to the next screen.
     */
    private String type;

    @Override
    public void initView() {
        String name = getIntent().getStringExtra("name");
        // With no format extra the value is 1, so favourites are loaded.
        format = getIntent().getIntExtra("format",1);
        type = getIntent().getStringExtra("type");
        setContentViewWhileBar(R.layout.secondlista_item, name);
        second_lv = (ListView) findViewById(R.id.second_lv);
        second_ll = (LinearLayout) findViewById(R.id.second_ll);
        second_tv = (TextView) findViewById(R.id.second_tv);
        second_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String section_type = entity.get(position).getSection_type();
                // For section types other than "1", "2" or "3", i stays -1, no case matches and
                // the tap does nothing.
                int i=-1;
                // An is_last_stage of 1 opens questions; any other value opens a deeper list.
                if (entity.get(position).getIs_last_stage()==1){
                    switch (section_type){
                        case "1":
                            i=0;
                            break;
                        case "2":
                            i=1;
                            break;
                        case "3":
                            i=2;
                            break;
                    }
                    switch (i){
                        case 0:
                            // For example, section_type "1" gives i = 0, which opens
                            // TikuAnalysisTwoA with the row id, type and format.
                            Intent intent = new Intent(SecondListA.this,TikuAnalysisTwoA.class);
                            intent.putExtra("id", entity.get(position).getId());
                            intent.putExtra("type", type);
                            intent.putExtra("format",format);
                            startActivity(intent);
                            // Finishing removes this list, so going back from the opened screen
                            // skips it.
                            finish();
                            break;
                        case 1:
                            // Section type "2" maps to i = 1 and opens
                            // New_TKSubjectiveCollectionA.
                            Intent intent1 = new Intent(SecondListA.this,New_TKSubjectiveCollectionA.class);
                            intent1.putExtra("id", entity.get(position).getId());
                            intent1.putExtra("format",format);
                            intent1.putExtra("type", type);
                            startActivity(intent1);
                            finish();
                            break;
                        case 2:
                            // Section type "3" maps to i = 2 and opens New_TKOjbectiveCollectionA.
                            Intent intent2 = new Intent(SecondListA.this,New_TKOjbectiveCollectionA.class);
                            intent2.putExtra("id", entity.get(position).getId());
                            intent2.putExtra("format",format);
                            intent2.putExtra("type", type);
                            startActivity(intent2);
                            finish();
                            break;
                    }

                }else {
                    // ThreeListA receives the row's name as well as the id, type and format that
                    // the question screens get.
                    Intent intent = new Intent(SecondListA.this,ThreeListA.class);
                    intent.putExtra("format",format);
                    intent.putExtra("id", entity.get(position).getId());
                    intent.putExtra("type", type);
                    intent.putExtra("name", entity.get(position).getName());
                    startActivity(intent);
                    finish();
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
        // Runs on every resume, so the list is fetched again whenever the activity comes back to
        // the foreground.
        switch (format) {
            case 1:
                myFavoriteTwoListData();
                break;
            case 2:
                myNoteTwoListData();
                break;
        }
    }

    //查询tiku第二级列表有无数据   我的笔记
    private void myNoteTwoListData() {
        final RequestParams params = new RequestParams();
        // The user id and subject id come from SPManager, not from the intent.
        params.put("uid", SPManager.getUserId(this));
        params.put("type", type);
        params.put("subject_id", SPManager.getKemuId(this));
        HH.init(Address.NEWMYNOTE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                SecondListE secondListE = JSON.parseObject(responseString, SecondListE.class);
                if (secondListE.isSuccess()) {
                    entity = secondListE.getEntity();
                    // An empty list is handled like an unsuccessful response: the message is shown
                    // and the list is hidden.
                    if (entity.size() != 0) {
                        // Once an adapter exists, a later load hands it the new list and notifies
                        // it, so the rows shown and the clicks read the same list.
                        if (lvAdapter == null) {
                            lvAdapter = new LvAdapter(1, entity);
                            second_lv.setAdapter(lvAdapter);
                        } else {
                            lvAdapter.entity = entity;
                            lvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        second_tv.setText("还未给任何试题添加笔记！");
                        second_ll.setVisibility(View.VISIBLE);
                        second_lv.setVisibility(View.GONE);
                    }
                } else {
                    second_tv.setText("还未给任何试题添加笔记！");
                    second_ll.setVisibility(View.VISIBLE);
                    second_lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only defers to the base handler; the empty-state views are not changed here.
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    //查询tiku第二级列表有无数据   我的收藏
    private void myFavoriteTwoListData() {
        final RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("type", type);
        params.put("subject_id", SPManager.getKemuId(this));
        // Same flow as the notes query; only the endpoint and the empty message differ.
        HH.init(Address.COLLECTLIST, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String responseString) {
                SecondListE secondListE = JSON.parseObject(responseString, SecondListE.class);
                if (secondListE.isSuccess()) {
                    entity = secondListE.getEntity();
                    if (entity.size() != 0) {
                        if (lvAdapter == null) {
                            lvAdapter = new LvAdapter(1, entity);
                            second_lv.setAdapter(lvAdapter);
                        } else {
                            lvAdapter.entity = entity;
                            lvAdapter.notifyDataSetChanged();
                        }
                    } else {
                        second_tv.setText("还未收藏试题！");
                        second_ll.setVisibility(View.VISIBLE);
                        second_lv.setVisibility(View.GONE);
                    }
                } else {
                    second_tv.setText("还未收藏试题！");
                    second_ll.setVisibility(View.VISIBLE);
                    second_lv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    //tiku二级菜单adapter
    class LvAdapter extends BaseAdapter {
        private List<SecondListE.EntityBean> entity;
        /**
         * Both call sites pass 1, so getCount returns the list size.
         */
        private int formatnum;
        public LvAdapter(int i, List<SecondListE.EntityBean> entity) {
            this.formatnum = i;
            // Holds the list by reference; the load callbacks swap it and then call
            // notifyDataSetChanged.
            this.entity = entity;
        }

        @Override
        public int getCount() {
            switch (formatnum) {
                case 1:
                    return entity.size();
                case 2:
                    return entity.size();
            }
            // Reached only when formatnum is neither 1 nor 2.
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return entity.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoler holer;
            holer = new ViewHoler();
            // A new row view is inflated on every call, and convertView is not reused.
            View view = View.inflate(SecondListA.this, R.layout.myfavorite_item, null);
            holer.new_sum = (TextView) view.findViewById(R.id.new_sum);
            holer.new_title = (TextView) view.findViewById(R.id.new_title);
            view.setTag(holer);
            // Branches on the activity's format, not on formatnum. Format 1 shows getCollectNum
            // and any other format shows getNoteNum, so a count of 5 reads "5道题".
            if (format == 1) {
                holer.new_title.setText(entity.get(position).getName());
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                // setCompoundDrawables draws the drawable with the bounds already set on it, so
                // without these bounds the arrow would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The gap of 10 pixels between the count text and the arrow.
                holer.new_sum.setCompoundDrawablePadding(10);
                holer.new_sum.setCompoundDrawables(null, null, drawable, null);
                holer.new_sum.setText(entity.get(position).getCollectNum() + "道题");
            } else {
                holer.new_title.setText(entity.get(position).getName());
                Drawable drawable = getResources().getDrawable(R.drawable.arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holer.new_sum.setCompoundDrawablePadding(10);
                holer.new_sum.setCompoundDrawables(null, null, drawable, null);
                holer.new_sum.setText(entity.get(position).getNoteNum() + "道题");
            }
            return view;
        }
    }

    class ViewHoler {
        TextView new_title;
        TextView new_sum;

    }
}
