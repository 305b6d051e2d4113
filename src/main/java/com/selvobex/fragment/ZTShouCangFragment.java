/*
 * Shows one saved question from the host activity's section_info list, picked by the "position"
 * argument, as a read-only review page with the stem, analysis, statistics, knowledge point,
 * answer line and option list. getLayoutView must run before initView, because initView finds its
 * views inside the stored root view. initView then reads the arguments and fills the views.
 * Options come from splitting the question_select string into parallel key and text arrays. For
 * each row, the inner adapter compares those keys with the user's option and the correct answer to
 * choose the row's styling.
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
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.ZTShoucangActivity;
import com.selvobex.view.NoScrollListView;

/**
 * 描述：收藏中单选题、多选题的公用fragment
 */
public class ZTShouCangFragment extends BaseFragment {
    private TextView tv_analys_answer, tv_analysis, tv_KnowledgePoints, tiku_answer, tiku_frequency, tiku_correctl, tv_stem,
            tv_lookAnswer;
    /**
     * Set only in onAttach, and only when the host is a ZTShoucangActivity; otherwise it stays
     * null while initViewDataShow reads section_info from it.
     */
    private ZTShoucangActivity tikuA;
    private LinearLayout lin_analysis;
    private String selectStr = "";
    /**
     * getSelectString fills listKey and listString in parallel with the same length, so index i
     * describes one option row in both.
     */
    private String[] listString, listselectkey, listkey;
    private NoScrollListView listView;
    private OneSelectAdapter adapter;
    private boolean isSe;

    /***多选是否多选**/
    private boolean isMoreSelect;
    /**
     * Read from the "position" argument; every lookup uses it as an index into tikuA.section_info,
     * so it must be below that list's size.
     */
    private int id;//数据的下标
    private String subjectId;

