/*
 * Shows one exercise from the hosting Job_DetailsA: its question, options, correct answer and
 * explanation. Which exercise is shown is set by the "position" argument, read when the layout is
 * inflated. onAttach must have found a Job_DetailsA host before initView reads job.preViewES. The
 * option list highlights the correct option or options. Multiple-choice answers are handled letter
 * by letter, and other types by an exact match.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.application.BaseFragment;
import com.selvobex.entity.PreViewE;
import com.selvobex.jinyingjie.Job_DetailsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

import java.util.List;

public class Job_DetailsF extends BaseFragment {
	private View view;
	private TextView title ;//题目
	private NoScrollListView details_check_lv;//选择题
	private TextView answers_check;//完成答案
	private TextView analysis ;//解析
	/**
	 * Set only when the attaching context is a Job_DetailsA. initView reads exercise data through
	 * it.
	 */
	private Job_DetailsA job;
	/**
	 * Index into job.preViewES, taken from the "position" argument. It has to be in range for that
	 * list.
	 */
	private int id;//记录id
	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.job_details_item,container,false);
		// getArguments must hold an int under "position". If the key is missing, getInt returns 0
		// and the first exercise is shown.
		id = getArguments().getInt("position");
		return view;
	}

	@Override
	public void initView() {
		title = (TextView) view.findViewById(R.id.title);
		details_check_lv = (NoScrollListView) view.findViewById(R.id.details_check_lv);
		answers_check = (TextView) view.findViewById(R.id.answers_check);
		analysis = (TextView) view.findViewById(R.id.analysis);
		details_check_lv.setAdapter(new Preview_itemAdapter(job.preViewES.get(id).getQuestiontype(),job.preViewES.get(id).getSelectList(),job.preViewES.get(id).getQuestionanswer()));
		// The item name is drawn in brackets in the theme green, followed by the question text.
		// Both are passed through Html.fromHtml, so any markup in them is rendered.
		title.setText(Html.fromHtml("<font color=#00AF6B>[" + job.preViewES.get(id).getName() + "]</font>" + job.preViewES.get(id).getQuestion()));
		answers_check.setText(Html.fromHtml("正确答案 "+"   <font color=#00AF6B>" + job.preViewES.get(id).getQuestionanswer() + "</font>"));//答案
		analysis.setText("解析  " + job.preViewES.get(id).getQuestiondescribe());//解析
	}

	@Override
	public void addOnClick() {

	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof Job_DetailsA){
			job =(Job_DetailsA)context;
		}
	}
	/**
	 * Caches the two TextViews of a recycled option row. title is never filled by this adapter.
	 */
	class ViewHolder {
		TextView tv_item_doti_abc;
		TextView tv_item_doti_content;
		TextView title;
	}
	private class Preview_itemAdapter extends BaseAdapter {
		private String type;
		private List<PreViewE.EntityBean.SelectListBean> selectList;
		private String answer;

		private Preview_itemAdapter(String type, List<PreViewE.EntityBean.SelectListBean> selectList, String answer) {
			this.selectList = selectList;
			this.type=type;
			this.answer=answer;
		}
		@Override
		public int getCount() {
			return selectList.size();
		}

		@Override
		public Object getItem(int position) {
			return selectList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(getContext(), R.layout.preview_check_item, null);
				holder.tv_item_doti_abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);
				holder.tv_item_doti_content = (TextView) view.findViewById(R.id.tv_item_doti_content);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Type "2" means the answer may hold several option letters. For answer "AC" and
			// option "C", j=0 compares "A", fails and applies the unselected style. Then j=1
			// matches, applies the selected style and stops.
			if (type.equals("2")){
				String[] strings = getString(answer);
				for (int j=0;j<strings.length;j++){
					if (strings[j].equals(selectList.get(i).getOption())){
						holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
						holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
						// a matching answer letter must not be overwritten by later letters
						break;
					}else{
						holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.Main_Green));
						holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
					}
				}
			}else {
				// Other types compare the whole answer string with the option, so only an exact
				// single-letter match is highlighted.
				if(answer.equals(selectList.get(i).getOption())){
					holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.white));
					holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
				}else{
					holder.tv_item_doti_abc.setTextColor(getResources().getColor(R.color.Main_Green));
					holder.tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
				}
			}
			holder.tv_item_doti_abc.setText(selectList.get(i).getOption());
			holder.tv_item_doti_content.setText(selectList.get(i).getOption_content());
			return view;
		}
	}
	/**
	 * String转成字符串数组
     */
	private String[] getString(String str){
		char[] a=new char[str.length()];
		String[] s=new String[str.length()];
		for (int i=0;i<str.length();i++){
			a[i]=str.charAt(i);
			s[i]=a[i]+"";
		}
		return s;
	}
}
