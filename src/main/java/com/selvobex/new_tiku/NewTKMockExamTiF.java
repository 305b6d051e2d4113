/*
 * Shows one mock-exam question, taken by index from the host activity's shared list tis, and
 * records the user's answer in the host's record. On resume it splits the option text into keys
 * and labels, restores any saved multi-select answer, and binds an adapter whose rows highlight
 * the chosen keys. Each tap writes the key and a state of 1 (matches questionanswer) or -1
 * (differs) into record; a single-choice tap also moves the host's pager forward after 200 ms.
 * Text size and day/night colours follow the host's sizeState and dayState, and are reapplied
 * whenever the page becomes visible. An error-report popup dims the window and posts a comment
 * with a type to the server.
 */
package com.selvobex.new_tiku;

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
import com.selvobex.dao.RecordTi;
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

public class NewTKMockExamTiF extends BaseFragment {

    private TextView tv_question;
    private NoScrollListView listView;

    private View view;

    /**
     * 题目数据源
     */
    private String[] listString;
    /**
     * Option keys, the text before the first dot of each option line, kept parallel to listString
     * by index.
     */
    private String[] listkey;
    /**
     * One slot per option: the key when selected, otherwise null or "". getMoreSelect joins the
     * filled slots into the answer string.
     */
    private String[] listselectkey;
    /**
     * Joined multi-select answer, e.g. "AC". It is loaded from the question's user_option on
     * resume and rewritten on each tap.
     */
    private String moreSelect = "";

    /**
     * 是不是多选
     */
    private boolean isMoreSelect;
    private LinearLayout tiku_jiucuo;
    /**
     * 获取题目位置
     */
    private int id;

    /**
     * Host activity whose tis, record, vp, sizeState and dayState this fragment reads and writes.
     * It is assigned only when the attaching context is that activity type.
     */
    private NewTKMockExamTiA tikuTiA;

