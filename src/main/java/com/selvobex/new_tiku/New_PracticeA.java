/*
 * Lists the practice sections of one section id and opens a question screen when a row is tapped.
 * initView reads the launch extras and the subject id from SPManager, and initData posts both ids
 * to the NEWPRACTICE address and fills mList from the parsed New_PracticeBean. The activity and
 * its inner TiKuPractice adapter hold the same mList instance, so each fetch clears and refills
 * that list and then notifies the adapter. A tap picks the target screen from the pair of moshi
 * and the row's section_type. Data is fetched again on every onResume, pull refresh and load-more.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_PracticeBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKObjectivePracticemodeA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectivePracticemodeA;
import com.selvobex.tiku.TikuTiA;
import com.selvobex.tiku.practice.TiKuImgViewVoiceA;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own XListView listener, so the list's refresh and load-more gestures call onRefresh
 * and onLoadMore below.
 */
public class New_PracticeA extends BaseActivity implements XListView.IXListViewListener {
    private XListView course_list;
    private long kemuId;
    private TextView tv_null;
    /**
     * Mode extra from the launching intent; only the values "1", "2" and "6" lead to a screen when
     * a row is tapped.
     */
    private String moshi;
    /**
     * tiku_type, new_subject_id and jj_type are only forwarded when moshi is "2" and the row's
     * section_type is "1"; id is sent as the sectionid request parameter.
     */
    private String id,tiku_type,new_subject_id,jj_type;
    /**
     * Same list object the adapter renders, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<New_PracticeBean.EntityBean> mList;
    /**
     * Created lazily on the first successful response and reused afterwards, so later fetches only
     * call notifyDataSetChanged.
     */
    private TiKuPractice tiKuPractice;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_practice_a, getIntent().getStringExtra("title"));
        moshi = getIntent().getStringExtra("moshi");
        id = getIntent().getStringExtra("id");
        tiku_type = getIntent().getStringExtra("tiku_type");
        new_subject_id = getIntent().getStringExtra("new_subject_id");
        jj_type = getIntent().getStringExtra("jj_type");
        tv_null = (TextView) findViewById(R.id.tv_null);
        course_list = (XListView) findViewById(R.id.xlist);
        // Must exist before initData runs, because the response callback clears and fills it.
        mList = new ArrayList<New_PracticeBean.EntityBean>();
        // Both pull gestures start disabled; onRefresh turns load-more on once a refresh has
        // happened.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        course_list.setXListViewListener(this);
        // Read before initData on the next line, since the request sends it as subjectid.
        kemuId = SPManager.getKemuId(this);
        initData();

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header row, so item positions are shifted by one
                String section_type = mList.get(position - 1).getSection_type();
                Log.i("jht_ceshi",section_type+"==="+moshi);
                // Rows tapped under any other mode start nothing.
                switch (moshi) {
                    case "1":
                        // A section_type outside "1" to "3" also starts nothing.
                        switch (section_type) {
                            case "1"://章节多选单选
                                // In mode "1" all three branches pass the same extras (id as a
                                // Long, type 1, moshi, title); only the target activity differs.
                                Intent intent = new Intent(New_PracticeA.this, New_TiKuPracticePatternA.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                startActivity(intent);
                                break;
                            case "2"://主观题
                                intent = new Intent(New_PracticeA.this, New_TKSubjectivePracticemodeA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "3"://图文
                                intent = new Intent(New_PracticeA.this, New_TKObjectivePracticemodeA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case "2":
                        switch (section_type) {
                            case "1"://章节多选单选
                                // Mode "2" objective rows go to TikuTiA and, unlike mode "6", also
                                // carry tiku_type, new_subject_id, jj_type and the row id a second
                                // time as jj_id without the Long conversion.
                                Intent intent = new Intent(New_PracticeA.this, TikuTiA.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("tiku_type", tiku_type);
                                intent.putExtra("new_subject_id", new_subject_id);
                                intent.putExtra("jj_type", jj_type);
                                intent.putExtra("jj_id", mList.get(position - 1).getId());
                                startActivity(intent);
                                break;
                            case "2"://主观题
                                // The subjective and image branches of modes "2" and "6" open the
                                // same activities with the same extras.
                                intent = new Intent(New_PracticeA.this, New_TKSubjectiveA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "3"://图文
                                intent = new Intent(New_PracticeA.this, TiKuImgViewVoiceA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                        }
                        break;
                    // Same targets as mode "2", but TikuTiA gets only id, type, moshi and title.
                    case "6":
                        switch (section_type) {
                            case "1"://章节多选单选
                                Intent intent = new Intent(New_PracticeA.this, TikuTiA.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                startActivity(intent);
                                break;
                            case "2"://主观题
                                intent = new Intent(New_PracticeA.this, New_TKSubjectiveA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                            case "3"://图文
                                intent = new Intent(New_PracticeA.this, TiKuImgViewVoiceA.class);
                                intent.putExtra("moshi", moshi);
                                intent.putExtra("title", mList.get(position - 1).getSectionname());
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the activity returns to the foreground, so the done/total
        // counts shown in each row are fetched again.
        initData();
    }

    @Override
    public void addOnClick() {

    }

    public void initData() {
        // The request carries only the subject id and the section id; no page number is sent, so
        // every call returns the same whole set.
        RequestParams params = new RequestParams();
        params.put("subjectid", kemuId);
        params.put("sectionid", id);

        HH.init(Address.NEWPRACTICE, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                    @Override
                    public void catchT(String content, Throwable error) {
                        // Any error shows the empty-state view and hides the list, even if rows
                        // from an earlier fetch are still in mList.
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                }, this, true, course_list) {
                    @Override
                    public void callBack(String content) {
                        // The whole body is parsed into New_PracticeBean; only its success flag
                        // and entity list are used here.
                        New_PracticeBean bean = JSON.parseObject(content, New_PracticeBean.class);
                        if (bean.isSuccess()) {
                            List<New_PracticeBean.EntityBean> entity = bean.getEntity();
                            // Clearing before adding makes each successful response replace the
                            // rows; a null entity leaves the list empty, which then shows the
                            // empty-state view.
                            if (mList != null) {
                                mList.clear();
                            }
                            if (entity != null && mList != null) {
                                mList.addAll(entity);
                            }
                            // The adapter keeps a reference to mList, so after the first response
                            // notifyDataSetChanged is enough to redraw the refilled list.
                            if (tiKuPractice == null) {
                                tiKuPractice = new TiKuPractice(mList, New_PracticeA.this);
                                course_list.setAdapter(tiKuPractice);
                            } else {
                                tiKuPractice.notifyDataSetChanged();
                            }
                            // Exactly one of the empty-state text and the list is visible, chosen
                            // by whether any rows remain.
                            if (mList != null) {
                                if (mList.size() > 0) {
                                    tv_null.setVisibility(View.GONE);
                                    course_list.setVisibility(View.VISIBLE);
                                } else {
                                    tv_null.setVisibility(View.VISIBLE);
                                    course_list.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // An unsuccessful response leaves mList untouched, so rows from a
                            // previous fetch stay on screen.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Only delegates to the base handler; no extra view change happens here.
                        super.onFailure(statusCode, headers, responseString, throwable);

                    }
                }).post();
    }

    @Override
    public void onRefresh() {
        // Empties the shared list before the request; the adapter is not notified here, so the
        // rows on screen only change when the response arrives.
        mList.clear();
        course_list.setPullLoadEnable(true);
        initData();
    }

    @Override
    public void onLoadMore() {
        // Sends the same request as a refresh, so the result replaces the rows instead of
        // appending to them.
        initData();
    }

    class TiKuPractice extends BaseAdapter {
        private List<New_PracticeBean.EntityBean> mList;
        private Context context;

        public TiKuPractice(List<New_PracticeBean.EntityBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the shared list at draw time, so clears and refills in the activity show up
            // after notifyDataSetChanged.
            return mList.size();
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
            // Standard holder reuse: a new row is inflated and tagged with its holder only when no
            // recycled view is given; otherwise the holder is taken back from the recycled view's
            // tag.
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.new_practice_adapter, null);
                holder.new_title = (TextView) view.findViewById(R.id.new_title);
                holder.new_sum = (TextView) view.findViewById(R.id.new_sum);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.new_title.setText(mList.get(position).getSectionname());
            // The count is shown as answered over total, e.g. a doQuestionNum of 3 and a
            // questionNum of 10 shows "3/10".
            holder.new_sum.setText(mList.get(position).getDoQuestionNum() + "/" + mList.get(position).getQuestionNum());
            return view;
        }

        /**
         * Caches the two text views of a row so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView new_title;
            TextView new_sum;
        }
    }
}
