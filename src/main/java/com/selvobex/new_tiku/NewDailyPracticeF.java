/*
 * Shows one question from the host activity's list in a pager page and records the user's answer
 * into that activity's shared state. The page's index comes from the "position" argument and
 * selects both tikuTiA.tis and tikuTiA.record.getRecord_tis(). onResume splits the option string
 * into three parallel arrays that the click listener and the adapter both read. A click writes the
 * chosen key or keys into the record, compares them with the question's answer to set ti_state to
 * 1 or -1, and for single choice moves the pager on after 200 ms. A popup lets the user post an
 * error report for the question to the server.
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
import android.widget.Toast;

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

public class NewDailyPracticeF extends BaseFragment {

    private TextView tv_question;
    /**
     * Parallel arrays, all of one length and rebuilt by getSelectString: at index i, listString
     * holds option text, listkey the option letter, and listselectkey the letter when it is chosen
     * in multi-select mode (null or "" otherwise).
     */
    private String[] listString;
    private String[] listkey;
    private String[] listselectkey;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;

    /**
     * Index of this question in both tikuTiA.tis and the record's question list, read from the
     * "position" argument.
     */
    private int id;
    private TiKuNewDailyPractice tikuTiA;
    private View view;
    private LinearLayout tiku_jiucuo;
    private PopupWindow findErrorP;
    /**
     * True when the question's type is 2; it switches both the click handling and the row
     * highlighting to multi-select.
     */
    private boolean isMoreSelect;
    /**
     * Chosen keys joined in option order, such as "AC"; getView highlights any row whose key
     * appears in it.
     */
    private String moreSelect = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tikuTiA stays null for any other host, and the methods below use it without a null
        // check.
        if (context instanceof TiKuNewDailyPractice) {
            tikuTiA = (TiKuNewDailyPractice) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.f_tikuti, container, false);
        // Bundle.getInt returns 0 when "position" is absent, so such a page would show the first
        // question.
        id = getArguments().getInt("position");

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        ILog.d("-----TIkuNOSaveF---------63-------" + tikuTiA.tis);

        // Returning here leaves adapter null, which noty checks before refreshing.
        if (tikuTiA.tis == null || tikuTiA.tis.size() == 0) {
            return;
        }
        // The question name is drawn in green inside brackets ahead of the question text, and both
        // go through Html.fromHtml, so any markup in the text is rendered.
        tv_question.setText(Html.fromHtml("<font color=" + "#00AF6B" + ">" + "[" + tikuTiA.tis.get(id).getName() + "]" + "</font>" + tikuTiA.tis.get(id).getQuestion()));
        //多选
        isMoreSelect = tikuTiA.tis.get(id).getQuestiontype() == 2;
        // The saved answer is read again on every resume; getView marks earlier picks as chosen
        // from it, and the toggle state below is rebuilt from it after getSelectString.
        moreSelect = tikuTiA.tis.get(id).getUser_option();
        // The option string is taken from questionselect, or from qrquestion when that is empty;
        // with neither, the method returns before the arrays and adapter are built.
        if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQuestionselect())) {
            if (TextUtils.isEmpty(tikuTiA.tis.get(id).getQrquestion())) {
                return;
            }
            getSelectString(tikuTiA.tis.get(id).getQrquestion());
        } else {
            getSelectString(tikuTiA.tis.get(id).getQuestionselect());
        }
        // Restores multi-select picks from the saved string: with saved "AC" and keys A, B, C, D,
        // listselectkey becomes A, null, C, null, so the next toggle continues from the saved
        // state.
        if (isMoreSelect && moreSelect != null) {
            for (int i = 0; i < listkey.length; i++) {
                if (moreSelect.contains(listkey[i])) {
                    listselectkey[i] = listkey[i];
                }
            }
        }
        ILog.d("*****************101************" + listString.length + "*********");
        // A new adapter is built on every resume; its rows read the fragment's current arrays.
        adapter = new OneSelectAdapter(listString, getActivity());
        listView.setAdapter(adapter);
        // sizeState 0, 1 and any other value give 14, 16 and 18 sp; dayState 0 selects the light
        // colours and any other value the dark ones.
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

    private void getSelectString(String question) {
        // Options are separated by "<br />" when that form occurs, and by "<br/>" otherwise.
        String[] strings = question.contains("<br />") ? question.split("<br />") : question.split("<br/>");
        listString = new String[strings.length];
        listkey = new String[strings.length];
        listselectkey = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // Each option splits only at its first period, so "A.Apple" gives key "A" and text
            // "Apple", and "B.3.5 kg" keeps "3.5 kg" whole. An option without a period becomes a
            // key with empty text.
            String[] s = strings[i].split("\\.", 2);
            listkey[i] = s[0];
            if (s.length > 1) {
                listString[i] = s[1];
            } else {
                listString[i] = "";
            }
        }

    }

    @Override
    public void initView() {
        tv_question = (TextView) view.findViewById(R.id.tv_tikuti_ti);
        listView = view.findViewById(R.id.list_tikuti);
        tiku_jiucuo = (LinearLayout) view.findViewById(R.id.tiku_jiucuo);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible, the current text size and day or night colours are
        // applied again.
        if (isVisibleToUser) {
            noty();
        }
    }

    @Override
    public void noty() {
        // tv_question is still null before initView has run, so styling is skipped until then.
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
     * Joins the non-empty entries in index order, so picking C and then A gives "AC", not "CA". A
     * null array gives "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i])) {
                sb.append(listselectkey[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
                // Multi-select: a click toggles that option's key, and the joined result is stored
                // both in the record and in the question's user_option, which onResume reads back.
                if (isMoreSelect) {
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    moreSelect = getMoreSelect(listselectkey);
                    tikuTiA.record.getRecord_tis().get(id).setUser_key(moreSelect);
                    tikuTiA.tis.get(id).setUser_option(moreSelect);
                    // The answer must match exactly, letters and order, so "AC" counts as correct
                    // only when questionanswer is "AC". Every toggle re-grades, and clearing all
                    // picks grades "".
                    if (tikuTiA.tis.get(id).getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                } else {
                    // Single choice stores the key only in the record, and getView reads it from
                    // there to highlight the row.
                    tikuTiA.record.getRecord_tis().get(id).setUser_key(listkey[position]);

                    if (tikuTiA.tis.get(id).getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(id).setTi_state(-1);
                    }
                    // The move happens only when a next question exists, and it runs 200 ms after
                    // the adapter refresh below.
                    if (tikuTiA.tis.size() > id + 1)
                        handler.postDelayed(runnable, 200);
                }
                // Redraws every row so the highlight follows the new answer.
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

    private void showFindErrorP() {
        View inflate = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_tiku_finderror_send = inflate.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_tiku_finderror_comment = inflate.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb_tiku_finderror_1 = inflate.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb_tiku_finderror_2 = inflate.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb_tiku_finderror_3 = inflate.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb_tiku_finderror_4 = inflate.findViewById(R.id.rb_tiku_finderror_4);

        // A new popup is built on each tap of the correction button.
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(inflate);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focus lets the comment field receive typing, and with outside touch enabled, a tap
        // outside the popup dismisses it.
        findErrorP.setOutsideTouchable(true);
        findErrorP.setFocusable(true);
        // The window is dimmed while the popup shows, and the dismiss listener restores full
        // opacity however the popup closes.
        ChangeColor(false);
        findErrorP.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeColor(true);
            }
        });
        // 设置背景色(透明)
        findErrorP.setBackgroundDrawable(new BitmapDrawable());
        findErrorP.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The later call replaces the earlier one, so adjust-resize is the soft-input mode in
        // effect.
        findErrorP.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // tv_question supplies only the window to attach to; the popup sits at the bottom of that
        // window.
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);
        tv_tiku_finderror_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The type is 1 to 4 from the first checked radio button, or 0 when none is
				// checked.
				int type=0;
				if (rb_tiku_finderror_1.isChecked()){
					type=1;
				}else if (rb_tiku_finderror_2.isChecked()){
                    type=2;
                }else  if (rb_tiku_finderror_3.isChecked()){
                    type=3;
                }else  if (rb_tiku_finderror_4.isChecked()){
                    type=4;
                }
                String comment = et_tiku_finderror_comment.getText().toString();
                // A report is sent only with a non-empty comment, but the popup closes in either
                // case.
                if (!TextUtils.isEmpty(comment)){
                    findError(comment,type);
                }

				findErrorP.dismiss();
            }
        });
    }

    private void ChangeColor(boolean isClosePop) {
        // The alpha applies to the whole activity window: 0.6 while the popup is open, 1 after it
        // closes.
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (isClosePop) {
            layoutParams.alpha = 1f;
        } else {
            layoutParams.alpha = 0.6f;
        }
        window.setAttributes(layoutParams);
    }
	
	private void findError(String comment,int type) {
        RequestParams params = new RequestParams();
        // Sends the user id, the question's id, the error type, the comment and the profession id
        // as POST parameters.
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", tikuTiA.tis.get(id).getId());
        params.put("type", type);
        params.put("_con", comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH.init(Address.TKFINDERROR, params).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String responseStr) {
                // The response body is parsed as a BaseEntity, and a success flag shows a
                // confirmation toast; otherwise nothing is shown.
                BaseEntity baseEntity = JSON.parseObject(responseStr, BaseEntity.class);
                if (baseEntity.isSuccess()) {
					ToastUtil.show(NewDailyPracticeF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
	}
	
    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so the
     * runnable runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 跳到下一题
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    /**
     * Rows are built straight from the fragment's listString, listkey and selection state; getItem
     * and getItemId return fixed placeholders.
     */
    class OneSelectAdapter extends BaseAdapter {
        String[] select;
        Context context;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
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
        public int getCount() {
            return select.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // Each call inflates a fresh row, so no styling carries over from a recycled view.
            view = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView content = view.findViewById(R.id.tv_item_doti_content);

            ILog.d(listselectkey[position] + "--------348----------" + listkey[position] + "*************" + position);
            content.setText(listString[position]);
            final TextView select = view.findViewById(R.id.tv_item_doti_abc);

            select.setText(listkey[position]);
            //多选
            if (isMoreSelect) {
                // moreSelect can be null when the question has no saved answer; it is set to ""
                // before contains is called.
                if (moreSelect == null) {
                    moreSelect = "";
                }
                if (moreSelect.contains(listkey[position])) {
                    select.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                    if (tikuTiA.dayState == 0) {
                        select.setTextColor(0xffffffff);
                    } else {
                        select.setTextColor(0xff20282f);
                    }
                } else {
                    select.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                    select.setTextColor(0xff00AF6B);
                }
            } else {
                try {
                    // With a null record neither style is set, and the row keeps its layout's
                    // default look.
                    if (tikuTiA.record != null) {
                        if (listkey[position].equals(tikuTiA.record.getRecord_tis().get(id).getUser_key())) {
                            select.setBackgroundResource(R.drawable.shape_tiku_select_y);
                            if (tikuTiA.dayState == 0) {
                                select.setTextColor(0xffffffff);
                            } else {
                                select.setTextColor(0xff20282f);
                            }
                        } else {
                            select.setBackgroundResource(R.drawable.shape_tiku_select_n);
                            select.setTextColor(0xff00AF6B);
                        }
                    }
                } catch (Exception e) {
                    select.setBackgroundResource(R.drawable.shape_tiku_select_n);
                    select.setTextColor(0xff00AF6B);
                }

            }

            if (tikuTiA.dayState == 0) {
                content.setTextColor(0xff333333);
            } else {
                content.setTextColor(0xff818181);
            }
            // Rows map sizeState 2 to 18 sp and 0 to 14 sp, and any other value to 16 sp.
            if (tikuTiA.sizeState == 2) {
                content.setTextSize(18);
                select.setTextSize(18);
            } else if (tikuTiA.sizeState == 0) {
                content.setTextSize(14);
                select.setTextSize(14);
            } else {
                content.setTextSize(16);
                select.setTextSize(16);
            }

            return view;
        }

    }
}
