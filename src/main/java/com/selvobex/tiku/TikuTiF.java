/*
 * Shows one quiz question from the host TikuTiA's question list, picked by the "position"
 * argument, and records the user's answer to it. onAttach keeps the host activity. onResume fills
 * the question text and parses the option string into keys and labels, which OneSelectAdapter
 * draws as rows. A tap writes the chosen key and a right/wrong state into the host's record:
 * single-choice taps then move the host's pager on, while multi-choice taps toggle keys and
 * rebuild the answer string. Text size and colours follow the host's sizeState and dayState, and a
 * popup sends an error report for the question to the server.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.BaseEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 做题界面
 */
public class TikuTiF extends BaseFragment {
    Handler handler = new Handler();
    /**
     * Moves the host's pager to the next question; only posted after a single-choice tap when a
     * next question exists.
     */
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id +1);
        }
    };
    /**
     * Set only in onAttach when the context is a TikuTiA; onResume, the click handlers and the
     * adapter all read question data through it.
     */
    private TikuTiA tikuTiA;

    private View view;
    private TextView tv_question;
    private NoScrollListView listView;
    private LinearLayout tiku_jiucuo;


    //选择题各选项
    private String[] listString;
    //每个选项对应的key
    private String[] listkey;
    //多选选择的key
    private String[] listselectkey;

    private boolean isMoreSelect;
    /**
     * Position of this question, used both as the index into tikuTiA.tis and record_tis and as the
     * pager page number.
     */
    private int id;
    private PopupWindow findErrorP;
    /**
     * Chosen multi-choice keys joined in option order, e.g. "AC"; rows are highlighted when this
     * string contains their key.
     */
    private String moreSelect="";
    private OneSelectAdapter adapter;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tikuti, container, false);
        // Requires arguments holding "position"; without them getArguments() returns null and this
        // line throws.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no questions loaded nothing is bound and adapter stays null, so later noty and tap
        // calls have no list to refresh.
        if(tikuTiA.tis.size() == 0){
            return;
        }
        // Prefixes the question with its name in green brackets; fromHtml also renders any markup
        // inside the question text.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuTiA.tis.get(id).getName() + "]</font>" + tikuTiA.tis.get(id).getQuestion()));
        // Question type 2 switches taps and row highlighting to multi-choice; every other type
        // behaves as single choice.
        isMoreSelect = tikuTiA.tis.get(id).getQuestiontype() == 2;
        // Restores earlier multi-choice picks so the adapter can highlight them and getSelectString
        // can rebuild listselectkey from them.
        moreSelect = tikuTiA.tis.get(id).getUser_option();
        // Options come from questionselect, falling back to qrquestion when that is null or empty.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())){
            getSelectString(tikuTiA.tis.get(id).getQrquestion());
        }else {
            getSelectString(tikuTiA.tis.get(id).getQuestionselect());
        }
        // A new adapter is built on every resume so it reflects arrays rebuilt by getSelectString
        // just above.
        adapter = new OneSelectAdapter(listString,getActivity());
        listView.setAdapter(adapter);
        // sizeState 0, 1 and anything else give 14, 16 and 18 sp.
        if (tikuTiA.sizeState == 0) {
            tv_question.setTextSize(14);
        } else if (tikuTiA.sizeState == 1) {
            tv_question.setTextSize(16);
        } else {
            tv_question.setTextSize(18);
        }
        // dayState 0 gives dark grey text on a light background; any other value gives light grey
        // text on a near-black background.
        if(tikuTiA.dayState==0){
            tv_question.setTextColor(0xFF333333);
            view.setBackgroundColor(0xFFF6F6F6);
        }else {
            tv_question.setTextColor(0xff818181);
            view.setBackgroundColor(0xff232528);
        }
    }

    /**
     * 解析选项
     */
    private void getSelectString(String select) {
        // Each "<br />"-separated piece is one option, e.g. "A.Red<br />B.Blue" gives keys
        // {"A","B"} and labels {"Red","Blue"}.
        String[] split = select.split("<br />");
        listString = new String[split.length];
        listkey = new String[split.length];
        // Starts with the keys of the saved answer (moreSelect). Multi-choice taps toggle each slot
        // between its key and "", so a null or empty slot means not chosen.
        listselectkey = new String[split.length];
        for (int i = 0; i < split.length; i++) {
            // The limit of 2 splits only at the first dot, so "A.3.5" keeps "3.5" as its label; a
            // piece with no dot becomes the key with an empty label.
            String[] values = split[i].split("\\.",2);
            listkey[i] = values[0];
            // A substring test, so with moreSelect "AC" the keys "A" and "C" start selected.
            listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
            if(values.length>1){
                listString[i] = values[1];
            }else {
                listString[i] = "";
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof TikuTiA) {
            this.tikuTiA = (TikuTiA) activity;
        }
    }

    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuti);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reapplies size and colours whenever the pager shows this page, since those settings
            // may have changed while another page was visible.
            noty();
        }
    }

    /**
     * 界面改变后，重新刷新字体大小
     */
    @Override
    public void noty() {
        // The views may not exist yet when the pager calls setUserVisibleHint before the layout is
        // built, hence the null check.
        if(tv_question!=null) {
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }
            if(tikuTiA.dayState==0){
                tv_question.setTextColor(0xFF333333);
                view.setBackgroundColor(0xFFF6F6F6);
            }else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
        // Redraws the rows so option size and colours follow the same settings.
        if(adapter!=null)adapter.notifyDataSetChanged();
    }

    /**
     * Joins non-empty slots in order and skips null or empty ones, e.g. {"A", null, "C", ""} gives
     * "AC"; a null array gives "".
     */
    public String getMoreSelect(String[] array) {
        if(array==null)return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            if (!TextUtils.isEmpty(array[i])) {
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Multi-choice: a tap toggles the slot between its key and "", then the whole
                // answer string is rebuilt.
                if (isMoreSelect) {
                    if (TextUtils.isEmpty(listselectkey[position])){
                        listselectkey[position] = listkey[position];
                    }else {
                        listselectkey[position] = "";
                    }
                    moreSelect = getMoreSelect(listselectkey);

                    // Stored in the record for grading and in the question itself, so onResume can
                    // restore the picks later.
                    tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setUser_key(moreSelect);
                    tikuTiA.tis.get(TikuTiF.this.id).setUser_option(moreSelect);

                    // Exact string comparison, so the answer counts only if the keys, joined in
                    // option order, equal questionanswer character for character; state 1 marks
                    // right and -1 wrong.
                    if (tikuTiA.tis.get(TikuTiF.this.id).getQuestionanswer().equals(moreSelect)){
                        tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setTi_state(1);
                    }else {
                        tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setTi_state(-1);
                    }
                } else {
                    // Single choice: the tapped key replaces any earlier one and is graded at
                    // once.
                    tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setUser_key(listkey[position]);
                    if (tikuTiA.tis.get(TikuTiF.this.id).getQuestionanswer().equals(listkey[position])){
                        tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setTi_state(1);
                    }else {
                        tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).setTi_state(-1);
                    }

                    // The 200 ms delay leaves the refreshed highlight visible briefly before the
                    // page turns; on the last question no move is posted.
                    if(tikuTiA.tis.size()>TikuTiF.this.id+1)handler.postDelayed(runnable,200);
                }

                // Redraws rows so the new selection shows in both modes.
                adapter.notifyDataSetChanged();
            }
        });

        tiku_jiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFindErrorP();
            }
        });
    }


    /**
     * Builds a new popup on each open and stores it in findErrorP, which the send button
     * dismisses.
     */
    private void showFindErrorP() {
        View inflate = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView sendV = (TextView) inflate.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) inflate.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) inflate.findViewById(R.id.rb_tiku_finderror_4);

        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(inflate);
        findErrorP.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);

        // Dims the activity window while the popup is open; the dismiss listener restores full
        // opacity however the popup closes.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        sendV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first checked radio button sets the error type 1 to 4; with none checked the
                // type stays 0.
                int type = 0;
                if (rb1.isChecked()) {
                    type = 1;
                } else if (rb2.isChecked()) {
                    type = 2;
                } else if (rb3.isChecked()) {
                    type = 3;
                } else if (rb4.isChecked()) {
                    type = 4;
                }
                String _con = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(_con)) {
                    findError(_con, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * true restores window alpha to 1, false dims it to 0.6.
     */
    private void ChangeColor(boolean b) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (b) {
            lp.alpha = 1f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }


    /**
     * Posts the user id, question id, error type, comment text and profession id to the
     * error-report address.
     */
    private void findError(String con, int type) {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(getContext()));
        rp.put("questionid", tikuTiA.tis.get(id).getId());
        rp.put("type", type);
        rp.put("_con", con);
        rp.put("professionid", SPManager.getTKProfessionId(getContext()));

        HH.init(Address.TKFINDERROR, rp).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String response) {
                BaseEntity b = JSON.parseObject(response, BaseEntity.class);
                // Only a successful reply shows a toast; a failure just goes to the base handler.
                if (b.isSuccess()) {
                    ToastUtil.show(getContext(), "提交成功",0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable ex) {
                super.onFailure(statusCode, headers, response, ex);
            }
        }).post();

    }

    /**
     * Gets its option count from the array passed in, but reads labels and keys from the
     * fragment's listString and listkey, so both must come from the same getSelectString call.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row for every call instead of reusing the recycled view.
            View inflate = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[i]);
            TextView tv_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[i]);
            if (isMoreSelect) {
                // The saved user option may be null, so it is turned into "" before the contains
                // check.
                if(moreSelect==null)moreSelect="";
                ILog.d(moreSelect+"--duoxuan__"+listkey[i]);
                if(moreSelect.contains(listkey[i])){
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if(tikuTiA.dayState==0){
                        tv_abc.setTextColor(0xffffffff);
                    }else {
                        tv_abc.setTextColor(0xff20282f);
                    }
                }else {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_abc.setTextColor(0xff00af6b);
                }
            } else {
                try {
                    // With no record the key keeps its layout default style; otherwise it is
                    // highlighted when it equals the user_key saved for this question.
                    if(tikuTiA.record!=null){
                        if (listkey[i].equals(tikuTiA.record.getRecord_tis().get(TikuTiF.this.id).getUser_key())) {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if(tikuTiA.dayState==0){
                                tv_abc.setTextColor(0xffffffff);
                            }else {
                                tv_abc.setTextColor(0xff20282f);
                            }
                        } else {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                            tv_abc.setTextColor(0xff00af6b);
                        }
                    }
                } catch (Exception e) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    tv_abc.setTextColor(0xff00af6b);
                }
            }
            if(tikuTiA.dayState==0){
                tv_content.setTextColor(0xFF333333);
            }else {
                tv_content.setTextColor(0xff818181);
            }

            // Same size steps as the question text: 0 gives 14 sp, 2 gives 18 sp, and other values
            // give 16 sp.
            if (tikuTiA.sizeState == 2) {
                tv_content.setTextSize(18);
                tv_abc.setTextSize(18);
            } else if(tikuTiA.sizeState == 0){
                tv_content.setTextSize(14);
                tv_abc.setTextSize(14);
            } else {
                tv_content.setTextSize(16);
                tv_abc.setTextSize(16);
            }

            return inflate;
        }
    }
}
