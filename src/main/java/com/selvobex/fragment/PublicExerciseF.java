/*
 * Shows one practice question of the host PublicExerciseA, chosen by the position argument, with
 * its options in a NoScrollListView and the answer and analysis views hidden. The fragment keeps
 * no question data of its own. onAttach keeps the host, and every read and write goes to the
 * host's questionInfoList at index id, so chosen answers are stored on the host's question
 * objects. Question type "2" lets the user toggle several options. Any other type records one
 * choice and, when a later question exists, moves the host's vip to the next item after 200 ms.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.Student_DoQuestionE;
import com.selvobex.jinyingjie.PublicExerciseA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

import java.util.List;

/**
 * 练习题目Fragment
 */
public class PublicExerciseF extends BaseFragment {

    private View view;
    /**
     * Index of this question in the host's questionInfoList, read from the position argument.
     */
    private int id;
    private PublicExerciseA job;
    private TextView title;
    private NoScrollListView details_check_lv;
    private TextView answers_check;
    private TextView analysis;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a PublicExerciseA host is kept; initView, the adapter and the runnable all
        // dereference job, so this fragment relies on that host.
        if (context instanceof PublicExerciseA) {
            job = (PublicExerciseA) context;
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.job_details_item, container, false);
        // Reads the question index here, so the arguments must carry a position int before the
        // view is created.
        id = getArguments().getInt("position");
        return view;
    }

    @Override
    public void initView() {
        title = view.findViewById(R.id.title);
        details_check_lv = (NoScrollListView) view.findViewById(R.id.details_check_lv);
        answers_check = (TextView) view.findViewById(R.id.answers_check);
        analysis = (TextView) view.findViewById(R.id.analysis);

        details_check_lv.setAdapter(new Preview_itemAdapter(job.questionInfoList.get(id).getQuestiontype(), job.questionInfoList.get(id).getSelectList()));
        // The title shows the question name as a green bracketed prefix, then the question text,
        // both parsed as HTML.
        title.setText(Html.fromHtml("<font color=#00AF6B>[" + job.questionInfoList.get(id).getName() + "]</font>" + job.questionInfoList.get(id).getQuestion()));
        // The shared item layout also has answer and analysis views, and this practice screen
        // hides both.
        answers_check.setVisibility(View.GONE);
        analysis.setVisibility(View.GONE);
    }

    @Override
    public void addOnClick() {
    }

    /**
     * Handler and runnable for the delayed advance after a single-choice tap; setCurrentItem(id +
     * 1) targets the next question.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            job.vip.setCurrentItem(id + 1);
        }
    };

    /**
     * 选项列表适配器
     */
    private class Preview_itemAdapter extends BaseAdapter {
        /**
         * Options of this one question, supplied by the host's question object; type holds the
         * question type string that picks the select mode.
         */
        private List<Student_DoQuestionE.EntityBean.QuestionInfoBean.SelectListBean> selectList;
        private String type;

        private Preview_itemAdapter(String type, List<Student_DoQuestionE.EntityBean.QuestionInfoBean.SelectListBean> selectList) {
            this.selectList = selectList;
            this.type = type;
        }

        @Override
        public int getCount() {
            return selectList.size();
        }

        @Override
        public Object getItem(int i) {
            return selectList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final ViewHolder holder;
            //为了优化ListView，返回视图item
            if (convertView == null) {//判断在列表项没有显示时执行
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.preview_check_item, null);
                holder.tv_item_doti_abc = (TextView) convertView.findViewById(R.id.tv_item_doti_abc);
                holder.tv_item_doti_content = (TextView) convertView.findViewById(R.id.tv_item_doti_content);
                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Type "2" is multi-select: each row starts with the unselected style and is then
            // restyled if its letter appears in the stored answer.
            if (type.equals("2")) {
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
                holder.tv_item_doti_abc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap adds the option letter to the stored answer; tapping the
                        // same option again removes it, e.g. "A" then "".
                        String current = job.questionInfoList.get(id).getUser_option() == null ? "" : job.questionInfoList.get(id).getUser_option();
                        String option = selectList.get(position).getOption();
                        job.questionInfoList.get(id).setUser_option(current.contains(option) ? current.replace(option, "") : current + option);
                        notifyDataSetChanged();
                    }
                });
                // The stored answer is split into single characters, e.g. "AC" gives 'A' and 'C',
                // and each one is compared with this row's option letter.
                char[] chars = TextUtils.isEmpty(job.questionInfoList.get(id).getUser_option()) ? new char[0] : job.questionInfoList.get(id).getUser_option().toCharArray();
                holder.tv_item_doti_abc.setText(selectList.get(position).getOption());
                holder.tv_item_doti_content.setText(selectList.get(position).getOption_content());
                holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                for (int i = 0; i < chars.length; i++) {
                    if (String.valueOf(chars[i]).equals(selectList.get(position).getOption())) {
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
                        holder.tv_item_doti_abc.setText(selectList.get(position).getOption());
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                // Any other type is single-choice: a tap overwrites the stored answer with this
                // row's option.
                holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
                holder.tv_item_doti_abc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        job.questionInfoList.get(id).setUser_option(selectList.get(position).getOption());
                        // Advances only when a next question exists; e.g. with 5 questions, a tap
                        // on id 4 stays put. The 200 ms delay keeps the new selection on screen
                        // briefly before the page changes.
                        if (job.questionInfoList.size() > (id + 1)) {
                            handler.postDelayed(runnable, 200);
                        }
                        // Redraws all rows so the previously chosen option loses its selected
                        // style.
                        notifyDataSetChanged();
                    }
                });

                //用户选的答案
                if (!TextUtils.isEmpty(job.questionInfoList.get(id).getUser_option())) {
                    if (job.questionInfoList.get(id).getUser_option().equals(selectList.get(position).getOption())) {
                        holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
                        holder.tv_item_doti_abc.setText(selectList.get(position).getOption());
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        holder.tv_item_doti_abc.setText(selectList.get(position).getOption());
                        holder.tv_item_doti_content.setText(selectList.get(position).getOption_content());
                        holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                    }
                } else {
                    holder.tv_item_doti_abc.setText(selectList.get(position).getOption());
                    holder.tv_item_doti_content.setText(selectList.get(position).getOption_content());
                    holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.color_green));
                }
            }
            return convertView;
        }

    }

    /**
     * Cached child views for one option row, stored as the row's tag and reused when the ListView
     * passes back convertView.
     */
    class ViewHolder {
        TextView tv_item_doti_abc;
        TextView tv_item_doti_content;
        TextView title;
    }
}
