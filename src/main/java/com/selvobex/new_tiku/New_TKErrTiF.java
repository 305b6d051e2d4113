/*
 * Shows one question page inside a New_TKErrTi host: it renders the text and option list, stores
 * the user's choice, and lets the user send an error report. Arguments supply the position, total
 * count and a Ti object. onResume parses the option string into parallel key and text arrays that
 * OneSelectAdapter draws. Taps write the chosen key and a 1 or -1 state into the host's record
 * entry at this position; a single-choice tap then asks the host's vp to move to the next position
 * after 200 ms. Font size and day/night colours come from the host's sizeState and dayState and
 * are reapplied whenever the page becomes visible.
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
import com.selvobex.dao.RecordTi;
import com.selvobex.dao.Ti;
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
 * 答题界面--试题
 */
public class New_TKErrTiF extends BaseFragment {
    // 各种布局和控件
    private View view;
    private TextView tv_question;
    private NoScrollListView listView;
    private LinearLayout tiku_jiucuo;// 试题纠错

    /**
     * listString, listkey and listselectkey are parallel arrays with one slot per option, rebuilt
     * together by getSelectString. A listselectkey slot holds the option's key while that option
     * is toggled on, and is null or empty otherwise.
     */
    private String[] listString;
    private String[] listkey;
    private String[] listselectkey; //多选题结果的key
    /**
     * Set in onResume. It chooses between the toggle path and the single-pick path in both the
     * adapter and the click listener.
     */
    private boolean isMoreSelect; //是否是多选

    /**
     * Set only when attached to a New_TKErrTi. It is dereferenced for sizeState, dayState, record
     * and vp without null checks, so this fragment assumes that host.
     */
    private New_TKErrTi tikuTiA;
    /**
     * Compared with id + 1 to decide whether a single-choice tap has a later position to advance
     * to.
     */
    private int tisSize;
    private int id; //这个fg是第几道题
    private Ti ti;

