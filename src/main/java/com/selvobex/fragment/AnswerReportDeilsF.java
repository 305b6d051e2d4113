/*
 * Shows the answer report for one question inside a page hosted by AnswerReportDeilsA. The
 * fragment reads its question index from the "posit" argument, and onResume pulls that question
 * from the host's data. It fills the title, option list, correct answer and analysis, and in one
 * mode also tallies who answered right, wrong or not at all. The host's type field picks the mode:
 * above 2 it reads preViewES and binds AnswerReport_itemAdapter with the tallies shown; otherwise
 * it reads preViewListES, binds AnswerReportList_itemAdapter and hides the tallies. Both adapters
 * colour each option letter by comparing the user's answer with the correct answer, and every row
 * also rewrites the fragment-level verdict text.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.ReportDeilsE;
import com.selvobex.entity.Student_DoQuestionE;
import com.selvobex.jinyingjie.AnswerReportDeilsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.NoScrollListView;

import java.util.List;

public class AnswerReportDeilsF extends BaseFragment {
    private View view;
    /**
     * Index of this page's question in the host's lists, taken from the "posit" argument; both
     * preViewES and preViewListES are read at this same index.
     */
    private int id;
    private TextView title;
    private NoScrollListView details_check_lv;
    private AnswerReport_itemAdapter adapter;
    private TextView waiver_num;
    private TextView right_name;
    private TextView analysis;
    /**
     * Host activity, set only when the attaching context is an AnswerReportDeilsA; onResume and
     * the tally-mode adapter read its type and lists, so this fragment depends on being hosted
     * there.
     */
    private AnswerReportDeilsA answer;
    private TextView answers_judge;
    private TextView waiver_name;
    private TextView answers_check;
    private TextView wrong_num;
    private TextView right_num;
    private TextView wrong_name;
    /**
     * Separator view, visible only in the tally mode where type is above 2.
     */
    private View fenge;
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnswerReportDeilsA) {
            answer = (AnswerReportDeilsA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.answerreportd, container, false);
        Bundle extras = getArguments();
        // The arguments Bundle must be present; if the "posit" key is missing, getInt returns 0
        // and the page shows the first question.
        id = extras.getInt("posit");
        return view;
    }

    @Override
    public void initView() {
        myView();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A type above 2 selects the tally mode backed by preViewES; 2 or below selects the
        // single-answer mode backed by preViewListES.
        if(answer.type>2){
            // The last argument is the user's chosen option string, which the adapter compares
            // with the correct answer to colour each row; it is empty when the user did not
            // answer.
            adapter = new AnswerReport_itemAdapter(answer.preViewES.get(id).getQuestiontype(), answer.preViewES.get(id).getSelectList(), answer.preViewES.get(id).getQuestionanswer(),answer.preViewES.get(id).getUser_option());
            details_check_lv.setAdapter(adapter);
            // Html.fromHtml renders the bracketed name in green (#00AF6B) directly before the
            // question text.
            title.setText(Html.fromHtml("<font color=#00AF6B>["+answer.preViewES.get(id).getName()+"]</font>"+answer.preViewES.get(id).getQuestion()));
            // In this mode the correct-answer line is set once here; the other adapter writes it
            // from its getView instead.
            answers_check.setText(Html.fromHtml("正确答案  :  <font color=#00AF6B>"+answer.preViewES.get(id).getQuestionanswer()+"</font>"));
            analysis.setText("解析 : "+answer.preViewES.get(id).getQuestiondescribe());
            fenge.setVisibility(View.VISIBLE);
            // Each tally pairs a count line, e.g. "3人答对" for three correct, with a name line built
            // from the matching info list.
            right_num.setText(answer.preViewES.get(id).getCorrectNum()+"人答对");
            right_name.setText("");
            // The correct-name line is hidden when its info list is empty, while the two name
            // lines below are hidden when their count is zero.
            if(answer.preViewES.get(id).getCorrectInfo().size()==0){
                right_name.setVisibility(View.GONE);
            }else {
                for (int i = 0; i < answer.preViewES.get(id).getCorrectInfo().size() ; i++) {
                    // right_name is appended to, not replaced, so names build up as a
                    // comma-separated list. For the names "Li" and "Wang" the text becomes
                    // "Li,Wang". onResume runs every time the page comes back, so the text is
                    // cleared before the loop.
                    if(TextUtils.isEmpty(right_name.getText())){
                        right_name.setText(answer.preViewES.get(id).getCorrectInfo().get(i).getName());
                    }else {
                        right_name.setText(right_name.getText()+","+answer.preViewES.get(id).getCorrectInfo().get(i).getName());
                    }
                }
            }
            // Same pattern for those who did not answer: count text, cleared name text, then names
            // from getNotAnswerInfo() joined by commas.
            waiver_num.setText(answer.preViewES.get(id).getNotAnswerNum()+"人未做答");
            waiver_name.setText("");
            if(answer.preViewES.get(id).getNotAnswerNum()==0){
                waiver_name.setVisibility(View.GONE);
            }else {
                for (int i=0;i<answer.preViewES.get(id).getNotAnswerInfo().size();i++){
                    if(TextUtils.isEmpty(waiver_name.getText())){
                        waiver_name.setText(answer.preViewES.get(id).getNotAnswerInfo().get(i).getName());
                    }else {
                        waiver_name.setText(waiver_name.getText()+","+answer.preViewES.get(id).getNotAnswerInfo().get(i).getName());
                    }
                }
            }
            // Same pattern for wrong answers, using getErrorNum() for the count and getErrorInfo()
            // for the names.
            wrong_num.setText(answer.preViewES.get(id).getErrorNum()+"人答错");
            wrong_name.setText("");
            if(answer.preViewES.get(id).getErrorNum()==0){
                wrong_name.setVisibility(View.GONE);
            }else {
                for (int i=0;i<answer.preViewES.get(id).getErrorInfo().size();i++){
                    if(TextUtils.isEmpty(wrong_name.getText())){
                        wrong_name.setText(answer.preViewES.get(id).getErrorInfo().get(i).getName());
                    }else {
                        wrong_name.setText(wrong_name.getText()+","+answer.preViewES.get(id).getErrorInfo().get(i).getName());
                    }
                }
            }
        }else {
            // The list-mode adapter writes answers_check and answers_judge from its getView, so
            // the correct-answer line is not set here.
            details_check_lv.setAdapter(new AnswerReportList_itemAdapter(answer.preViewListES.get(id).getQuestiontype(),answer.preViewListES.get(id).getSelectList(),answer.preViewListES.get(id).getQuestionanswer(),answer.preViewListES.get(id).getUser_option()));
            title.setText(Html.fromHtml("<font color=#00AF6B>["+answer.preViewListES.get(id).getName()+"]</font>"+answer.preViewListES.get(id).getQuestion()));
            analysis.setText("解析 : "+answer.preViewListES.get(id).getQuestiondescribe());
            // Every tally view and the separator are hidden, because this mode has no per-person
            // counts.
            right_num.setVisibility(View.GONE);
            right_name.setVisibility(View.GONE);
            waiver_num.setVisibility(View.GONE);
            waiver_name.setVisibility(View.GONE);
            wrong_name.setVisibility(View.GONE);
            wrong_num.setVisibility(View.GONE);
            fenge.setVisibility(View.GONE);

        }
    }

    /**
     * Finds every view that onResume and both adapters write to; view is assigned in
     * getLayoutView, so this has to run after inflation and before onResume binds data.
     */
    private void myView() {
        title = (TextView) view.findViewById(R.id.title);
        details_check_lv = (NoScrollListView) view.findViewById(R.id.details_check_lv);
        answers_check = (TextView) view.findViewById(R.id.answers_check);
        analysis = (TextView) view.findViewById(R.id.analysis);
        waiver_name = (TextView) view.findViewById(R.id.waiver_name);
        waiver_num = (TextView) view.findViewById(R.id.waiver_num);
        right_num = (TextView) view.findViewById(R.id.right_num);
        right_name = (TextView) view.findViewById(R.id.right_name);
        wrong_name = (TextView) view.findViewById(R.id.wrong_name);
        wrong_num = (TextView) view.findViewById(R.id.wrong_num);
        answers_judge = (TextView) view.findViewById(R.id.answers_judge);
        fenge = view.findViewById(R.id.fenge);
    }


    /**
     * Binds one option per row for the tally mode; questionanswer is the correct answer, and
     * erroranswer is the user's chosen option, which is empty when the user did not answer.
     */
    private class AnswerReport_itemAdapter extends BaseAdapter {
        private List<ReportDeilsE.EntityBean.SelectListBean> selectList;
        private String type;
        private String questionanswer;
        private String erroranswer;

        private AnswerReport_itemAdapter(String type, List<ReportDeilsE.EntityBean.SelectListBean> selectList, String questionanswer, String errorans) {
            this.selectList = selectList;
            this.type = type;
            this.questionanswer = questionanswer;
            this.erroranswer = errorans;
        }

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return selectList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int arg0, View arg1, ViewGroup arg2) {
            ViewHolder holder = null;
            // A recycled row already carries its holder as a tag; a new row is inflated and
            // tagged, so later calls skip findViewById.
            if (arg1 == null) {
                holder = new ViewHolder();
                arg1 = View.inflate(getContext(), R.layout.preview_check_item, null);
                holder.tv_item_doti_abc = (TextView) arg1.findViewById(R.id.tv_item_doti_abc);
                holder.tv_item_doti_content = (TextView) arg1.findViewById(R.id.tv_item_doti_content);
                arg1.setTag(holder);
            } else {
                holder = (ViewHolder) arg1.getTag();
            }
            holder.tv_item_doti_abc.setText(selectList.get(arg0).getOption());
            // Type "2" compares the option letter against each character of the user's answer; any
            // other type compares the whole answer string with the option.
            if (type.equals("2")) {
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                if (!TextUtils.isEmpty(erroranswer)) {
                    // For a user answer "AC", checkme is ["A","C",null,...], so a row with option
                    // "C" matches at i=1.
                    String[] checkme = getString(erroranswer);
                    // If the user's answer equals the correct one, each chosen option gets the _y
                    // style; otherwise each chosen option gets the _red style, and the correct
                    // options stay unmarked.
                    if (erroranswer.equals(questionanswer)) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // The loop reads checkme up to the option count, so the list may hold
                            // at most ten options; unused slots are null and equals(null) is
                            // false, so they never match.
                            if (selectList.get(arg0).getOption().equals(checkme[i])) {
                                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                            }
                        }

                    } else {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!TextUtils.isEmpty(checkme[i])) {
                                if (selectList.get(arg0).getOption().equals(checkme[i])) {
                                    holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                                    holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                                }
                            }
                        }

                    }
                }
            } else {
                // Single-answer styling starts from green text on the _n background, so a recycled
                // row loses any earlier marking.
                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                if (!TextUtils.isEmpty(erroranswer)) {
                    // Correct answer: only the matching option gets _y. Wrong answer: the user's
                    // option turns red and the correct one gets _y, e.g. correct "B" and user "D"
                    // mark D red and B _y.
                    if (questionanswer.equals(erroranswer)) {
                        if (erroranswer.equals(selectList.get(arg0).getOption())) {
                            holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        } else {
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        }
                    } else {
                        if (erroranswer.equals(selectList.get(arg0).getOption())) {
                            holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                        }
                        if (questionanswer.equals(selectList.get(arg0).getOption())) {
                            holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        }
                    }
                } else {
                    // With no user answer, only the correct option is highlighted.
                    ILog.d("****************260" + questionanswer+"******"+selectList.get(arg0).getOption());
                    if (questionanswer.equals(selectList.get(arg0).getOption())) {
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    }
                }
            }

            // answers_judge belongs to the fragment, not the row, so each getView call rewrites
            // the same verdict; type 4 hides it.
            if (answer.type != 4) {
                answers_judge.setVisibility(View.VISIBLE);
                // An empty user answer reads "未做答!" (not answered) in red, a mismatch reads
                // "回答错误!" (wrong answer) in red, and a match reads "回答正确" (correct) in black.
                if (TextUtils.isEmpty(erroranswer)) {
                    answers_judge.setText("未做答!");
                    answers_judge.setTextColor(getResources().getColor(R.color.color_red));
                } else {
                    if (!questionanswer.equals(erroranswer)) {
                        answers_judge.setText("回答错误!");
                        answers_judge.setTextColor(getResources().getColor(R.color.color_red));
                    } else {
                        answers_judge.setText("回答正确");
                        answers_judge.setTextColor(getResources().getColor(R.color.bbBlack));
                    }
                }
            } else {
                answers_judge.setVisibility(View.GONE);
            }
            holder.tv_item_doti_content.setText(selectList.get(arg0).getOption_content());
            return arg1;
        }
    }

    /**
     * Splits an answer into one-character strings in a ten-slot array, e.g. "ABD" gives
     * ["A","B","D",null,...]. The input must be non-null and at most ten characters long.
     */
    private String[] getString(String option) {
        char[] Total = new char[10];
        String[] Total1 = new String[10];
        for (int i = 0; i < option.length(); i++) {
            char a = option.charAt(i);
            Total[i] = a;
            Total1[i] = String.valueOf(Total[i]);
        }
        return Total1;
    }

    /**
     * Holds a row's option-letter and content views, stored as the row's tag so recycled rows can
     * reuse them.
     */
    class ViewHolder {
        TextView title;
        TextView tv_item_doti_abc;
        TextView tv_item_doti_content;
    }

    /**
     * Option adapter for the mode where type is 2 or below, fed from Student_DoQuestionE entities;
     * unlike the tally adapter it always shows the verdict and also fills answers_check.
     */
    private class AnswerReportList_itemAdapter extends BaseAdapter {
        private List<Student_DoQuestionE.EntityBean.QuestionInfoBean.SelectListBean> selectList;
        private String type;
        private String questionanswer;
        private String erroranswer;

        private AnswerReportList_itemAdapter(String type, List<Student_DoQuestionE.EntityBean.QuestionInfoBean.SelectListBean> selectList, String questionanswer, String errorans) {
            this.selectList = selectList;
            this.type = type;
            this.questionanswer = questionanswer;
            this.erroranswer = errorans;
        }

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return selectList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int arg0, View arg1, ViewGroup arg2) {
            ViewHolder holder = null;
            if (arg1 == null) {
                holder = new ViewHolder();
                arg1 = View.inflate(getContext(), R.layout.preview_check_item, null);
                holder.tv_item_doti_abc = (TextView) arg1.findViewById(R.id.tv_item_doti_abc);
                holder.tv_item_doti_content = (TextView) arg1.findViewById(R.id.tv_item_doti_content);
                arg1.setTag(holder);
            } else {
                holder = (ViewHolder) arg1.getTag();
            }
            holder.tv_item_doti_abc.setText(selectList.get(arg0).getOption());
            if (type.equals("2")) {
                // Text is set to green before any marking, so an unmarked recycled row in this
                // branch also loses an earlier white text colour.
                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                // Here the split happens before the empty check, so erroranswer must be non-null;
                // an empty answer yields ten null slots.
                String[] checkme = getString(erroranswer);
                if (!TextUtils.isEmpty(erroranswer)) {
                    if (erroranswer.equals(questionanswer)) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(arg0).getOption().equals(checkme[i])) {
                                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                            }
                        }

                    } else {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (!TextUtils.isEmpty(checkme[i])) {
                                if (selectList.get(arg0).getOption().equals(checkme[i])) {
                                    holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                                    holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_red);
                                }
                            }
                        }

                    }
                }
            } else {
                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                if (!TextUtils.isEmpty(erroranswer)) {
                    if (questionanswer.equals(erroranswer)) {
                        if (erroranswer.equals(selectList.get(arg0).getOption())) {
                            holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        } else {
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                        }
                    } else {
                        ILog.d("****************372****" + questionanswer+"******"+selectList.get(arg0).getOption());
                        // The correct option is marked _y first, then the user's option red; they
                        // cannot be the same row here, because the two answers differ.
                        if (questionanswer.equals(selectList.get(arg0).getOption())) {
                            holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                            holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        }
                        if (!TextUtils.isEmpty(erroranswer)) {
                            if (erroranswer.equals(selectList.get(arg0).getOption())) {
                                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_red);
                            }
                        }
                    }
                } else {
                    if (questionanswer.equals(selectList.get(arg0).getOption())) {
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                    }
                }
            }
            // Besides the verdict, answers_check is rewritten: it shows only the correct answer
            // when the question is unanswered or right, and for a wrong answer it adds the user's
            // answer in red, e.g. "正确答案 : B,您的答案是:D".
            if (TextUtils.isEmpty(erroranswer)) {
                answers_judge.setText("未做答!");
                answers_judge.setTextColor(getResources().getColor(R.color.color_red));
                answers_check.setText(Html.fromHtml("正确答案  :  <font color=#00AF6B>"+answer.preViewListES.get(id).getQuestionanswer()+"</font>"));
            } else {
                if (!questionanswer.equals(erroranswer)) {
                    answers_judge.setText("回答错误!");
                    answers_judge.setTextColor(getResources().getColor(R.color.color_red));
                    answers_check.setText(Html.fromHtml("正确答案  :  <font color=#00AF6B>"+questionanswer+"</font>"+",您的答案是:"+"<font color=red>"+erroranswer+"</font>"));
                } else {
                    answers_judge.setText("回答正确");
                    answers_judge.setTextColor(getResources().getColor(R.color.bbBlack));
                    answers_check.setText(Html.fromHtml("正确答案  :  <font color=#00AF6B>"+answer.preViewListES.get(id).getQuestionanswer()+"</font>"));
                }
            }
            holder.tv_item_doti_content.setText(selectList.get(arg0).getOption_content());
            return arg1;
        }
    }
}
