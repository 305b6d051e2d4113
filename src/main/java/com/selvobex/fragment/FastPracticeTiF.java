/*
 * Shows one timed question of a quick practice session hosted in FastPracticeTiA and records the
 * user's single or multiple choice in the activity's shared answer list. The option string is
 * split into parallel key and text arrays, and an inner adapter draws each row from those arrays
 * and the current selection. A one-second countdown on a Handler either records the choice and
 * turns the activity's ViewPager to the next page, or submits the session when this is the last
 * page. Submitting first checks the network, then posts every collected answer and opens the
 * report screen on success. The fragment must be attached to a FastPracticeTiA before loadData
 * runs, because nearly every step reads the activity's section_info, list and vp.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseTiKuFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.AnswersBean;
import com.selvobex.entity.submitAnswerBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FastPracticeTiA;
import com.selvobex.jinyingjie.New_AnswerReportA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.HttpUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.UMengUtils;
import com.selvobex.view.New_IDialog;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;


public class FastPracticeTiF extends BaseTiKuFragment {

    /**
     * Index of this question in tikuA.section_info, taken from the "position" argument; it is also
     * compared with the pager's page count to detect the last question.
     */
    private int id;
    private ProgressBar progressbar;
    private TextView tv_tikuti_ti;
    private int type;
    private String[] listkey;//[A,B,C.D]
    private String[] listselectkey;// [A,B,C,D]选中的
    private String[] listString;//选项内容
    private NoScrollListView list_tikuti;
    /**
     * Set once an answer is committed; after that, option taps and the look-answer button do
     * nothing.
     */
    private boolean isSe;
    /**
     * Host activity, assigned in onAttach only when the host is a FastPracticeTiA, otherwise left
     * null.
     */
    private FastPracticeTiA tikuA;
    private OneSelectAdapter adapter;
    private TextView tv_lookAnswer;
    private boolean isMoreSelect;//是否是多选
    private String selectStr="";//选中的值
    private String tiku_type;
    private String mProductId;


    /**
     * One-shot delayed step used after an answer: it stops the countdown and moves the pager to
     * the page after this question.
     */
    Handler handler2=new Handler();
    Runnable runnable2=new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(runnable);
            tikuA.vp.setCurrentItem(id+1);
            Logger.d("tikuA.vp.getCurrentItem()=="+tikuA.vp.getCurrentItem()+1);
            Logger.d("tikuA.section_info.size()"+ tikuA.section_info.size());
        }
    };
   private String new_subject_id;

    /**
     * Reads the fragment arguments, so getArguments must be non-null; the "position" key fills id.
     */
    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        id = arguments.getInt("position");
        type = arguments.getInt("type");
        tiku_type = arguments.getString("tiku_type");
        mProductId = arguments.getString("productid");
        new_subject_id = arguments.getString("new_subject_id");

        progressbar = view.findViewById(R.id.progressbar);
        tv_tikuti_ti = view.findViewById(R.id.tv_tikuti_ti);
        list_tikuti = view.findViewById(R.id.list_tikuti);

        tv_lookAnswer = view.findViewById(R.id.tv_lookAnswer);
    }

    /**
     * Seconds left for this question, shown on the progress bar; starting at 35 gives roughly 35
     * one-second ticks before time runs out.
     */
    private int count=35;
    private Handler handler=new Handler();
    /**
     * Countdown tick. The reached-zero branch runs only on the tick where count equals 0, because
     * later ticks take count negative.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            count--;
            if (count==0){
                // Uses the pager's current page rather than id to decide between submitting and
                // turning the page.
                int currentItem = tikuA.vp.getCurrentItem();
                // Last page: record selectStr, which is still empty if nothing was picked, then
                // start the network check and submit.
                if (tikuA.section_info.size()==currentItem+1) {
                    tikuA.list.add(new AnswersBean(tikuA.section_info.get(id).getId(), selectStr));
                    getDetectionNetwork();
                }
                if (tikuA.section_info.size()>currentItem+1){
                    tikuA.list.add(new AnswersBean(tikuA.section_info.get(id).getId(), selectStr));
                    tikuA.vp.setCurrentItem(currentItem+1);

                }
            }else if (progressbar!=null){
                progressbar.setProgress(count);
            }
            // The tick re-posts itself in every case, so only removeCallbacks on handler stops it.
            handler.postDelayed(this,1000);
        }
    };


    @Override
    protected void loadData() {
        // With no questions, no timer is started and nothing is drawn.
        if (tikuA.section_info.size()==0)return;
        handler.postDelayed(runnable,1000);
        // Prefixes the question HTML with its type name in green brackets.
        tv_tikuti_ti.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuA.section_info.get(id).getType_name() + "]</font>" + tikuA.section_info.get(id).getQuestion()));//题型+题目
        isMoreSelect = tikuA.section_info.get(id).getQuestion_type().equals("2");//2多选
        // The look-answer button is shown only for multi-select questions, because it is how a
        // multi choice gets committed.
        if (isMoreSelect){
            tv_lookAnswer.setVisibility(View.VISIBLE);

        }else {
            tv_lookAnswer.setVisibility(View.INVISIBLE);

        }
        // With an empty option string, the arrays stay null and the adapter reports zero rows.
        if (!TextUtils.isEmpty(tikuA.section_info.
                get(id).getQuestion_select())) {
            getSelectString(tikuA.section_info.get
                    (id).getQuestion_select());//选项
        }
        adapter = new OneSelectAdapter(getContext(), listString);
        list_tikuti.setAdapter(adapter);
        list_tikuti.setOnItemClickListener((parent, view, position, i1) -> {
            // Taps are ignored once the answer has been committed.
            if (!isSe) {
                if (isMoreSelect) {//多选
                    // Toggles the slot for this option: an empty or null slot takes the option's
                    // key, and a filled slot is cleared.
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }

                    tv_lookAnswer.setBackgroundResource(R.drawable.tikubacktextcolor08);
                    tv_lookAnswer.setTextColor(Color.parseColor("#ffffff"));


                    // Rebuilds the choice in option order. For example, tapping C and then A gives
                    // "AC".
                    selectStr = getMoreSelect(listselectkey);
                    adapter.notifyDataSetChanged();
                } else {//单选
                    // A single-select question is committed on the first tap.
                    isSe = true;
                    selectStr = listkey[position];
                    // initAdd on the activity is called only when the tapped key equals the stored
                    // answer.
                    if (tikuA.section_info.get(id).
                            getQuestion_answer().equals(listkey[position])) {
                        tikuA.initAdd();
                    }
                    Logger.d("selectStr==" + selectStr);
                    // Replaces the list entry whose question_id matches this question. At the
                    // first entry that does not match, it appends a new entry and sets i to the
                    // size to end the loop. With list [q1] on question q2, i=0 does not match, so
                    // q2 is appended and the loop stops.
                    for (int i = 0; i < tikuA.list.size(); i++) {
                        if (tikuA.section_info.get(id).getId()
                                .equals(tikuA.list.get(i).getQuestion_id())) {
                            tikuA.list.set(i, new AnswersBean
                                    (tikuA.section_info.get(id).getId(),
                                            selectStr));
                        } else {
                            tikuA.list.add(new AnswersBean(tikuA.section_info.
                                    get(id).getId(), selectStr));
                            i = tikuA.list.size();

                        }
                    }
                    // An empty list skips the loop, so the first answer is added here.
                    if (tikuA.list.size() == 0) {
                        tikuA.list.add(new AnswersBean(tikuA.section_info.get(id).
                                getId(), selectStr));
                    }
                    adapter.notifyDataSetChanged();

                    // On the last page, stop the countdown and submit.
                    if (tikuA.section_info.size() == tikuA.vp.getCurrentItem() + 1) {
                        handler.removeCallbacks(runnable);
                        getDetectionNetwork();
                    } else {
                        // Otherwise turn the page through runnable2 after 500 ms, so the chosen
                        // option stays visible briefly.
                        if (tikuA.section_info.size() > id + 1) {
                            handler.removeCallbacks(runnable);
                            handler2.postDelayed(runnable2, 500);

                        }
                    }
                }
            }
        });
        // Commits a multi-select choice and then follows the same record, submit or advance steps
        // as a single-select tap, with a 200 ms page delay.
        tv_lookAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//多选
                if (isSe) return;
                // Counts as correct only when the concatenated keys equal the answer string
                // exactly. Since selectStr is built in option order, "AC" matches "AC" but not
                // "CA".
                if (tikuA.section_info.get(id).
                        getQuestion_answer().equals(selectStr)) {
                    tikuA.initAdd();
                }
                for (int i = 0; i < tikuA.list.size(); i++) {
                    if (tikuA.section_info.get(id).getId()
                            .equals(tikuA.list.get(i).getQuestion_id())) {
                        tikuA.list.set(i, new AnswersBean
                                (tikuA.section_info.get(id).getId(),
                                        selectStr));
                    } else {
                        tikuA.list.add(new AnswersBean(tikuA.section_info.
                                get(id).getId(), selectStr));
                        i = tikuA.list.size();

                    }
                }
                if (tikuA.list.size() == 0) {
                    tikuA.list.add(new AnswersBean(tikuA.section_info.get(id).
                            getId(), selectStr));
                }
                Logger.d("selectStr==" + selectStr);
                isSe = true;
                adapter.notifyDataSetChanged();
                if (tikuA.section_info.size() ==
                        tikuA.vp.getCurrentItem() + 1) {
                    handler.removeCallbacks(runnable);
                    getDetectionNetwork();
                } else {
                    if (tikuA.section_info.size() > id + 1) {
                        handler.removeCallbacks(runnable);
                        handler2.postDelayed(runnable2, 200);

                    }
                }
            }
        });
    }

    /**
     * Asks HttpUtils for connectivity. When it is available, the answers are submitted; otherwise
     * the retry dialog is shown unless the activity is already finishing.
     */
    private void getDetectionNetwork() {
        HttpUtils.isNetWorkAvailableOfGet(new HttpUtils.hasNetInterface() {
            @Override
            public void hasnet(boolean isTrue, long responserTime) {
                if (isTrue) {//有网络
                    submitData();
                } else {
                    if (!tikuA.isFinishing()) {
                        iDialog.showDialog(tikuA,"提示","当前网络不可用，请检查你的网络设置","重新连接","放弃连接");
                    }
                }
            }
        });
    }

    /**
     * One dialog button closes the practice activity, and the other reruns the network check,
     * which can show this dialog again.
     */
    private New_IDialog iDialog=new New_IDialog() {
        @Override
        public void leftButton() {
            tikuA.finish();
        }

        @Override
        public void rightButton() {
            getDetectionNetwork();
        }
    };


    /**
     * Cancels the dialog and drops all pending ticks and page turns, so none of them touches the
     * views or activity after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iDialog!=null)iDialog.cancleDialog();handler.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);

    }

    /**
     * Sends an analytics event carrying the profession id and source "kslx", then posts the
     * answers.
     */
    private void submitData() {

        Map<String, Object> map = new HashMap<>();
        map.put("zhuanye", SPManager.getProfessionId(getContext()));
        map.put("laiyuan", "kslx");
        UMengUtils.onEventObject(getContext(), 39, map);

        RequestParams params = new RequestParams();
        params.put("new_subject_id", new_subject_id);
        // Serialises the activity's whole answer list to JSON as a single parameter.
        params.put("question_info", JSON.toJSON(tikuA.list).toString());
        params.put("source", 3);
        // Maps the screen type to the request type: 1 sends 5; 2 sends 6 with cost_time and
        // product_id; 5 sends 10 with cost_time and fee_product_id. Other values send no type.
        if (type == 1) {
            params.put("type", 5);
        } else if (type == 2) {
            params.put("type", 6);
            params.put("cost_time", tikuA.timem);
            params.put("product_id",mProductId);
        }else if (type == 5) {
            params.put("type", 10);
            params.put("cost_time", tikuA.timem);
            params.put("fee_product_id",mProductId);
        }

        HH.init(Address.SUBMITANSWER, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String result) {
                submitAnswerBean bean = JSON.parseObject(result, submitAnswerBean.class);
                // On success, opens the report screen with the returned record id and closes the
                // practice.
                if (bean.isSuccess()) {
                    int practice_record_id = bean.getEntity().getPractice_record_id();
                    Intent intent = new Intent();
                    intent.putExtra("record_id", practice_record_id);
                    intent.putExtra("subjectId", new_subject_id);
                    intent.putExtra("type", type);
                    intent.putExtra("product_id",mProductId);
                    intent.putExtra("tiku_type",tiku_type);
                    // Each type (1, 2 and 5) opens the report screen and closes the practice.
                    if (type == 1 || type == 2 || type == 5) {
                        intent.setClass(getContext(), New_AnswerReportA.class);
                        startActivity(intent);
                        tikuA.finish();
                    }
                }else {
                    // On failure, shows the server's message and keeps the practice open.
                    ToastUtil.show(tikuA,bean.getMessage(),1);
                }
            }
        }).post();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FastPracticeTiA) {
            tikuA = ((FastPracticeTiA) context);
        }
    }


    /***
     * 拆分选项字符串
     * @param question_select
     */
    private void getSelectString(String question_select) {

        // Splits the options on "<br />" and then each option at its first dot into key and text.
        // For example, "A.Red<br />B.Blue" gives keys [A,B] and texts [Red,Blue], and an option
        // with no dot gets an empty text.
        String[] select = question_select.split("<br />");

        listString = new String[select.length];
        // Selection slots match the option count and stay null until toggled.
        listselectkey = new String[select.length];
        listkey = new String[select.length];

        for (int i = 0; i < select.length; i++) {
            String[] split = select[i].split("\\.", 2);
            listkey[i] = split[0];
            if (split.length > 1) {
                listString[i] = split[1];
            } else {
                listString[i] = "";
            }
        }
    }

    /**
     * Reads listkey, listString, selectStr and isSe from the fragment directly, so
     * notifyDataSetChanged must follow any change to them. getView inflates a new row on each
     * call.
     */
    class OneSelectAdapter extends BaseAdapter {

        Context context;
        String[] select;

        public OneSelectAdapter(Context context, String[] select) {
            this.context = context;
            this.select = select;
        }

        @Override
        public int getCount() {
            return select == null ? 0 : select.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(context, R.layout.tiku_option, null);
            TextView songguan_ti = inflate.findViewById(R.id.tv_item_doti_content);
            songguan_ti.setText(listString[i]);

            TextView songguan_a = inflate.findViewById(R.id.tv_item_doti_abc);
            songguan_a.setText(listkey[i]);
            songguan_a.setBackgroundResource(R.drawable.shape_tiku_abcd);
            songguan_a.setTextColor(Color.parseColor("#00AF6B"));

            // Multi-select rows: before commit, any key contained in selectStr gets the blue
            // background and white text. After commit, every key uses the plain shape.
            if (isMoreSelect) {
                if (isSe) {
                    if (selectStr.contains(listkey[i])) {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                        songguan_ti.setTextColor(Color.parseColor("#00AF6B"));
                    } else {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                        songguan_a.setTextColor(Color.parseColor("#00AF6B"));
                    }
                    if (tikuA.section_info.get(id).getQuestion_answer().contains(listkey[i])) {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                    }
                } else {
                    if (selectStr.contains(listkey[i])) {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_moreselect_blue);
                        songguan_a.setTextColor(Color.WHITE);
                        songguan_ti.setTextColor(Color.parseColor("#00AF6B"));
                    } else {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                        songguan_a.setTextColor(Color.parseColor("#00AF6B"));
                    }
                }
            } else {
                // Single-select rows: only the key equal to selectStr is highlighted.
                if (!TextUtils.isEmpty(selectStr)) {
                    if (listkey[i].equals(selectStr)) {
                        songguan_a.setBackgroundResource(R.drawable.shape_tiku_select_ldd);
                        songguan_a.setTextColor(Color.WHITE);
                        songguan_ti.setTextColor(Color.parseColor("#00AF6B"));
                    }
                    if (tikuA.section_info.get(id).getQuestion_answer().equals(listkey[i])) {
                    }
                }
            }
            return inflate;
        }
    }

    /**
     * Concatenates the non-empty slots in array order; a null array gives "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i])) buffer.append(listselectkey[i]);
        }
        return buffer.toString();
    }

    /**
     * Stops the countdown but keeps count, so a later restart resumes from the same value.
     */
    public void pasuse() {
        handler.removeCallbacks(runnable);
    }

    /**
     * Restarts the countdown with an immediate tick, which decrements count at once.
     */
    public void initstate() {
        handler.post(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fastpracticetif;
    }

}
