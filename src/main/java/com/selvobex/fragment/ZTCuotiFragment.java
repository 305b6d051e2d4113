/*
 * Shows one question from the hosting activity's section_info list, picked by the "id" argument,
 * as a stem, an option list and a hidden analysis panel, and lets the user answer it once. For a
 * single-choice question, one tap records the key, writes 1 or 2 into the activity's map under key
 * id+1, and opens the analysis. For a multiple-choice question, taps toggle option keys into
 * selectStr until the look-answer button reveals the result. The click handlers and the inner
 * adapter share isSe, selectStr and the three option arrays, and the adapter redraws from them on
 * notifyDataSetChanged. The hosting activity must be a ZTCuotiActivity, and initView must run
 * before setOnClickListener or redoErrorTi, which use the adapter and views it sets up.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.selvobex.clicklistener.OnClickListener;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ZTCuotiActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.orhanobut.logger.Logger;

public class ZTCuotiFragment extends BaseFragment {

    private View view;
    private TextView tv_stem;
    private TextView tv_lookAnswer;
    private TextView tv_analys_answer;
    private TextView tv_analysis;
    private TextView tv_KnowledgePoints;
    private TextView tiku_frequency;
    private TextView tiku_correctl;
    private TextView tiku_answer;
    private NoScrollListView listView;
    private LinearLayout lin_analysis;

    /**
     * Index into tikuA.section_info, read from the arguments with default 0; the answer-card map
     * key is this plus one, so index 0 is stored under "1".
     */
    public int id;

    /**
     * Empty means not answered. For single choice it holds the tapped key; for multiple choice it
     * holds the picked keys joined in option order, e.g. "BD".
     */
    private String selectStr = "";

    //点击是否过
    private boolean isSe;
    //多选题与单选题
    private boolean isMoreSelect;

    private String subjectId;

    /**
     * Index-aligned with the list rows: option texts, then per-row picked key (null or "" when not
     * picked), then option keys such as "A".
     */
    private String[] listString;
    private String[] listselectkey;
    private String[] listkey;

    private ZTCuotiActivity tikuA;
    private OneSelectAdapter adapter;

    private OnClickListener onClickListener;

    /**
     * Setting a listener at once reveals the answer through initOnClick, so the view and adapter
     * must already exist.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        initOnClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // tikuA stays null for any other host, and every later section_info access would then
        // throw a NullPointerException.
        if (context instanceof ZTCuotiActivity){
            tikuA= (ZTCuotiActivity) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView finds all child views through it.
        view = inflater.inflate(R.layout.ztcuoti,container,false);
        return view;
    }

    @Override
    public void initView() {
        tv_stem = (TextView) view.findViewById(R.id.tv_stem);
        tv_lookAnswer = (TextView) view.findViewById(R.id.tv_lookAnswer);
        tv_analys_answer = (TextView) view.findViewById(R.id.tv_analys_answer);
        tv_analysis = (TextView) view.findViewById(R.id.tv_analysis);

        //考点
        tv_KnowledgePoints = (TextView) view.findViewById(R.id.tv_KnowledgePoints);

        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        lin_analysis = (LinearLayout) view.findViewById(R.id.lin_analysis);
        listView = (NoScrollListView) view.findViewById(R.id.list_option);

        // The arguments must be present, since getArguments() is dereferenced directly.
        subjectId = getArguments().getString("subjectId");
        id = getArguments().getInt("id",0);

        initViewDataShow();
    }

    /**
     * Fills every view from the question at index id and builds the option adapter. It only does
     * this when the list is non-empty.
     */
    private void initViewDataShow() {

        if (tikuA.section_info.size() != 0) {
            // The type name is drawn in green brackets in front of the question HTML, and
            // Html.fromHtml renders both.
            tv_stem.setText(Html.fromHtml("<font color=" + "#00AF6B" + ">" + "[" + tikuA.section_info.get(id).getType_name() + "]</font>" + tikuA.section_info.get(id).getQuestion()));

            // Question type "2" is multiple choice; any other value is handled as single choice.
            isMoreSelect = tikuA.section_info.get(id).getQuestion_type().equals("2");
            if (isMoreSelect) {
                //多选要加上  查看答案按钮
                tv_lookAnswer.setVisibility(View.VISIBLE);
            } else {
                tv_lookAnswer.setVisibility(View.INVISIBLE);
            }
            tv_analysis.setText(tikuA.section_info.get(id).getQuestion_describe());
            //在做题的数量
            tiku_frequency.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getDoQuestionNum() + "");
            tiku_correctl.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getAccuracy() + "%");
            tiku_answer.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getErrorOption() + "");
            tv_KnowledgePoints.setText(tikuA.section_info.get(id).getSection_name());
            // With no option string, a toast is shown and no adapter is built, so the list stays
            // empty and adapter stays null.
            if (TextUtils.isEmpty(tikuA.section_info.get(id).getQuestion_select())) {
                ToastUtil.show(tikuA, "题干错误,联系客服！", 2);
            } else {
                //分割选项
                getSelectString(tikuA.section_info.get(id).getQuestion_select());
                adapter = new OneSelectAdapter(getContext(),listString);
                listView.setAdapter(adapter);

                if (isSe) {
                    lin_analysis.setVisibility(View.VISIBLE);
                } else {
                    lin_analysis.setVisibility(View.GONE);
                }

                // isSe starts false, so this branch only runs when initView runs again on an
                // instance that was already answered or revealed; it rebuilds the analysis text
                // and hides the button.
                if (isSe) {
                    lin_analysis.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(selectStr)) {
                        tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>，<font color="+"#999999"+">尚未作答</font>。"));
                    } else if (tikuA.section_info.get(id).getQuestion_answer().equals(selectStr)) {
                        tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">" + tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + selectStr + "</font>。"));
                    } else {
                        tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">" + tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + selectStr + "</font>。"));
                    }
                    tv_lookAnswer.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void addOnClick() {
        // Routes taps on the look-answer button to this fragment's onClick.
        ClickUtils.setClickListener(this,tv_lookAnswer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long rowId) {
                // Once isSe is true, taps on options are ignored, so a question can be answered
                // only once until redoErrorTi.
                if (!isSe) {
                    //未作答
                    if (isMoreSelect) {
                        //多选
                        if (TextUtils.isEmpty(listselectkey[position])){
                            // Toggles the key in or out. With keys A–D, tapping B then D gives
                            // selectStr "BD"; tapping B again gives "D".
                            listselectkey[position] = listkey[position];
                        }else {
                            listselectkey[position] = "";
                        }
                        // Styles the look-answer button as active after the first tap.
                        tv_lookAnswer.setBackgroundResource(R.drawable.tikubacktextcolor08);
                        tv_lookAnswer.setTextColor(Color.parseColor("#ffffff"));
                        selectStr = getMoreSelect(listselectkey);

                        adapter.notifyDataSetChanged();
                    } else {
                        //单选
                        isSe = true;
                        // In single choice, the tap itself commits the answer, so isSe is set
                        // before the redraw so that rows show right and wrong colours.
                        selectStr = listkey[position];
                        //答题卡的颜色改变
                        if (tikuA.section_info.get(id).getQuestion_answer().equals(listkey[position])) {
                            // The answer-card entry for this question becomes 1 when the key
                            // matches the stored answer exactly.
                            tikuA.map.put(id + 1 + "", 1);
                            //正确的选项 并且应该是点击的
                            tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "#00AF6B" + ">" + listkey[position] + "</font>。"));
                        } else {
                            // A wrong single-choice answer marks the card entry with 2 and shows
                            // the picked key in red.
                            tikuA.map.put(id + 1 + "", 2);
                            tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + listkey[position] + "</font>。"));
                        }
                        Logger.d("selectStr==" + selectStr);
                        adapter.notifyDataSetChanged();
                        lin_analysis.setVisibility(View.VISIBLE);
                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_lookAnswer:
                // With nothing picked, the analysis names the correct answer and adds a grey "not
                // answered" note.
                if (TextUtils.isEmpty(selectStr)) {
                    tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>，<font color="+"#999999"+">尚未作答</font>。"));
                } else if (tikuA.section_info.get(id).getQuestion_answer().equals(selectStr)) {
                    tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">" + tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + selectStr + "</font>。"));
                } else {
                    tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">" + tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + selectStr + "</font>。"));
                }
                Logger.d("selectStr==" + selectStr);
                // isSe is set before the redraw so that getView switches rows to the revealed
                // colours. It also stops further option taps.
                isSe = true;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                lin_analysis.setVisibility(View.VISIBLE);
                //查看答案常驻消失
                tv_lookAnswer.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Reveals the answer for the host's listener. Unlike onClick, it has no "not answered" note,
     * it names the user's answer only when wrong, and it hides the button with GONE instead of
     * INVISIBLE. adapter must be non-null here.
     */
    public void initOnClick() {
        if (TextUtils.isEmpty(selectStr)) {
            //未作答
            tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>。"));
        } else if (tikuA.section_info.get(id).getQuestion_answer().equals(selectStr)) {
            tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>。"));
        } else {
            tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=" + "#00AF6B" + ">"+ tikuA.section_info.get(id).getQuestion_answer() + "</font>，你的答案是"+"<font color=" + "red" + ">" + selectStr + "</font>。"));
        }
        isSe = true;
        adapter.notifyDataSetChanged();
        lin_analysis.setVisibility(View.VISIBLE);
        //查看答案常驻消失
        tv_lookAnswer.setVisibility(View.GONE);
    }

    /**
     * 重做此题
     * 需要重新 设置为可点击的界面-- 也就是没做过题
     */
    public void redoErrorTi(){
        // Returns to the unanswered state. It also clears the user option stored on the question
        // object, so the activity's data no longer holds the old answer.
        isSe = false;
        selectStr = "";
        tikuA.section_info.get(id).setUser_option("");
        adapter.notifyDataSetChanged();
        lin_analysis.setVisibility(View.GONE);
        // Only multiple choice rebuilds the arrays, which empties every toggle. Single choice
        // keeps its arrays because it never uses listselectkey.
        isMoreSelect = tikuA.section_info.get(id).getQuestion_type().equals("2");
        if (isMoreSelect) {
            //多选要加上  查看答案按钮
            tv_lookAnswer.setVisibility(View.VISIBLE);

            listselectkey = null;
            listString = null;
            listkey = null;
            getSelectString(tikuA.section_info.get(id).getQuestion_select());

        } else {
            tv_lookAnswer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 分割字符串 到选项数组
     * @param question_select
     */
    private void getSelectString(String question_select) {
        //分割选项
        String[] selects = question_select.split("<br />");
        // Recreates all three arrays at the new option count; listselectkey starts with every
        // entry null, which means nothing is picked.
        listString = new String[selects.length];
        listselectkey = new String[selects.length];
        listkey = new String[selects.length];
        for (int i = 0; i < selects.length; i++) {
            // Splits at the first dot only: "A.Red<br />B.Blue" gives keys A, B and texts Red,
            // Blue. A piece without a dot becomes its own key with empty text.
            String[] strings = selects[i].split("\\.", 2);
            listkey[i] = strings[0];
            if (strings.length > 1) {
                listString[i] = strings[1];
            } else {
                listString[i] = "";
            }
        }
    }

    /**
     * 获取 选项
     * @param selectStrings  选择的字符数组
     * @return 返回选择的字符串
     */
    public String getMoreSelect(String[] selectStrings) {
        // Null gives "". Entries are joined in array order, not tap order, and null or empty
        // entries are skipped, so [null,"B",null,"D"] gives "BD".
        if (selectStrings == null) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectStrings.length; i++) {
            if (!TextUtils.isEmpty(selectStrings[i]))
                buffer.append(selectStrings[i]);
        }
        return buffer.toString();
    }

    /**
     * getCount uses the array passed in, but getView reads the fragment's listString, listkey,
     * isMoreSelect, isSe and selectStr, so each redraw follows the fragment's current state.
     * getItem and getItemId carry no data.
     */
    class OneSelectAdapter extends BaseAdapter{
        Context context;
        String[] select;

        public OneSelectAdapter(Context context, String[] select) {
            this.context = context;
            this.select = select;
        }

        @Override
        public int getCount() {
            return select!=null?select.length:0;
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
            // A new row is inflated on every call and convertView is ignored, so every row starts
            // from the default green key style.
            View view = View.inflate(context, R.layout.tiku_option, null);
            TextView tv_item_doti_content = (TextView) view.findViewById(R.id.tv_item_doti_content);
            tv_item_doti_content.setText(listString[position]);
            TextView text = (TextView) view.findViewById(R.id.tv_item_doti_abc);
            text.setText(listkey[position]);
            text.setBackgroundResource(R.drawable.shape_tiku_abcd);
            text.setTextColor(Color.parseColor("#00AF6B"));
            // After a multiple-choice reveal, picked keys get one style and correct keys are then
            // given another on top, so a picked correct key ends in the correct style. Matching
            // uses String.contains on the joined strings.
            if (isMoreSelect) {
                //多选题
                if (isSe) {
                    //已选的选项
                    if (selectStr.contains(listkey[position])) {
                        text.setBackgroundResource(R.drawable.shape_tiku_moreselect_kch);
                        text.setTextColor(Color.WHITE);
                        text.setText("");
                    } else {
                        text.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                        text.setTextColor(Color.parseColor("#00AF6B"));
                    }
                    //正确答案中的选项
                    if (tikuA.section_info.get(id).getQuestion_answer().contains(listkey[position])) {
                        text.setBackgroundResource(R.drawable.shape_tiku_moreselect_kdh);
                        text.setTextColor(Color.WHITE);
                        text.setText("");
                    }
                } else {
                    //选后的是多选
                    if (selectStr.contains(listkey[position])) {
                        text.setBackgroundResource(R.drawable.shape_tiku_moreselect_blue);
                        text.setTextColor(Color.WHITE);
                        tv_item_doti_content.setTextColor(Color.parseColor("#00AF6B"));
                    } else {
                        text.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                        text.setTextColor(Color.parseColor("#00AF6B"));
                    }
                }
            } else {
                //单选题
                //已作答
                if (!TextUtils.isEmpty(selectStr)) {
                    if (listkey[position].equals(selectStr)) {
                        text.setBackgroundResource(R.drawable.shape_tiku_select_no);
                        text.setText("");
                    }

                    if (tikuA.section_info.get(id).getQuestion_answer().equals(listkey[position])) {
                        text.setBackgroundResource(R.drawable.shape_tiku_select_ok);
                        text.setText("");
                    }
                }
            }

            return view;
        }
    }
}