    /**
     * Rebuilt on each resume. noty and item taps only refresh it when it is non-null.
     */
    private OneSelectAdapter adapter;
    /**
     * 纠错pop
     */
    private PopupWindow findErrorP;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewTKMockExamTiA) {
            tikuTiA = (NewTKMockExamTiA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tikuti, container, false);
        // The same index selects the question in tis and its entry in record.getRecord_tis(), so
        // both lists must line up by position.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ILog.d("-----TIkuNOSaveF---------63-------" + tikuTiA.tis);
        if (tikuTiA.tis != null) {
            if (tikuTiA.tis.size() != 0) {
                // The question name is shown in green brackets before the question text, and the
                // whole string is parsed as HTML.
                tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + tikuTiA.tis.get(id).getName() + "]</font>" + tikuTiA.tis.get(id).getQuestion()));
                // Question type 2 switches taps and highlighting to toggle mode; any other type is
                // handled as a single choice.
                if (tikuTiA.tis.get(id).getQuestiontype() == 2) {
                    isMoreSelect = true;
                } else {
                    isMoreSelect = false;
                }
                // moreSelect must be set before getSelectString runs, because that method prefills
                // listselectkey from it.
                moreSelect = tikuTiA.tis.get(id).getUser_option();
                // Options come from questionselect, and qrquestion is used only when
                // questionselect is null or empty.
                if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())) {
                    getSelectString(tikuTiA.tis.get(id).getQrquestion());
                } else {
                    getSelectString(tikuTiA.tis.get(id).getQuestionselect());
                }
                ILog.d("*****************101************" + listString.length + "*********");
                // The adapter is rebuilt on every resume; listselectkey is rebuilt from moreSelect.
                adapter = new OneSelectAdapter(listString, getActivity());
                listView.setAdapter(adapter);

                // Size mapping: 0 gives 14sp, 1 gives 16sp and any other value 18sp. noty and the
                // adapter use the same mapping.
                if (tikuTiA.sizeState == 0) {
                    tv_question.setTextSize(14);
                } else if (tikuTiA.sizeState == 1) {
                    tv_question.setTextSize(16);
                } else {
                    tv_question.setTextSize(18);
                }

                // A dayState of 0 gives dark text on a light background; any other value gives
                // grey text on a dark background.
                if (tikuTiA.dayState == 0) {
                    tv_question.setTextColor(0xff333333);
                    view.setBackgroundColor(0xfff6f6f6);

                } else {
                    tv_question.setTextColor(0xff818181);
                    view.setBackgroundColor(0xff232528);

                }
            }
        }
    }

    /**
     * Splits the option block on "<br />" when present, otherwise on "<br/>", then cuts each piece
     * at its first dot. For example, "A.foo<br />B.bar" gives keys A and B with labels foo and
     * bar. A piece with no dot becomes a key with the label "". With moreSelect "AC", the A slot
     * is prefilled because the check is a substring test.
     */
    private void getSelectString(String sString) {
        String[] strings;
        if (sString.contains("<br />")) {
            strings = sString.split("<br />");
        } else {
            strings = sString.split("<br/>");
        }
        listString = new String[strings.length];
        listkey = new String[strings.length];
        // Holds the keys of the saved answer (moreSelect), so a tap toggles on from them.
        listselectkey = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            String selectString = strings[i];
            // The limit of 2 keeps later dots in the label, so "B.3.5 kg" gives the key "B" and
            // the label "3.5 kg".
            String[] singleSelect = selectString.split("\\.", 2);
            listkey[i] = singleSelect[0];
            listselectkey[i] = moreSelect != null && moreSelect.contains(listkey[i]) ? listkey[i] : null;
            if (singleSelect.length > 1) {
                listString[i] = singleSelect[1];
            } else {
                listString[i] = "";
            }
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
        // The pager calls this hint as pages change. Restyling on each show picks up size or
        // colour settings changed while another page was current.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            noty();
        }
    }

    @Override
    public void noty() {
        // This can run before initView has found the views, so styling is skipped until
        // tv_question exists.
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
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取已选的多选题key
     *
     * @param str_select 选项的数组
     * @return 拼接好的多选所选择的key
     */
    public String getMoreSelect(String[] str_select) {
        // Joins the non-empty slots in option order. For example, {"A", "", "C", null} gives "AC".
        if (str_select == null) return "";
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < str_select.length; i++) {
            if (!TextUtils.isEmpty(str_select[i])) {
                s.append(str_select[i]);
            }
        }
        return s.toString();
    }

    @Override
    public void addOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle mode: an empty or null slot takes the key, and a filled one is cleared to
                // "", which getMoreSelect skips.
                if (isMoreSelect) {
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    moreSelect = getMoreSelect(listselectkey);
                    // The answer is written to both record and tis. onResume rebuilds the
                    // selection from tis's user_option, and record keeps the key and state.
                    tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setUser_key(moreSelect);
                    tikuTiA.tis.get(NewTKMockExamTiF.this.id).setUser_option(moreSelect);

                    // The check is plain string equality, so it passes only when questionanswer
                    // lists the keys in the same order getMoreSelect builds them. For example,
                    // "AC" matches but "CA" does not.
                    if (tikuTiA.tis.get(NewTKMockExamTiF.this.id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setTi_state(-1);
                    }

                } else {
                    // Single choice writes only record's user_key. The adapter reads that same
                    // field back to highlight the row.
                    tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setUser_key(listkey[position]);
                    if (tikuTiA.tis.get(NewTKMockExamTiF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setTi_state(1);

                    } else {
                        tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).setTi_state(-1);

                    }
                    // The pager advances only when a next question exists. With 10 questions, a
                    // tap on index 9 stays put.
                    if (tikuTiA.tis.size() > NewTKMockExamTiF.this.id + 1) {
                        handler.postDelayed(runnable, 200);
                    }
                }

                // Redraws the rows so the new selection shows at once.
                adapter.notifyDataSetChanged();
            }
        });
        tiku_jiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindErrorP();
            }
        });
    }


    /**
     * Posts the delayed page change, so the highlight is visible briefly before the pager moves.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Uses the fragment's question index, so the pager goes to the page after this
            // question.
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    /**
     * 展示纠错的pop
     */
    private void showFindErrorP() {
        // A new popup and content view are built on every open.
        View p_view = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) p_view.findViewById(R.id.tv_tiku_finderror_send);
        final EditText et_comment = (EditText) p_view.findViewById(R.id.et_tiku_finderror_comment);
        final RadioButton rb1 = (RadioButton) p_view.findViewById(R.id.rb_tiku_finderror_1);
        final RadioButton rb2 = (RadioButton) p_view.findViewById(R.id.rb_tiku_finderror_2);
        final RadioButton rb3 = (RadioButton) p_view.findViewById(R.id.rb_tiku_finderror_3);
        final RadioButton rb4 = (RadioButton) p_view.findViewById(R.id.rb_tiku_finderror_4);
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(p_view);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch plus focus let the EditText take keyboard input and let a tap outside
        // close the popup.
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);

        // The window is dimmed while the popup is open, and the dismiss listener restores it
        // however the popup closes.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        findErrorP.setBackgroundDrawable(new BitmapDrawable());

        // setSoftInputMode keeps a single mode, so the adjust-resize set on the next line is the
        // one that stays.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findErrorP.showAtLocation(tv_question,
                Gravity.BOTTOM, 0, 0);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type stays 0 when no radio button is checked; otherwise it is 1 to 4 for the
                // first checked button.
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
                // An empty comment sends nothing, but the popup is still dismissed.
                if (!TextUtils.isEmpty(comment)) {
                    findError(comment, type);
                }
                findErrorP.dismiss();
            }
        });

    }

    /**
     * 背景变暗
     */
    private void ChangeColor(boolean isBlack) {
        // The window alpha is set to 1.0 when isBlack is true and to 0.6 when it is false.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (isBlack) {
            attributes.alpha = 1.0f;
        } else {
            attributes.alpha = 0.6f;
        }
        window.setAttributes(attributes);
    }

    /**
     * @param comment 错误描述
     * @param type    错误类型
     */
    private void findError(String comment, int type) {
        // Posts the user id, question id, type, comment and profession id. A success response
        // shows a toast; failures go to the base handler only.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params)
                .call(new EntityHttpResponseHandler(getContext()) {
                    @Override
                    public void callBack(String responseBody) {
                        BaseEntity baseEntity = JSON.parseObject(responseBody, BaseEntity.class);
                        if (baseEntity.isSuccess()) {
                            ToastUtil.show(NewTKMockExamTiF.this.getContext(), "提交成功", 0);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                    }
                }).post();

    }


    /**
     * Renders the option rows from the fragment's listkey and listString. The select array only
     * sets the row count.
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
            // No item object or stable id is provided; rows are known only by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, without using convertView.
            View inflate = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_item_doti_content);
            ILog.d(listselectkey[position] + "--------348----------" + listkey[position] + "*************" + position);
            tv_content.setText(listString[position]);
            TextView tv_abc = (TextView) inflate.findViewById(R.id.tv_item_doti_abc);

            tv_abc.setText(listkey[position]);
            if (isMoreSelect) {
                // moreSelect can be null when the saved user_option was null, so it is set to ""
                // before the substring test.
                if (moreSelect == null) {
                    moreSelect = "";
                }
                if (moreSelect.contains(listkey[position])) {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if (tikuTiA.dayState == 0) {
                        tv_abc.setTextColor(0xffffffff);
                    } else {
                        tv_abc.setTextColor(0xff20282f);

                    }
                } else {
                    tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    tv_abc.setTextColor(0xff00af6b);
                }
            } else {
                // Any exception while reading the saved key, such as a short record list, falls
                // back to the unselected style. When record is null, the row keeps its layout's
                // default look.
                try {
                    if (tikuTiA.record != null) {
                        if (listkey[position].equals(tikuTiA.record.getRecord_tis().get(NewTKMockExamTiF.this.id).getUser_key())) {
                            tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if (tikuTiA.dayState == 0) {
                                tv_abc.setTextColor(0xffffffff);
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
                tv_content.setTextColor(0xff333333);
            } else {
                tv_content.setTextColor(0xff818181);

            }

            // Same size mapping as the question text, with the options and their key badges sized
            // together.
            if (tikuTiA.sizeState == 2) {
                tv_content.setTextSize(18);
                tv_abc.setTextSize(18);
            } else if (tikuTiA.sizeState == 0) {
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
