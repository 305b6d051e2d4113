/*
 * Shows one quiz question from the host activity's shared list `tis`. The question is picked by
 * the "position" argument. It also records the user's answers into the activity's `record` without
 * saving them anywhere else. `onResume` renders the question text, splits its options into letter
 * keys and bodies, and binds them to `OneSelectAdapter`. It also applies the activity's
 * `sizeState` and `dayState`. A click on an option writes the pick and its right or wrong state
 * into both `record` and `tis`; a single-choice answer then advances the pager. A second button
 * opens a dimming popup that posts an error report for the question to the server.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.graphics.Color;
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

public class TikuTiNoSaveF extends BaseFragment {
    private TextView tv_question;
    private NoScrollListView listView;
    private TikuTiNoSaveA tikuTiA;
    private View view;
    /**
     * Option bodies, index-aligned with `listkey` and `listselectkey`. `getSelectString` rebuilds
     * all three together, so the adapter and the click handler can index them by the same list
     * position.
     */
    private String[] listString;
    private boolean isMoreSelect;
    /**
     * The keys picked for a multi-select question, concatenated, e.g. "AC". It is reloaded from
     * the question's user option on each resume.
     */
    private String moreSelect = "";
    private OneSelectAdapter adapter;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    /**
     * Index of this page's question in `tikuTiA.tis` and in the record's list. It is also the
     * pager index, so `id + 1` is the next page.
     */
    private int id;
    private String[] listkey, listselectkey;
    Handler handler = new Handler();
    /**
     * Posted 200 ms after a single-choice answer to move the pager to the next question.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a `TikuTiNoSaveA`, `tikuTiA` stays null, and every later use of it
        // assumes it was set here.
        if (context instanceof TikuTiNoSaveA) tikuTiA = (TikuTiNoSaveA) context;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tikuti, container, false);
        // `Bundle.getInt` returns 0 if "position" is absent, so such a page would show the first
        // question.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns before the question list is loaded; nothing is rendered and any earlier adapter
        // stays bound.
        if (tikuTiA.tis == null || tikuTiA.tis.size() == 0) return;
        // Wraps the question's name in a colored font tag, so `Html.fromHtml` shows name X as a
        // "[X]" prefix before the question text.
        tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuTiA.tis.get(id).getName() + "]</font>" + tikuTiA.tis.get(id).getQuestion()));
        // Type 2 marks multi-select; any other value is handled as single choice.
        isMoreSelect = tikuTiA.tis.get(id).getQuestiontype() == 2;
        // Must come before `getSelectString`, which seeds `listselectkey` from `moreSelect`.
        moreSelect = tikuTiA.tis.get(id).getUser_option();
        // Options come from `questionselect`, falling back to `qrquestion` when it is empty.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())) {
            getSelectString(tikuTiA.tis.get(id).getQrquestion());
        } else {
            getSelectString(tikuTiA.tis.get(id).getQuestionselect());
        }
        if (listString != null && listString.length != 0) {
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
        }
        // Size mapping shared with `noty`: 0 gives 14, 1 gives 16, any other value gives 18.
        if (tikuTiA.sizeState == 0) {
            tv_question.setTextSize(14);
        } else if (tikuTiA.sizeState == 1) {
            tv_question.setTextSize(16);
        } else {
            tv_question.setTextSize(18);
        }
        // `dayState` 0 uses the light text and background colors; any other value uses the dark
        // pair.
        if (tikuTiA.dayState == 0) {
            tv_question.setTextColor(0xff333333);
            view.setBackgroundColor(0xfff6f6f6);
        } else {
            tv_question.setTextColor(0xff818181);
            view.setBackgroundColor(0xff232528);
        }
    }

    // 按<br />拆分选项，解析出每个选项的字母及对应内容
    private void getSelectString(String Str) {
        // Example: "A.Red<br />B.Blue" yields keys {A,B} and bodies {Red,Blue}. With `moreSelect`
        // "B", `listselectkey` becomes {null,"B"}.
        if (Str == null || TextUtils.isEmpty(Str)) return;
        String temp[];
        // Only one separator form is used per string: if "<br />" appears anywhere, "<br/>" is not
        // split as well.
        if (Str.contains("<br />")) {
            temp = Str.split("<br />");
        } else {
            temp = Str.split("<br/>");
        }
        listString = new String[temp.length];
        listkey = new String[temp.length];
        // listselectkey is rebuilt from moreSelect, the saved multi-select picks.
        listselectkey = new String[temp.length];
        for (int i = 0; i < temp.length; i++) {
            // The limit of 2 splits at the first dot only, so "C.3.5 m" gives key C and body "3.5
            // m". An entry with no dot becomes a key with an empty body.
            String str1[] = temp[i].split("\\.", 2);
            listkey[i] = str1[0];
            // A substring test against the concatenated picks.
            listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
            if (str1.length > 1) {
                listString[i] = str1[1];
            } else {
                listString[i] = "";
            }
        }
    }

    @Override
    public void initView() {
        // Looks views up in the `view` inflated by `getLayoutView`, so it must run after that
        // method.
        tv_question = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        listView = (NoScrollListView) view.findViewById(R.id.list_tikuti);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped into view picks up the activity's current `sizeState` and `dayState` here.
        if (isVisibleToUser) {
            noty();
        }
    }

    @Override
    public void noty() {
        // `tv_question` is null until `initView` runs; in that case only the adapter refresh
        // happens.
        if (tv_question != null) {
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }
            if (tikuTiA.dayState == 0) {
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xfff6f6f6);
            } else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Concatenates the non-empty keys in option order, so picks made in any click order give the
     * same string. Example: {"A",null,"","D"} gives "AD"; a null array gives "".
     */
    public String getMoreSelect(String[] listselect) {
        if (listselect == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listselect.length; i++) {
            if (!TextUtils.isEmpty(listselect[i])) sb.append(listselect[i]);
        }
        return sb.toString();
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMoreSelect) {
                    // Toggles the option: a null or empty slot takes its key, and a filled slot is
                    // cleared to "".
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    // The rebuilt string goes to both the record's `user_key` and the question's
                    // user option, so `onResume` restores the picks later.
                    moreSelect = getMoreSelect(listselectkey);
                    tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setUser_key(moreSelect);
                    tikuTiA.tis.get(TikuTiNoSaveF.this.id).setUser_option(moreSelect);
                    // An exact string comparison: state 1 when the answer equals the concatenated
                    // keys, e.g. answer "AC" with A and C picked; otherwise -1.
                    if (tikuTiA.tis.get(TikuTiNoSaveF.this.id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setTi_state(-1);
                    }
                } else {
                    // Single choice stores the key only in the record, not in the question's user
                    // option.
                    tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setUser_key(listkey[position]);
                    if (tikuTiA.tis.get(TikuTiNoSaveF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(TikuTiNoSaveF.this.id).setTi_state(-1);
                    }
                    // Advances only when a next question exists, after a 200 ms delay.
                    if (tikuTiA.tis.size() > TikuTiNoSaveF.this.id + 1)
                        handler.postDelayed(runnable, 200);
                }
                // Redraws the rows so `getView` recolors the letter badges from the new picks.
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

    private void showFindErrorP() {
        View p = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) p.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) p.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) p.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) p.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) p.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) p.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(p);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // Dims the activity while the popup is open. The dismiss listener restores full opacity
        // however the popup closes, including an outside touch.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays 0 when no radio button is checked; otherwise it is 1 to 4, from the first
                // checked button.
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
                String comment = et_comment.getText().toString();
                // An empty comment sends nothing, but the popup still closes.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });
    }

    /**
     * Sets the activity window's alpha: 0.6 when `show` is false, 1.0 when it is true.
     */
    private void ChangeColor(boolean show) {
        Window w = getActivity().getWindow();//得到Window对象
        final WindowManager.LayoutParams lp = w.getAttributes();//得到WindowManager.LayoutParam对象
        //参数为false时窗口变暗
        if (show) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        w.setAttributes(lp);
    }

    private void findError(String comment, int type) {
        // Posts the user id, question id, report type, comment and profession id; a toast appears
        // only when the response reports success.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                BaseEntity entity = JSON.parseObject(data, BaseEntity.class);
                if (entity.isSuccess()) ToastUtil.show(TikuTiNoSaveF.this.getContext(), "提交成功", 0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);
            }
        }).post();
    }

    /**
     * Renders one row per option from the outer fragment's arrays and picks; `select` only
     * supplies the count and is the same `listString` instance.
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
        public View getView(final int index, View arg1, ViewGroup arg2) {
            // Inflates a new row on every call instead of reusing `arg1`.
            View v = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_item_doti_content);
            ILog.d(listselectkey[index] + "--------348----------" + listkey[index] + "*************" + index);
            tv.setText(listString[index]);
            TextView tv_abc = (TextView) v.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[index]);
            // Multi-select rows are highlighted by a substring test on `moreSelect`; single-choice
            // rows by matching the record's `user_key` for this question.
            if (isMoreSelect) {
                if (moreSelect == null) moreSelect = "";
                if (moreSelect.contains(listkey[index])) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if (tikuTiA.dayState == 0) {
                        tv_abc.setTextColor(Color.WHITE);
                    } else {
                        tv_abc.setTextColor(0xff20282f);
                    }
                } else {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_abc.setTextColor(0xff00af6b);
                }
            } else {
                // Any exception while reading the record falls back to the unselected style. A
                // null record leaves the badge in its layout's default style.
                try {
                    if (tikuTiA.record != null) {
                        if (listkey[index].equals(tikuTiA.record.getRecord_tis().get(id).getUser_key())) {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if (tikuTiA.dayState == 0) {
                                tv_abc.setTextColor(Color.WHITE);
                            } else {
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
            if (tikuTiA.dayState == 0) {
                tv.setTextColor(0xff333333);
            } else {
                tv.setTextColor(0xff818181);
            }
            // Option size mapping: 2 gives 18, 0 gives 14, any other value gives 16.
            if (tikuTiA.sizeState == 2) {
                tv.setTextSize(18);
                tv_abc.setTextSize(18);
            } else if (tikuTiA.sizeState == 0) {
                tv.setTextSize(14);
                tv_abc.setTextSize(14);
            } else {
                tv.setTextSize(16);
                tv_abc.setTextSize(16);
            }
            return v;
        }

    }
}
