/*
 * Shows the analysis view of one question, taken from the host activity's section_info list at the
 * index passed in the "position" argument. It fills in the stem with its type, the explanation,
 * the statistics, the section name and a line comparing the answers, then lists the options. The
 * option string is split into letter keys and texts, and the nested adapter draws them, marking
 * the user's choice and the correct answer with different drawables for single and multi-select
 * questions. onAttach must have stored an AnalysisPageA host, and getLayoutView must have set
 * view, before initView runs.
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
import com.selvobex.jinyingjie.AnalysisPageA;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;

/** 
 *  解析页面的fragment
 */
public class AnalysisPageF extends BaseFragment{

	
	//视图名声明
	private View view;
	private TextView tv_stem;	
	private TextView tv_lookAnswer;		
	private TextView tv_analys_answer;
	private TextView tv_analysis;	
	private TextView tv_KnowledgePoints;
	private TextView 	tiku_frequency;	//做题数量
	private TextView 	tiku_correctl;	//正确概率
	private TextView 	tiku_answer;	//容易做错
									//布局详情 
	private LinearLayout lin_analysis;
	//选项的list数据
	private OneSelectAdapter adapter;
	private NoScrollListView listView;

	//界面参数
	private AnalysisPageA tikuA;
	/**
	 * Index into tikuA.section_info; when that list is not empty it must be a valid index, or
	 * every get(id) call throws.
	 */
	private int id;
	private String subjectId;
	private String selectStr="";
	
	/**
	 * listString and listkey are filled together by getSelectString, so the same index refers to
	 * the same option in both. They stay null when the question has no option text.
	 */
	private String[] listString,listselectkey,listkey;
	
