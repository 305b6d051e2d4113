/*
 * Shows one question from the host activity's list, lets the user pick an answer, then reveals the
 * correct answer and the written analysis. The "position" argument picks the question. On each
 * resume, its options are parsed into three parallel arrays (keys, option texts, selection marks)
 * and a fresh adapter is bound. Single-choice questions are graded on the first row tap.
 * Multi-choice questions collect toggled keys into selectStr and are graded by the confirm button.
 * Grading writes the chosen key into the question's error row through the host's DAO, and isSe
 * then locks the list and switches the adapter to right and wrong marks.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.dao.ErrorTi;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.NoScrollListView;

/**
 * 解析
 *
 */
public class TikuErrorF extends BaseFragment {
    private View view;
    /**
     * Set only when the host is TikuErrorA; the rest of the fragment reads questions, error rows
     * and the DAO through it.
     */
    private TikuErrorA tikuA;
    private TextView tv_question, tv_analys, tv_video, tv_sure, tv_world, tv_answer;
    private View view_video, view_world;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    /**
     * Parallel arrays with one slot per option: listString holds the option text, listkey the key
     * before the first dot, and listselectkey the key when picked in multi-select mode, or null or
     * "" otherwise.
     */
    private String[] listString, listkey, listselectkey;
    /**
     * Index into tikuA.tis, read from the "position" argument; tikuA.errorTiOf gives its error row.
     */
    private int id;
    /**
     * Picked keys joined in option order, e.g. "AC"; for single choice it is the one key tapped.
     * Grading compares it by exact equality with the stored answer.
     */
    private String selectStr = "";
    private TextView Text_yuyinjiexi;
    private View tiku_jiucuo;
    private LinearLayout ll_anayls;
    private boolean isMoreSelect;//是否多选
    /**
     * Once true, row taps are ignored and the adapter draws correct and wrong marks.
     */
    private boolean isSe;//是否已作答