    /**
     * Kept from getLayoutView so initView can find the child views inside it.
     */
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ZTShoucangActivity) {
            tikuA = (ZTShoucangActivity) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shoucang, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Needs arguments set on the fragment; Bundle.getInt returns 0 when the "position" key is
        // absent.
        id = getArguments().getInt("position");
        subjectId = getArguments().getString("subjectId");
        tv_stem = (TextView) view.findViewById(R.id.tv_stem);
        tv_lookAnswer = (TextView) view.findViewById(R.id.tv_lookAnswer);
        tv_analys_answer = (TextView) view.findViewById(R.id.tv_analys_answer);
        tv_analysis = (TextView) view.findViewById(R.id.tv_analysis);
        tv_KnowledgePoints = (TextView) view.findViewById(R.id.tv_KnowledgePoints);
        tiku_frequency = (TextView) view.findViewById(R.id.tiku_frequency);
        tiku_correctl = (TextView) view.findViewById(R.id.tiku_correctl);
        tiku_answer = (TextView) view.findViewById(R.id.tiku_answer);
        lin_analysis = (LinearLayout) view.findViewById(R.id.lin_analysis);
        listView = (NoScrollListView) view.findViewById(R.id.list_option);
        initViewDataShow();
    }
    /*出题，答案显示*/
    private void initViewDataShow() {
        // An empty list returns before any view is filled or any adapter is set, leaving the
        // layout's defaults.
        if (tikuA.section_info.size() == 0) {
            return;
        }
        // The type name is rendered as green bracketed text ahead of the question text.
        tv_stem.setText(Html.fromHtml("<font color=#02AC6A>[" + tikuA.section_info.get(id).getType_name() + "]</font>" + tikuA.section_info.get(id).getQuestion()));
        // Only the value "2" switches the adapter to multiple-choice marking; any other value is
        // treated as single choice.
        isMoreSelect = tikuA.section_info.get(id).getQuestion_type().equals("2");
        //解析
            lin_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(tikuA.section_info.get(id).getQuestion_describe());
        // The numbers are turned into text by concatenating them with an empty string; the
        // accuracy gets a "%" suffix, so a value of 85 shows as "85%".
        tiku_frequency.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getDoQuestionNum()+"");
        tiku_correctl.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getAccuracy()+"%");
        tiku_answer.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getErrorOption()+"");
        tv_KnowledgePoints.setText(tikuA.section_info.get(id).getSection_name());
            // When question_select is empty, getSelectString is skipped and listString keeps its
            // earlier value, which is null on first use, so the adapter reports zero rows.
            if (!TextUtils.isEmpty(tikuA.section_info.get(id).getQuestion_select())) {
                getSelectString(tikuA.section_info.get(id).getQuestion_select());
            }
            adapter = new OneSelectAdapter(getContext(), listString);
            listView.setAdapter(adapter);
            // With no user option, only the correct answer is shown; otherwise the user's option
            // is appended in red.
            if(TextUtils.isEmpty(tikuA.section_info.get(id).getUser_option())){
                isSe = true;
                tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.section_info.get(id).getQuestion_answer()));
            }else {
                isSe = true;
                if(tikuA.section_info.get(id).getQuestion_answer().equals(tikuA.section_info.get(id).getUser_option())){
                    tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.section_info.get(id).getQuestion_answer() +
                            "</font>，你的答案是<font color=red>"+tikuA.section_info.get(id).getUser_option()+"</font>。"));
                }else{
                    tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#02AC6A>" + tikuA.section_info.get(id).getQuestion_answer() +
                            "</font>，你的答案是<font color=red>"+tikuA.section_info.get(id).getUser_option()+"</font>。"));
                }
            }
    }

    /**
     * 填充选项答案的数据
     *
     * @param str A.xxx<br />B.xxx...
     */
    private void getSelectString(String str) {
        // For "A.red<br />B.3.5", the string splits into two items. The dot split with limit 2
        // then cuts only at the first dot, giving key "A" with text "red" and key "B" with text
        // "3.5". An item with no dot becomes its own key with empty text.
        String[] split = str.split("<br />");
        listString = new String[split.length];
        listselectkey = new String[split.length];
        listkey = new String[split.length];
        for (int i = 0; i < split.length; i++) {
            String[] content = split[i].split("\\.", 2);
            listkey[i] = content[0];
            if (content.length > 1) {
                listString[i] = content[1];
            } else {
                listString[i] = "";
            }
        }
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Joins the non-empty entries in order, so {"A", "", "C"} gives "AC"; a null array gives an
     * empty string.
     */
    public String getMoreSelect(String[] item) {
        if (item == null) return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < item.length; i++) {
            if (!TextUtils.isEmpty(item[i])) {
                sb.append(item[i]);
            }
        }
        return sb.toString();
    }

    /**
     * The select array only sets the row count; getView reads the row content from the fragment's
     * listString and listkey and the answers from tikuA.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call instead of reusing the passed view, so each row
            // starts from the default key styling set just below.
            View view1 = View.inflate(context, R.layout.tiku_option, null);
            TextView tv_item_content = (TextView) view1.findViewById(R.id.tv_item_doti_content);
            TextView tv_item_abc = (TextView) view1.findViewById(R.id.tv_item_doti_abc);
            tv_item_content.setText(listString[i]);
            tv_item_abc.setText(listkey[i]);

            //new添加的背景
            tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_abcd);
            tv_item_abc.setTextColor(Color.parseColor("#02AC6A"));
            // Multiple choice matches by substring: a user option of "ABD" marks rows A, B and D.
            // A null user option marks no row as chosen.
            if (isMoreSelect) {
                if (tikuA.section_info.get(id).getUser_option() != null && tikuA.section_info.get(id).getUser_option().contains(listkey[i])) {//选中这个选项
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_kch);
                    tv_item_abc.setTextColor(Color.WHITE);
                    tv_item_abc.setText("");
                }else{//未选中的选项
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);
                    tv_item_abc.setTextColor(Color.parseColor("#02AC6A"));
                }
                // This check runs after the user-choice check, so a row that is both chosen and
                // correct ends with the correct-answer background.
                if (tikuA.section_info.get(id).getQuestion_answer().contains(listkey[i])) {//正确答案的选项背景
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_kdh);
                    tv_item_abc.setTextColor(Color.WHITE);
                    tv_item_abc.setText("");
                }
            } else {//单选答案
                // Single choice compares the whole key with the user option; a null user option
                // matches no row.
                if(listkey[i].equals(tikuA.section_info.get(id).getUser_option())){  //用户选中的选项
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_select_no);
                    tv_item_abc.setText("");
                    tv_item_abc.setTextColor(Color.parseColor("#02AC6A"));
                }else {
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_abcd);
                    tv_item_abc.setTextColor(Color.parseColor("#02AC6A"));
                }
                //正确答案
                if (tikuA.section_info.get(id).getQuestion_answer().equals(listkey[i])) {
                    tv_item_abc.setText("");
                    tv_item_abc.setBackgroundResource(R.drawable.shape_tiku_select_ok);
                }
            }
            return view1;
        }
    }

}