	//是否多选
	private  boolean isMoreSelect;	
	// 判断是否做过
	private  boolean isSe;
	
	
	@Override
	public void onAttach(Context context) {	
		super.onAttach(context);
		// Every later data read goes through tikuA, so a host that is not an AnalysisPageA leaves
		// it null.
		if(context instanceof AnalysisPageA){
			tikuA=(AnalysisPageA) context;							
		}		
	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.errortianalysisf, container, false);				
		return view;
	}

	@Override
	public void initView() {
		//初始id
		id=getArguments().getInt("position");
				
		tv_stem= (TextView) view.findViewById(R.id.tv_stem);				
		tv_lookAnswer= (TextView) view.findViewById(R.id.tv_lookAnswer);				
		tv_analys_answer= (TextView) view.findViewById(R.id.tv_analys_answer);				
		tv_analysis= (TextView) view.findViewById(R.id.tv_analysis);		
		tv_KnowledgePoints= (TextView) view.findViewById(R.id.tv_KnowledgePoints);		
		tiku_frequency= (TextView) view.findViewById(R.id.tiku_frequency);		
		tiku_correctl= (TextView) view.findViewById(R.id.tiku_correctl);		
		tiku_answer= (TextView) view.findViewById(R.id.tiku_answer);			
		lin_analysis= (LinearLayout) view.findViewById(R.id.lin_analysis);
		listView= (NoScrollListView) view.findViewById(R.id.list_option);
		
		subjectId=getArguments().getString("subjectId");		
		//全部放在这个方法里，就可以了
		initViewDataShow();			
	}
	
	private void initViewDataShow() {
		// An empty list leaves every view at its layout defaults and sets no adapter.
		if (tikuA.section_info.size()!=0){					
				tv_stem.setText(Html.fromHtml("<font color=#00AF6B>"+"["+tikuA.section_info.get(id).getType_name()+"]"+"</font>"+tikuA.section_info.get(id).getQuestion()));				
				//0判断多选					
				isMoreSelect= tikuA.section_info.get(id).getQuestion_type().equals("2")?true:false;
				lin_analysis.setVisibility(View.VISIBLE);
				tv_analysis.setText(tikuA.section_info.get(id).getQuestion_describe() );			
				//统计
				tiku_frequency.setText(""+tikuA.section_info.get(id).getQuestion_statistics_info().getDoQuestionNum());
				tiku_correctl.setText(tikuA.section_info.get(id).getQuestion_statistics_info().getAccuracy()+"%");
				tiku_answer.setText (""+tikuA.section_info.get(id).getQuestion_statistics_info().getErrorOption());
				tv_KnowledgePoints.setText (tikuA.section_info.get(id).getSection_name());
				//选择题 1.选项
				//1.判断选项是否为空				
				 if (!TextUtils.isEmpty(tikuA.section_info.get(id).getQuestion_select())) {					
					// Empty option text skips the split, so listString stays null and the adapter
					// reports zero rows.
					getSelectString(tikuA.section_info.get(id).getQuestion_select());
				}
					// The adapter is set even when there are no options, so the list is always
					// replaced.
					adapter=new OneSelectAdapter(getContext(),listString);			
					listView.setAdapter(adapter);										
				//2.答案
					if (TextUtils.isEmpty(tikuA.section_info.get(id).getUser_option())){
						//1.当用户从未做过此题的时候，改标志位				
							isSe=true;						 							
						//1.提示正确答案
							tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+
								tikuA.section_info.get(id).getQuestion_answer()+"</font>"+"  <font color=#999999>"+ "  " + "尚未作答"+"</font>"));							
					}else{						
						//1.用户做过此题，改标志位	
						isSe=true;
						//1.判断正确或错误
							if(tikuA.section_info.get(id).getQuestion_answer().equals(tikuA.section_info.get(id).getUser_option())){

								// Green or red is chosen by an exact string comparison of the
								// stored answer with the user's option.
								tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+
										tikuA.section_info.get(id).getQuestion_answer()+
										"</font>，你的答案是<font color=#00AF6B>"+tikuA.section_info.get(id).getUser_option()+"</font>。"));							
							}else{
								tv_analys_answer.setText(Html.fromHtml("正确答案是 <font color=#00AF6B>"+
					tikuA.section_info.get(id).getQuestion_answer()+"</font>，你的答案是<font color=red>"+tikuA.section_info.get(id).getUser_option()+"</font>。"));							
							}
						
					}
					
			}			
	}	
	
	//把ABCD等选项进行切分
	private void getSelectString(String selectString) {
		//把 "<br />"进行分割成多个
		String oneSelect[]=selectString.split("<br />");
		//数组必须重新给选项数量
		listString=new String[oneSelect.length];
		// Each option is split only at its first dot, because the limit is 2. For example "A.3.5
		// m" gives key "A" and text "3.5 m". An option with no dot becomes a key with empty text.
		listselectkey=new String[oneSelect.length];
		//记录A B C等字母头
		listkey=new String[oneSelect.length];
		
		//去掉“A.”得出 验证答案得出字母头
		for (int j = 0; j < oneSelect.length; j++) {
			String aa[]=oneSelect[j].split("\\.",2);
			listkey[j]=aa[0];
			//避免增加过多的选A	B C 
			if(aa.length>1)
				{				    									
				listString[j]=aa[1];								
				}
			//否则不让出来只有abc
			else listString[j]="";	
		}					
	}	
	
	/*把多选答案拼接起来
	 * 跳过空的项
	 * */
	public String getMoreSelect(String[] listSort){
		// A null array gives "". Otherwise non-empty entries are joined in order, so {"A", null,
		// "", "C"} gives "AC".
		if (listSort==null) {
			return "";
		}
		//多个答案用来存放数据的东西--线程安全
		StringBuffer buffer=new StringBuffer();
		for(int i=0;i<listSort.length;i++){
			if(!TextUtils.isEmpty(listSort[i]))
				//把多个答案缓存到一起
			buffer.append(listSort[i]);
		}
		return buffer.toString();		
	}	
	
	@Override
	public void addOnClick() {
	}
		
	/*选择题的选项适配器
	 * */
	class  OneSelectAdapter extends BaseAdapter{
		Context context;
		String select[];
		
		public OneSelectAdapter(Context context,String select[]) {
			this.context=context;
			// The adapter keeps this array only for getCount; getView reads the fragment's
			// listString and listkey directly, so those must match this array in length.
			this.select=select;			
		}

		@Override
		public int getCount() {
			// A null option array yields an empty list instead of failing.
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
			// Each row is inflated fresh and convertView is not reused.
			View view=View.inflate(context, R.layout.tiku_option, null);
			TextView tv_item_doti_content= (TextView) view.findViewById(R.id.tv_item_doti_content);
			TextView tv_item_doti_abc= (TextView) view.findViewById(R.id.tv_item_doti_abc);			
			//填充内容
			tv_item_doti_content.setText(listString[position]);//填充输入
			// The letter is drawn only in the default and unchosen states; every marked state
			// clears it below.
			tv_item_doti_abc.setText(listkey[position]);
			//默认背景
			tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_abcd);						
			tv_item_doti_abc.setTextColor(Color.parseColor("#00AF6B"));	
			
			//多选的几种状态
			if (isMoreSelect){		
				// Marking a multi-select option uses substring matching of its letter against the
				// user's answer, so the key must not be a substring of another key. A null user
				// answer marks no option as chosen.
				if(tikuA.section_info.get(id).getUser_option()!=null&&tikuA.section_info.get(id).getUser_option().contains(listkey[position])){//多选A,B
					// This is the user-chosen style, which is applied first so the correct-answer
					// check can override it.
					tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_kch);					
					tv_item_doti_abc.setTextColor(Color.parseColor("#ffffff"));
					tv_item_doti_abc.setText("");
				}else{//多选AB用户选A
					//多选未选状态
					tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_null);		
					tv_item_doti_abc.setTextColor(Color.parseColor("#00AF6B"));
				}					
				// This runs after the user-choice check, so a correct option shows the kdh
				// drawable whether or not it was picked. With answer "AB" and user option "AC", A
				// and B get kdh, C keeps kch, and D gets the null style.
				if(tikuA.section_info.get(id).getQuestion_answer().contains(listkey[position])){//AB正确，选了A
					tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_kdh);		
					tv_item_doti_abc.setTextColor(Color.parseColor("#ffffff"));
					tv_item_doti_abc.setText("");
				}					
			}else{//单选
				// 用户答案
				if(listkey[position].equals(tikuA.section_info.get(id).getUser_option())){
					// The user's option must equal the key exactly, so only one row can get this
					// style.
					tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_no);		
					tv_item_doti_abc.setText("");
					tv_item_doti_abc.setTextColor(Color.parseColor("#00AF6B"));
				}else{
					tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_abcd);					
					tv_item_doti_abc.setTextColor(Color.parseColor("#00AF6B"));
				}
				//对错
					if(tikuA.section_info.get(id).getQuestion_answer().equals(listkey[position])){				
						// This is applied last, so when the user picked the correct option the ok
						// drawable replaces the no drawable. With answer "B" and user "C", B shows
						// ok, C shows no, and the rest stay default.
						tv_item_doti_abc.setText("");
						tv_item_doti_abc.setBackgroundResource(R.drawable.shape_tiku_select_ok);		
					}
			}		
						
			// The row is returned with its marking decided only by the question at index id, never
			// by clicks, since addOnClick registers nothing.
			return view;
		}		
	}
	
}