    public TikuErrorF() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TikuErrorA) {
            tikuA = (TikuErrorA) context;
        }
    }


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_tiku_analysis, container, false);
        // getArguments must carry "position"; a fragment created without arguments fails here.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void initView() {
        tv_question = view.findViewById(R.id.tv_tikuanalys_ti);
        tv_analys = view.findViewById(R.id.tv_tikuanalys_analys);
        tv_video = view.findViewById(R.id.tv_tikuanalys_video);
        tv_sure = view.findViewById(R.id.tv_tikuanalys_sure);
        tv_world = view.findViewById(R.id.tv_tikuanalys_world);
        tv_answer = view.findViewById(R.id.tv_tikuanalys_answer);
        view_video = view.findViewById(R.id.view_tikuanalys_video);
        view_world = view.findViewById(R.id.view_tikuanalys_world);
        listView = view.findViewById(R.id.list_tikuanalys);
        ll_anayls = view.findViewById(R.id.ll_tiku_analys);
        // The answer line and the analysis stay hidden until the question is graded; initViewData
        // sets them again on each resume.
        tv_answer.setVisibility(View.INVISIBLE);
        ll_anayls.setVisibility(View.INVISIBLE);
        Text_yuyinjiexi = view.findViewById(R.id.Text_yuyinjiexi);
        tiku_jiucuo = view.findViewById(R.id.tiku_jiucuo);
        Text_yuyinjiexi.setVisibility(View.GONE);
        tiku_jiucuo.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and rebuilds the adapter from the question text; isSe and selectStr
        // are kept, and listselectkey is rebuilt from selectStr.
        initViewData();
    }

    public void initViewData() {
        try {
            // Prefixes the question with its bracketed name in the same green used for correct
            // marks.
            tv_question.setText(Html.fromHtml("<font color=#00AF6B>" + "[" + tikuA.tis.get(id).getName() + "]</font>" + tikuA.tis.get(id).getQuestion()));
            // Question type 2 is treated as multi-select, which needs the confirm button; every
            // other type is graded on the first tap.
            isMoreSelect = tikuA.tis.get(id).getQuestiontype() == 2;
            if (isMoreSelect)
                tv_sure.setVisibility(View.VISIBLE);
            else
                tv_sure.setVisibility(View.INVISIBLE);
            if (isSe) {
                tv_answer.setVisibility(View.VISIBLE);
                ll_anayls.setVisibility(View.VISIBLE);
            } else {
                tv_answer.setVisibility(View.INVISIBLE);
                ll_anayls.setVisibility(View.GONE);
            }
            // Options come from questionselect, falling back to qrquestion when it is empty.
            if (TextUtils.isEmpty(tikuA.tis.get(id).getQuestionselect()))
                getSelectString(tikuA.tis.get(id).getQrquestion());
            else
                getSelectString(tikuA.tis.get(id).getQuestionselect());
            adapter = new OneSelectAdapter(listString, getActivity());
            listView.setAdapter(adapter);
            tv_analys.setText(Html.fromHtml("" + tikuA.tis.get(id).getQuestiondescribe()));
        } catch (Exception e) {
            tikuA.finish();
        }
    }

    /**
     * Splits the option block on "<br />" and each option on its first dot only. Example: "A.1.5
     * m<br />B.2 m" gives keys {A, B} and texts {"1.5 m", "2 m"}. An option with no dot becomes a
     * key with empty text.
     */
    private void getSelectString(String stringexpr) {
        String[] strings = stringexpr.split("<br />");
        listString = new String[strings.length];
        // The selection array is rebuilt from selectStr, so multi-select picks made before a
        // resume stay chosen.
        listselectkey = new String[strings.length];
        listkey = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            String[] strs = strings[i].split("\\.", 2);
            listkey[i] = strs[0];
            // This is a substring test: with selectStr "AC", options A and C come back marked.
            listselectkey[i] = selectStr.contains(listkey[i]) ? listkey[i] : null;
            if (strs.length > 1)
                listString[i] = strs[1];
            else
                listString[i] = "";
        }
    }

    /**
     * Joins non-empty keys in array order, so picking C then A still yields "AC". Null input gives
     * "".
     */
    public String getMoreSelect(String[] listselectkey) {
        if (listselectkey == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listselectkey.length; i++) {
            if (!TextUtils.isEmpty(listselectkey[i]))
                stringBuffer.append(listselectkey[i]);
        }
        return stringBuffer.toString();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_world, tv_video, tv_sure);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSe)
                    return;
                if (isMoreSelect) {
                    // Toggling off stores "" rather than null; both count as unpicked here and in
                    // getMoreSelect.
                    if (TextUtils.isEmpty(listselectkey[position]))
                        listselectkey[position] = listkey[position];
                    else
                        listselectkey[position] = "";
                    selectStr = getMoreSelect(listselectkey);
                    adapter.notifyDataSetChanged();
                } else {
                    // isSe is set before the row check, so even when the early return below
                    // fires, the question counts as answered.
                    isSe = true;
                    // When the question has no error row, the answer is not saved and the result is
                    // not shown.
                    ErrorTi errorTi = tikuA.errorTiOf(TikuErrorF.this.id);
                    if (errorTi == null)
                        return;
                    // Status is raised to 1 only on an exact match; a wrong pick leaves the stored
                    // status as it was.
                    errorTi.setUser_key(listkey[position]);
                    if (errorTi.getUser_key().equals(tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer()))
                        errorTi.setStatus(1);
                    tikuA.errorTiDao.insertOrReplace(errorTi);
                    selectStr = listkey[position];
                    // The result text always shows the correct key, and adds the user's key in red
                    // when the two differ.
                    if (tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer().equals(listkey[position])) {
                        tv_answer.setText(Html.fromHtml("正确答案是 " + "<font color=#00AF6B>" + tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer() + "</font>" + "。"));
                    } else {
                        tv_answer.setText(Html.fromHtml("正确答案是 " + "<font color=#00AF6B>" + tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer() + "</font>" + "，你的答案是" + "<font color=red>" + listkey[position] + "</font>" + "。"));
                    }
                    adapter.notifyDataSetChanged();
                    tv_answer.setVisibility(View.VISIBLE);
                    ll_anayls.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The two tab underlines swap colour, and the written tab shows the question's
            // description again.
            case R.id.tv_tikuanalys_world:
                view_world.setBackgroundColor(0xff00AF6B);
                view_video.setBackgroundColor(0xffffffff);
                tv_analys.setText(Html.fromHtml("" + tikuA.tis.get(id).getQuestiondescribe()));
                break;
            case R.id.tv_tikuanalys_video:
                view_video.setBackgroundColor(0xff00AF6B);
                view_world.setBackgroundColor(0xffffffff);
                // The video tab only puts a fixed notice in the analysis area; no video is loaded.
                tv_analys.setText("当前视频未上传");
                break;
            // Confirm for multi-select grades selectStr as it stands, even when empty. It is not
            // blocked by isSe, so pressing it again saves once more.
            case R.id.tv_tikuanalys_sure:
                ErrorTi errorTi = tikuA.errorTiOf(id);
                if (errorTi != null) {
                    errorTi.setUser_key(selectStr);
                    if (errorTi.getUser_key().equals(tikuA.tis.get(id).getQuestionanswer()))
                        errorTi.setStatus(1);
                    tikuA.errorTiDao.insertOrReplace(errorTi);
                }
                // Exact string match: answer "AC" matches selectStr "AC" but not "A".
                if (tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer().equals(selectStr)) {
                    tv_answer.setText(Html.fromHtml("正确答案是 " + "<font color=#00AF6B>" + tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer() + "</font>" + "。"));
                } else {
                    tv_answer.setText(Html.fromHtml("正确答案是 " + "<font color=#00AF6B>" + tikuA.tis.get(TikuErrorF.this.id).getQuestionanswer() + "</font>" + "，你的答案是" + "<font color=red>" + selectStr + "</font>" + "。"));
                }
                // Setting isSe before notifyDataSetChanged makes the redraw use the answered-state
                // marks.
                isSe = true;
                adapter.notifyDataSetChanged();
                tv_answer.setVisibility(View.VISIBLE);
                ll_anayls.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Draws one row per option. The count comes from the array passed in, while text and keys are
     * read from the fragment's listString and listkey, which initViewData replaces together with
     * the adapter.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View v = View.inflate(context, R.layout.item_tikuti_doti, null);
            ((TextView) v.findViewById(R.id.tv_item_doti_content)).setText(listString[position]);
            TextView doti_abc = v.findViewById(R.id.tv_item_doti_abc);
            doti_abc.setText(listkey[position]);
            // Default look is the unpicked single-choice shape with green text; the branches below
            // override it.
            doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
            doti_abc.setTextColor(0xff00AF6B);
            if (isMoreSelect) {
                // In answered multi-select, picked keys first get the red shape. Every key
                // contained in the answer is then repainted with the _y shape, so a correct pick
                // ends up _y and a wrong pick stays red.
                if (isSe) {
                    if (selectStr.contains(listkey[position])) {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                        doti_abc.setTextColor(0xffffffff);
                    } else {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        doti_abc.setTextColor(0xff00AF6B);
                    }
                    // contains is a substring test: key "B" matches answer "AB".
                    if (tikuA.tis.get(id).getQuestionanswer().contains(listkey[position])) {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        doti_abc.setTextColor(0xffffffff);
                    }
                } else {
                    // Before grading, picked keys use the _y shape to show the current selection.
                    if (selectStr.contains(listkey[position])) {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        doti_abc.setTextColor(0xffffffff);
                    } else {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                        doti_abc.setTextColor(0xff00AF6B);
                    }
                }
            } else {
                // Single choice draws marks only after a tap, since in that mode selectStr is set
                // only when the tap is graded.
                if (!TextUtils.isEmpty(selectStr)) {
                    if (listkey[position].equals(selectStr)) {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        doti_abc.setTextColor(0xffffffff);
                    }
                    // This runs after the red mark, so tapping the correct key shows only the _y
                    // shape.
                    if (tikuA.tis.get(id).getQuestionanswer().equals(listkey[position])) {
                        doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        doti_abc.setTextColor(0xffffffff);
                    }
                }
            }
            return v;
        }
    }

}
