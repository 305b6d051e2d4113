/*
 * Shows one saved quiz question read-only, with its correct options highlighted and its written
 * analysis below. The question comes from the "ti" intent extra, or, when that is absent, is
 * fetched from the server by the "id" extra. Both paths fill the same views, split the option text
 * into keys and labels with getSelectString, and only then create OneSelectAdapter. The adapter
 * reads listString, listkey, isMoreSelect and ti from the activity, so those must be set before
 * setAdapter. Two tabs switch the analysis area between the stored description and a fixed message
 * for video.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.Ti;
import com.selvobex.entity.TKCollectTiE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class TikuCollectTiA extends BaseActivity {

    private TextView tv_question, tv_world, tv_video, tv_analys, tv_answer;
    private View tiku_jiucuo;
    private View view_world, view_video;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    private String[] listString, listkey;
    private Ti ti;
    private Long id;
    private boolean isMoreSelect;


    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.f_tiku_analysis, "我的收藏");
        tv_question = (TextView) findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = (TextView) findViewById(R.id.tv_tikuanalys_analys);
        tv_video = (TextView) findViewById(R.id.tv_tikuanalys_video);
        tv_world = (TextView) findViewById(R.id.tv_tikuanalys_world);
        tv_answer = (TextView) findViewById(R.id.tv_tikuanalys_answer);
        view_video = findViewById(R.id.view_tikuanalys_video);
        view_world = findViewById(R.id.view_tikuanalys_world);
        listView = (NoScrollListView) findViewById(R.id.list_tikuanalys);
        tiku_jiucuo = findViewById(R.id.tiku_jiucuo);
        // The view found by this id is hidden unconditionally, since this screen only displays a
        // question and its answer.
        tiku_jiucuo.setVisibility(View.GONE);

        // When the id extra is missing it defaults to 0, and that value is still sent by
        // getCollectTiData.
        id = getIntent().getLongExtra("id", 0);
        ti = (Ti) getIntent().getSerializableExtra("ti");


        // A passed-in question is shown at once; otherwise ti stays null until the POST response
        // arrives, which is why onClick checks it.
        if (ti == null)
            getCollectTiData();
        else {
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + ti.getName() + "]</font>" + ti.getQuestion()));
            isMoreSelect = ti.getQuestiontype() == 2;//1表示单选题，2表示多选题
            ILog.d("--" + ti.toString());
            // The options come from questionselect, and qrquestion is used only when
            // questionselect is null or empty.
            if (TextUtils.isEmpty(ti.getQuestionselect())) getSelectString(ti.getQrquestion());
            else getSelectString(ti.getQuestionselect());
            // Only this path replaces the bar title; the fetched path keeps the title given to
            // setContentViewWhileBar.
            tv_while_title.setText(getIntent().getStringExtra("title"));
            adapter = new OneSelectAdapter(listString, TikuCollectTiA.this);
            listView.setAdapter(adapter);

            // The answer text view stays hidden because the correct options are shown by the
            // colours the adapter sets instead.
            tv_answer.setVisibility(View.GONE);
            tv_analys.setText(Html.fromHtml("" + ti.getQuestiondescribe()));
        }


    }

    private void getCollectTiData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("from", 1);
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKCOLLECTTI, params).call(new EntityHttpResponseHandler(this, true) {
            @Override
            public void callBack(String response) {
                TKCollectTiE tkCollectTiE = JSON.parseObject(response, TKCollectTiE.class);
                // Only the first question in the returned list is shown.
                ti = tkCollectTiE.getEntity().getList().get(0);
                tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + ti.getName() + "]</font>" + ti.getQuestion()));
                isMoreSelect = ti.getQuestiontype() == 2;//1表示单选题，2表示多选题
                ILog.d("--" + ti.toString());
                if (TextUtils.isEmpty(ti.getQuestionselect())) getSelectString(ti.getQrquestion());
                else getSelectString(ti.getQuestionselect());
                adapter = new OneSelectAdapter(listString, TikuCollectTiA.this);
                listView.setAdapter(adapter);

                tv_answer.setVisibility(View.GONE);
                tv_analys.setText(Html.fromHtml("" + ti.getQuestiondescribe()));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    /**
     * Splits on "<br />" and then on the first dot of each piece, so "A.foo<br />B.bar" gives keys
     * [A, B] and labels [foo, bar]. The limit of 2 keeps later dots in the label: "C.1.5 m" gives
     * key C and label "1.5 m". A piece with no dot becomes the key itself, with an empty label.
     */
    private void getSelectString(String question) {
        String[] content = question.split("<br />");
        listString = new String[content.length];
        listkey = new String[content.length];
        for (int i = 0; i < content.length; i++) {
            String[] strings = content[i].split("\\.", 2);
            listkey[i] = strings[0];
            if (strings.length > 1) listString[i] = strings[1];
            else listString[i] = "";
        }
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_world, tv_video);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tikuanalys_video:
                // Same colour value as the font tag around the name prefix; the selected tab's bar
                // gets it and the other tab's bar is set to white.
                view_video.setBackgroundColor(0xff00af6b);
                view_world.setBackgroundColor(0xffffffff);
                tv_analys.setText("当前视频未上传");
                break;
            case R.id.tv_tikuanalys_world:
                view_world.setBackgroundColor(0xff00af6b);
                view_video.setBackgroundColor(0xffffffff);
                if (ti != null) tv_analys.setText(Html.fromHtml("" + ti.getQuestiondescribe()));
                break;
        }
    }

    /**
     * Positions map straight onto the activity's listkey and listString arrays. select is the same
     * array as listString, so getCount matches both arrays.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context context;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
        }

        @Override
        public int getCount() {
            return select.length;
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
            View inflate = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView content = (TextView) inflate.findViewById(R.id.tv_item_doti_content);
            content.setText(listString[position]);
            TextView abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            abc.setText(listkey[position]);
            //------------答案显示----------------------
            if (isMoreSelect) {
                if (ti.getQuestionanswer().contains(listkey[position])) {
                    abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    abc.setTextColor(0xffffffff);
                } else {
                    abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    abc.setTextColor(0xff00af6b);
                }
            } else {
                if (ti.getQuestionanswer().equals(listkey[position])) {
                    abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    abc.setTextColor(0xffffffff);
                } else {
                    abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    abc.setTextColor(0xff00af6b);
                }
            }
            return inflate;
        }
    }

}
