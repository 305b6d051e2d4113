/*
 * Shows one entry of the hosting activity's wrong-question list as a read-only review page. The
 * activity is captured in onAttach, and initView reads the entry index from the "position"
 * argument. initViewDataShow then fills the stem, practice statistics, knowledge point and answer
 * text from that entry. The option text is split into parallel key and content arrays that the
 * inner adapter reads by position, marking the user's choice and the correct answer in each row.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.ErrorAnalysisPageA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

public class ErrorAnalysisPageF extends BaseFragment {

    private LinearLayout lin_analysis;//解析内容

    private TextView tv_stem;//题干
    private TextView tv_lookAnswer;//查看答案
    private TextView tv_analys_answer;//解析答案
    private TextView tv_analysis;//解析
    private TextView tv_KnowledgePoints;//知识点

    private TextView tiku_frequency;//练习次数
    private TextView tiku_correctl;//正确率
    private TextView tiku_answer;//答案

    private NoScrollListView listView;

    private View view;
    /**
     * getSelectString fills listString, listkey and listselectkey together with one length, so
     * index i in each refers to the same option.
     */
    private String[] listString;//所有的选项
    private String[] listkey;//选项的key值
    private String[] listselectkey;//选择的key值
    private OneSelectAdapter adapter;
    private String selectStr = "";
    /**
     * Index into tikuA.err_info taken from the "position" argument; every lookup in this class and
     * its adapter uses it.
     */
    private int id;
    /**
     * Set only when the attached context is an ErrorAnalysisPageA; the display code and the
     * adapter read it without a null check, so this fragment depends on being hosted by that
     * activity.
     */
    private ErrorAnalysisPageA tikuA;
    /**
     * Decides how the adapter matches option keys: containment for multi-select, exact equality
     * otherwise.
     */
    private boolean isMoreSelect;//true,多选题

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ErrorAnalysisPageA) {
            tikuA = (ErrorAnalysisPageA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.errortianalysisf, container, false);
        return view;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding "position"; that value selects the
        // entry to show.
        id = bundle.getInt("position");


        tv_stem = (TextView) view.findViewById(R.id.tv_stem);//题干
        tv_lookAnswer = (TextView) view.findViewById(R.id.tv_lookAnswer);
        tv_analys_answer = (TextView) view.findViewById(R.id.tv_analys_answer);//答案解析
        tv_analysis = (TextView) view.findViewById(R.id.tv_analysis);//解析答案
        tv_KnowledgePoints = (TextView) view.findViewById(R.id.tv_KnowledgePoints);//知识点

        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);//练习次数
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);//正确率
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);//答案

        lin_analysis = (LinearLayout) view.findViewById(R.id.lin_analysis);//解析
        listView = (NoScrollListView) view.findViewById(R.id.list_option);
        // Runs after every findViewById above, because it writes straight into those views.
        initViewDataShow();

    }


    private void initViewDataShow() {
        // An empty list leaves all views at their layout defaults; a non-empty list still needs id
        // to be within its range.
        if (tikuA.err_info.size() != 0) {
            // For a type name T and question Q, the stem renders as a green "[T]" followed
            // directly by Q.
            tv_stem.setText(Html.fromHtml("<font color=#02AC6A>[" + tikuA.err_info.get(id).getType_name() + "]</font>" + tikuA.err_info.get(id).getQuestion()));
            // Only a question_type of exactly "2" counts as multi-select; any other value is shown
            // as single choice.
            isMoreSelect = tikuA.err_info.get(id).getQuestion_type().equals("2");
            lin_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(tikuA.err_info.get(id).getQuestion_describe() );
            // The +"" turns the statistic into text; accuracy gets a percent sign appended, so 80
            // shows as "80%".
            tiku_frequency.setText(tikuA.err_info.get(id).getQuestion_statistics_info().getDoQuestionNum()+"");
            tiku_correctl.setText(tikuA.err_info.get(id).getQuestion_statistics_info().getAccuracy()+"%");
            tiku_answer.setText(tikuA.err_info.get(id).getQuestion_statistics_info().getErrorOption()+"");
            //知识点
            tv_KnowledgePoints.setText(tikuA.err_info.get(id).getSection_name());
            // When there is no option text, listString stays null and the check below skips
            // setting an adapter.
            if (!TextUtils.isEmpty(tikuA.err_info.get(id).getQuestion_select())) {
                getSelectString(tikuA.err_info.get(id).getQuestion_select());
            }
            if (listString != null) {
                adapter = new OneSelectAdapter(getContext(), listString);
                listView.setAdapter(adapter);
            }
            // An empty user option means the question was not answered, so only the correct answer
            // plus a grey note is shown.
            if (TextUtils.isEmpty(tikuA.err_info.get(id).getUser_option())){
                isSe =true;
                tv_analys_answer.setText (Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.err_info.get(id).getQuestion_answer() + "</font>  <font color=#999999>  尚未作答</font>"));
            }else {
                isSe =true;
                // Exact string comparison: a correct answer "B" with user option "B" shows the
                // user's answer in green, while "C" shows it in red.
                if ( tikuA.err_info.get(id).getQuestion_answer().equals(tikuA.err_info.get(id).getUser_option())){
                    tv_analys_answer.setText (Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.err_info.get(id).getQuestion_answer() + "</font>，你的答案是<font color=#02AC6A>" + tikuA.err_info.get(id).getUser_option()+"</font>。"));
                }else {
                    tv_analys_answer.setText (Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.err_info.get(id).getQuestion_answer() + "</font>，你的答案是<font color=red>" + tikuA.err_info.get(id).getUser_option()+"</font>。"));
                }
            }
        }

    }


    private void getSelectString(String s) {
        // Options are separated by "<br />", and each is split only at its first dot, so "A.1.5"
        // gives key "A" and content "1.5". A segment with no dot becomes the key, with empty
        // content.
        String[] fk = s.split("<br />");
        listString = new String[fk.length];
        listselectkey = new String[fk.length];
        listkey = new String[fk.length];
        for (int i = 0; i < fk.length; i++) {
            String[] string = fk[i].split("\\.", 2);
            listkey[i] = string[0];
            if (string.length > 1) {
                listString[i] = string[1];
            } else {
                listString[i] = "";
            }
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Builds one row per parsed option and styles its key badge according to the current entry's
     * user option and correct answer.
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
            // The array passed in is listString, so the count matches listkey, which getView also
            // indexes.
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
            View view = View.inflate(context, R.layout.tiku_option, null);
            TextView optionContent = (TextView) view.findViewById(R.id.tv_item_doti_content);//选项内容
            TextView optionABC = (TextView) view.findViewById(R.id.tv_item_doti_abc);//选项ABC
            // Reads the outer arrays by position; these are the same arrays the adapter was built
            // from.
            optionContent.setText(listString[position]);
            optionABC.setText(listkey[position]);
            optionABC.setBackgroundResource(R.drawable.shape_tiku_abcd);
            optionABC.setTextColor(Color.parseColor("#02AC6A"));
            if (isMoreSelect){
                // Containment test: with a user option "AC", the keys A and C get the checked
                // style and lose their letter.
                if (tikuA.err_info.get(id).getUser_option() != null && tikuA.err_info.get(id).getUser_option().contains(listkey[position])){
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_moreselect_kch);
                    optionABC.setTextColor(Color.parseColor("#02AC6A"));
                    optionABC.setText("");
                }else {
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                    optionABC.setTextColor(Color.parseColor("#02AC6A"));
                }
                // Runs after the user-choice styling, so a key that is in the correct answer
                // always ends with the filled style and white text, even if the user also picked
                // it.
                if (tikuA.err_info.get(id).getQuestion_answer().contains(listkey[position])){
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_moreselect_kdh);
                    optionABC.setTextColor(Color.WHITE);
                    optionABC.setText("");
                }
            }else {
                // Single choice uses exact equality between the key and the user option.
                if (listkey[position].equals(tikuA.err_info.get(id).getUser_option())){
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_select_no);
                    optionABC.setText("");
                    optionABC.setTextColor(Color.parseColor("#02AC6A"));
                }else {
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_abcd);
                    optionABC.setTextColor(Color.parseColor("#02AC6A"));
                }
                // Applied last, so the correct key shows the correct style even when it is also
                // the user's choice.
                if (tikuA.err_info.get(id).getQuestion_answer().equals(listkey[position])){
                    optionABC.setText("");
                    optionABC.setBackgroundResource(R.drawable.shape_tiku_select_ok);
                }
            }
            return view;
        }
    }

    private boolean isSe;


    /**
     * Concatenates the non-empty entries in order, skipping null or empty ones: {"A", null, "C"}
     * gives "AC", and a null array gives "".
     */
    public String getMoreSelect(String[] user_select) {
        if (user_select == null) return "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < user_select.length; i++) {
            if (!TextUtils.isEmpty(user_select[i])) {
                buffer.append(user_select[i]);
            }
        }
        return buffer.toString();
    }
}