    private OneSelectAdapter adapter;
    private PopupWindow findErrorP;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof New_TKErrTi) {
            tikuTiA = (New_TKErrTi) context;
        }


    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tikuti, container, false);
        // getArguments() is used directly, so the fragment must be created with "position",
        // "tisSize" and "ti" in its arguments.
        id = getArguments().getInt("position");
        tisSize = getArguments().getInt("tisSize");
        ti = (Ti) getArguments().getSerializable("ti");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Without a Ti nothing is rendered and adapter stays null, so the list shows no options.
        if (ti != null) {
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>[" + ti.getName() + "]</font>" + ti.getQuestion()));
            // Only question type 2 takes the multi-select path; every other type is handled as
            // single choice.
            isMoreSelect = (ti.getQuestiontype() == 2);
            moreSelect = ti.getUser_option();  //多选的选择结果

            // Options are read from questionselect, falling back to qrquestion when that is null
            // or empty.
            if (TextUtils.isEmpty(ti.getQuestionselect())) {
                getSelectString(ti.getQrquestion());  //处理选项结果
            } else {
                getSelectString(ti.getQuestionselect());
            }
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            // sizeState 0 maps to 14sp and 1 maps to 16sp; any other value gives 18sp.
            if (tikuTiA.sizeState == 0) {
                tv_question.setTextSize(14);
            } else if (tikuTiA.sizeState == 1) {
                tv_question.setTextSize(16);
            } else {
                tv_question.setTextSize(18);
            }
            // dayState 0 selects the light palette; any other value selects the dark one.
            if (tikuTiA.dayState == 0) {
                tv_question.setTextColor(0xff333333);
                view.setBackgroundColor(0xfff6f6f6);
            } else {
                tv_question.setTextColor(0xff818181);
                view.setBackgroundColor(0xff232528);
            }
        }
    }

    //返回的结构：A.以上都不是<br /> B.用水灭火<br /> C.一方有责<br /> D.责任该由自己负
    private void getSelectString(String selectString) {
        // Entries are split on "<br />" and then on the first dot. For "A.1.5米<br />B.2米" this
        // yields keys A and B with texts 1.5米 and 2米; the limit of 2 keeps later dots inside the
        // text.
        String[] temp = selectString.split("<br />");
        listString = new String[temp.length];
        listkey = new String[temp.length];
        // The multi-select toggle state is rebuilt here from moreSelect, which comes from
        // ti.getUser_option().
        listselectkey = new String[temp.length];
        for (int i = 0; i < temp.length; i++) {
            String[] temp1 = temp[i].split("\\.", 2); //最多两个
            listkey[i] = temp1[0];
            // This is a substring test: with moreSelect "ACD", the keys A, C and D start toggled
            // on and B stays null.
            if (moreSelect != null && moreSelect.contains(listkey[i])) {
                listselectkey[i] = listkey[i];
            }
            // An entry without a dot keeps the whole entry as its key and gets empty text.
            if (temp1.length > 1) {
                listString[i] = temp1[1];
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
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplying when the page becomes visible lets a size or theme change made on the host
        // reach pages that were already built.
        if (isVisibleToUser) {
            noty();
        }
    }

    @Override
    public void noty() {
        // setUserVisibleHint can be called before the views are found, so they are only styled
        // once tv_question exists.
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
     * 选项adapter
     */
    class OneSelectAdapter extends BaseAdapter {
        Context context;
        String[] select;

        public OneSelectAdapter(String[] select, Context context) {
            this.select = select;
            this.context = context;
        }

        @Override
        public int getCount() {
            // select is the same listString array passed in by onResume, so the count matches
            // listkey.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so every badge and text style below is set
            // explicitly for each row.
            View postion = View.inflate(context, R.layout.item_tikuti_doti, null);
            TextView tv_content = (TextView) postion.findViewById(R.id.tv_item_doti_content);
            tv_content.setText(listString[position]);

            TextView tv_abc = (TextView) postion.findViewById(R.id.tv_item_doti_abc);
            tv_abc.setText(listkey[position]);

            if (isMoreSelect) {
                // A null from getUser_option is turned into "" here so the contains test can run.
                if (moreSelect == null) {
                    moreSelect = "";
                }
                ILog.d(moreSelect + "--duoxuan__" + listkey[position]);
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
                try {
                    // Single choice highlights the option whose key equals the user_key stored at
                    // index id in the host's record. If record is null, the badge keeps the
                    // layout's default styling.
                    if (tikuTiA.record != null) {
                        if (listkey[position].equals(tikuTiA.record.getRecord_tis().get(id).getUser_key())) {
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

            // The option rows map sizeState 2 to 18sp and 0 to 14sp; any other value gives 16sp.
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

            return postion;
        }
    }

    private String moreSelect = "";
    /**
     * handler and runnable carry the delayed move to the next position after a single-choice
     * answer.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tikuTiA.vp.setCurrentItem(id + 1);
        }
    };

    /**
     * 把字符串数组拼接成字符串，多选题字符串结果，如ABCD
     */
    public String getMoreSelect(String[] select) {
        // Joins the non-empty keys in option order. With keys A to D and only B and D toggled, the
        // result is "BD"; a null array or no toggles gives "".
        if (select == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < select.length; i++) {
            if (!TextUtils.isEmpty(select[i])) {
                sb.append(select[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public void addOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isMoreSelect) {
                    // Tapping an option flips its slot between its key and "", so a second tap
                    // clears it.
                    if (TextUtils.isEmpty(listselectkey[position])) {
                        listselectkey[position] = listkey[position];
                    } else {
                        listselectkey[position] = "";
                    }
                    // Because the check below uses equals, the state is 1 only when the toggled
                    // keys, joined in option order, exactly match questionanswer.
                    moreSelect = getMoreSelect(listselectkey);
                    // The string goes both to the host's record entry and back into the Ti object,
                    // so onResume restores the same toggles if the view is rebuilt.
                    tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setUser_key(moreSelect);
                    ti.setUser_option(moreSelect);
                    if (ti.getQuestionanswer().equals(moreSelect)) {
                        tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setTi_state(-1);
                    }
                } else {
                    // A single pick overwrites user_key and is scored immediately with 1 for a
                    // match and -1 otherwise.
                    tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setUser_key(listkey[position]);
                    if (ti.getQuestionanswer().equals(listkey[position])) {
                        tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setTi_state(1);
                    } else {
                        tikuTiA.record.getRecord_tis().get(New_TKErrTiF.this.id).setTi_state(-1);
                    }

                    // The page advances only when a later position exists. With tisSize 5, a tap
                    // at id 3 moves to 4, while a tap at id 4 stays put.
                    if (tisSize > (New_TKErrTiF.this.id + 1)) {
                        handler.postDelayed(runnable, 200);
                    }
                }

                // This redraws the badges so the new selection shows at once.
                adapter.notifyDataSetChanged();

            }
        });

        //试题纠错
        tiku_jiucuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFindErrorP();
            }
        });

    }

    private void showFindErrorP() {
        View v = View.inflate(getContext(), R.layout.pop_tiku_finderror, null);
        TextView tv_send = (TextView) v.findViewById(R.id.tv_tiku_finderror_send);
        EditText et_comment = (EditText) v.findViewById(R.id.et_tiku_finderror_comment);
        RadioButton rb1 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_1);
        RadioButton rb2 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_2);
        RadioButton rb3 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_3);
        RadioButton rb4 = (RadioButton) v.findViewById(R.id.rb_tiku_finderror_4);

        // The popup is rebuilt on every tap of the report button. Focusable and outside-touchable
        // let a tap outside it or the back key close it.
        findErrorP = new PopupWindow(getContext());
        findErrorP.setContentView(v);
        findErrorP.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        findErrorP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        findErrorP.setOutsideTouchable(true);//设置外部可点击
        findErrorP.setFocusable(true);

        // The activity window is dimmed while the popup is shown. The dismiss listener restores
        // it, so closing by an outside tap or by the send button both undo the dim.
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
        // The popup is anchored to tv_question's window and pinned to the bottom edge.
        findErrorP.showAtLocation(tv_question, Gravity.BOTTOM, 0, 0);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first checked radio button sets type 1 to 4; with none checked, type stays
                // 0.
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
     * 弹出Popupwindow时，背景变半透明
     *
     * @param bool true 恢复不透明，false 变半透明
     */
    private void ChangeColor(boolean bool) {
        // Changing lp.alpha dims or restores the whole activity window, not just this fragment's
        // view.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (bool) {
            lp.alpha = 1.0f;
        } else {
            lp.alpha = 0.6f;
        }
        window.setAttributes(lp);
    }

    /**
     * 试题纠错
     *
     * @param _comment 纠错内容
     * @param type     纠错类型，未选择时为0
     */
    private void findError(String _comment, int type) {
        // The report carries the user id, this Ti's id, the type, the comment text and the stored
        // profession id.
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("questionid", ti.getId());
        params.put("type", type);
        params.put("_con", _comment);
        params.put("professionid", SPManager.getTKProfessionId(getContext()));
        HH http = HH.init(Address.TKFINDERROR, params);
        // A toast is shown only when the parsed BaseEntity reports success; an unsuccessful body
        // shows nothing.
        http.call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String json1) {
                BaseEntity baseEntity = JSON.parseObject(json1, BaseEntity.class);
                if (baseEntity.isSuccess()) {
                    ToastUtil.show(New_TKErrTiF.this.getContext(), "提交成功", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }
}
