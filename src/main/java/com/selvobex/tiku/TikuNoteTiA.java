/*
 * Shows one saved note for a quiz question: the question with its options and correct answer
 * marked, the user's own note, and notes others have shared on it. initView reads the note and
 * question ids from the launching intent, then getNoteTiData posts one request and fills every
 * view from the parsed reply. Tapping the like or dislike count on any note updates the count on
 * screen at once and then reports the vote through addLike. The edit link opens a bottom popup
 * whose draft text lives in str_note, and sending it posts the note through takeOrEditNote.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.dao.Ti;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.TKNoteTiE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 我的笔记-做题分析
 */
public class TikuNoteTiA extends BaseActivity {
	private TextView tv_question,tv_username,tv_usertime,tv_usercontent,tv_edit,tv_usercai,tv_userzan,tv_answer;
	private CircleImageView civ_head;
	private NoScrollListView listView,noteListView;
	/**
	 * Both ids come from intent extras in initView; noteid keys the load request and questionid
	 * keys the save request.
	 */
	private String noteid,questionid;
	private Ti ti;
	/**
	 * The current note text, shared by the load reply, the popup's dismiss listener and
	 * takeOrEditNote, so reopening the popup shows the last typed or saved text.
	 */
	private String str_note="";
	/**
	 * True when the question type is 2; OneSelectAdapter then checks the answer with contains
	 * instead of equals.
	 */
	private boolean isMoreSelect;
	private OneSelectAdapter adapter;
	/**
	 * Parallel arrays filled by getSelectString: listkey[i] is the option label and listString[i]
	 * is its text, both read directly by OneSelectAdapter.
	 */
	private String[] listString,listkey;
	/**
	 * Holds the most recently shown popup, so a successful save dismisses the one currently open.
	 */
	private PopupWindow popWnd;
	private MyAdapter noteAdapter;
	private LinearLayout ll_note;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.a_tiku_noteti,"我的笔记");
		tv_question= (TextView) findViewById(R.id.tv_tiku_noteti_ti);
		tv_username= (TextView) findViewById(R.id.tv_tikutake_note_name);
		ll_note= (LinearLayout) findViewById(R.id.ll_tiku_takenote);
		tv_edit= (TextView) findViewById(R.id.tv_tikutake_note_edit);
		civ_head= (CircleImageView) findViewById(R.id.civ_tikutake_note_head);
		tv_usercontent= (TextView) findViewById(R.id.tv_tikutake_note_content);
		tv_usertime= (TextView) findViewById(R.id.tv_tikutake_note_time);
		tv_userzan= (TextView) findViewById(R.id.tv_tikutake_note_zan);
		tv_usercai= (TextView) findViewById(R.id.tv_tikutake_note_cai);
		tv_answer= (TextView) findViewById(R.id.tv_tiku_noteti_answer);
		listView= (NoScrollListView) findViewById(R.id.list_tiku_noteti);
		noteListView= (NoScrollListView) findViewById(R.id.xlist_tiku_takenote);
		noteid=getIntent().getStringExtra("noteid");
		questionid=getIntent().getStringExtra("questionid");
		getNoteTiData();
	}
	/**
	 * Sends the user, subject, profession and note ids; the reply carries the note list, the
	 * shared notes and the question data.
	 */
	private void getNoteTiData(){
		RequestParams params=new RequestParams();
		params.put("user_id",SPManager.getUserId(this));
		params.put("subjectid",SPManager.getKemuId(this));
		params.put("noteid",noteid);
		params.put("professionid",SPManager.getTKProfessionId(this));
		HH.init(Address.TKNOTETI,params).call(new EntityHttpResponseHandler(this,true){
			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				super.onFailure(i, headers, s, throwable);
			}

			@Override
			public void callBack(String s) {
				// A response with no entity is ignored before any branch below reads it.
				final TKNoteTiE tisEntity=JSON.parseObject(s, TKNoteTiE.class);
				if (tisEntity.getEntity()==null){
					return;
				}
				// Only the first note in noteinfo is shown and wired to the vote buttons; when the
				// list is missing or empty these views keep their layout defaults.
				if (tisEntity.getEntity().getNoteinfo()!=null&&tisEntity.getEntity().getNoteinfo().size()>0) {
					tv_usercontent.setText(tisEntity.getEntity().getNoteinfo().get(0).getContent());
					str_note=tisEntity.getEntity().getNoteinfo().get(0).getContent();
					tv_username.setText(tisEntity.getEntity().getNoteinfo().get(0).getNickname());
					// createtime is parsed from a string as seconds and multiplied by 1000 for
					// milliseconds, so "1500000000" becomes 1500000000000; a non-numeric value
					// throws NumberFormatException.
					tv_usertime.setText(FormatUtils.getDate_0(Long.valueOf(tisEntity.getEntity().getNoteinfo().get(0).getCreatetime()) * 1000, "yyyy.MM.dd HH:mm:ss"));
					tv_usercai.setText(tisEntity.getEntity().getNoteinfo().get(0).getCai());
					tv_userzan.setText(tisEntity.getEntity().getNoteinfo().get(0).getZan());
					// is_zan records this user's vote: 1 is a like and colors the like count's
					// icon, 2 is a dislike and colors the dislike count's icon, and 0 leaves both
					// plain.
					if (tisEntity.getEntity().getNoteinfo().get(0).getIs_zan()==1){
						Drawable drawable = getResources().getDrawable(R.drawable.zan_good1);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_userzan.setCompoundDrawables(drawable, null, null, null);
					}else if (tisEntity.getEntity().getNoteinfo().get(0).getIs_zan()==2){
						Drawable drawable = getResources().getDrawable(R.drawable.zan_bad1);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_usercai.setCompoundDrawables(drawable, null, null, null);
					}
					ImageUtils.showHeadPicture(tisEntity.getEntity().getNoteinfo().get(0).getSimage(),civ_head);
					// The count goes up on screen before the request, for example "5" becomes "6".
					// Setting is_zan to 1 makes any later tap on either button show the no-repeat
					// toast.
					tv_userzan.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (tisEntity.getEntity().getNoteinfo().get(0).getIs_zan()==0){
								int zan=Integer.valueOf(tisEntity.getEntity().getNoteinfo().get(0).getZan());
								tv_userzan.setText(""+(zan+1));
								tisEntity.getEntity().getNoteinfo().get(0).setIs_zan(1);
								Drawable drawable = getResources().getDrawable(R.drawable.zan_good1);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								tv_userzan.setCompoundDrawables(drawable, null, null, null);
								addLike(tisEntity.getEntity().getNoteinfo().get(0).getId(),tisEntity.getEntity().getNoteinfo().get(0).getUid(),1);
							}else{
								ToastUtil.show(TikuNoteTiA.this,"不可重复操作",2);
							}
						}
					});
					// Mirrors the like handler but marks is_zan as 2, so one vote of either kind
					// locks both buttons.
					tv_usercai.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (tisEntity.getEntity().getNoteinfo().get(0).getIs_zan()==0){
								int cai=Integer.valueOf(tisEntity.getEntity().getNoteinfo().get(0).getCai());
								tv_usercai.setText(""+(cai+1));
								tisEntity.getEntity().getNoteinfo().get(0).setIs_zan(2);
								Drawable drawable = getResources().getDrawable(R.drawable.zan_bad1);
								drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
								tv_usercai.setCompoundDrawables(drawable, null, null, null);
								addLike(tisEntity.getEntity().getNoteinfo().get(0).getId(),tisEntity.getEntity().getNoteinfo().get(0).getUid(),2);
							}else{
								ToastUtil.show(TikuNoteTiA.this,"不可重复操作",2);
							}
						}
					});
				}

				// The shared-notes section is shown only when the list has at least one entry;
				// otherwise the whole block is hidden.
				if (tisEntity.getEntity()!=null&&tisEntity.getEntity().getShareInfoMorePerson()!=null&&tisEntity.getEntity().getShareInfoMorePerson().size()>0){
					ll_note.setVisibility(View.VISIBLE);
					List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> list=tisEntity.getEntity().getShareInfoMorePerson();
					noteAdapter=new MyAdapter(TikuNoteTiA.this,list);
					noteListView.setAdapter(noteAdapter);
				}else{
					ll_note.setVisibility(View.GONE);
				}
				// The question is the first entry of noteData; an empty or missing list makes this
				// line throw before the question is drawn.
				ti=tisEntity.getEntity().getNoteData().get(0);
				// The question's name is shown in brackets in green ahead of the question text,
				// which is rendered as HTML.
				tv_question.setText(Html.fromHtml("<font color=#00AF6B>["+ti.getName()+"]</font>"+ti.getQuestion()));
				isMoreSelect=ti.getQuestiontype()==2;
				ILog.d("--"+ti.toString());
				// Option text is read from questionselect and falls back to qrquestion when that
				// is null or empty.
				if (TextUtils.isEmpty(ti.getQuestionselect())){
					getSelectString(ti.getQrquestion());
				}else{
					getSelectString(ti.getQuestionselect());
				}
				// Built only after getSelectString and the assignment of ti, because getView reads
				// listString, listkey and ti from the activity.
				adapter=new OneSelectAdapter(listString,TikuNoteTiA.this);
				listView.setAdapter(adapter);
				tv_answer.setVisibility(View.GONE);
			}
		}).post();
	}
	/**
	 * type is 1 when the share box is checked and 2 otherwise. str_note is set before the request
	 * is sent, so the draft is kept even if the save fails.
	 */
	private void takeOrEditNote(String content,int type){
		RequestParams params=new RequestParams();
		params.put("user_id",SPManager.getUserId(this));
		params.put("subjectid",SPManager.getKemuId(this));
		params.put("questionid",questionid);
		params.put("content",content);
		params.put("type",type);
		str_note=content;
		HH.init(Address.TKTAKENOTE,params).call(new EntityHttpResponseHandler(this){
			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				super.onFailure(i, headers, s, throwable);
			}

			@Override
			public void callBack(String s) {
				BaseEntity baseEntity=JSON.parseObject(s, BaseEntity.class);
				// On success the note view shows the saved text and the popup closes. Its dismiss
				// listener then copies the edit box back into str_note, which holds the same text.
				if (baseEntity.isSuccess()){
					tv_usercontent.setText(str_note);
					popWnd.dismiss();
				}
			}
		}).post();
	}
	/**
	 * Options are separated by "<br />" and split at the first dot only. For example "A.Paris<br
	 * />B.3.5" gives keys A and B with texts Paris and 3.5. A line without a dot, such as "C",
	 * becomes key "C" with empty text.
	 */
	private void getSelectString(String select) {
		String[] selects = select.split("<br />");
		listString = new String[selects.length];
		listkey=new String[selects.length];
		for (int i = 0; i < selects.length; i++) {
			String[] content = selects[i].split("\\.", 2);
			listkey[i]=content[0];
			if (content.length>1){
				listString[i] = content[1];
			}else{
				listString[i]="";
			}
		}
	}
	@Override
	public void addOnClick() {
		tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showComment();
			}
		});
	}
	/**
	 * Dims the activity window to 0.6 alpha while the popup is open; the popup's dismiss listener
	 * calls this with true to restore full opacity.
	 */
	private void ChangeColor(boolean isBright) {

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (isBright) {
			params.alpha = 1f;
		} else {
			params.alpha = 0.6f;
		}
		window.setAttributes(params);
	}
	/**
	 * A new popup is built on every tap and stored in popWnd. It is anchored to the bottom of the
	 * window through the title view from BaseActivity.
	 */
	private void showComment(){
		View view=View.inflate(this,R.layout.pop_tiku_takenote,null);
		TextView tv_send= (TextView) view.findViewById(R.id.tv_tiku_takenote_send);
		final EditText et_comment= (EditText) view.findViewById(R.id.et_tiku_takenote_comment);
		final CheckBox cb_share= (CheckBox) view.findViewById(R.id.iv_tiku_takenote_share);
		popWnd=new PopupWindow(this);
		popWnd.setContentView(view);
		popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popWnd.setOutsideTouchable(true);
		popWnd.setFocusable(true);
		// Giving the popup a background drawable lets outside touches and the back key dismiss it
		// on older platform versions.
		popWnd.setBackgroundDrawable(new BitmapDrawable());
		popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM,0,0);
		ChangeColor(false);
		popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Any way of closing the popup saves the edit box text into str_note, so unsent
				// text comes back the next time it opens.
				str_note=et_comment.getText().toString();
				ChangeColor(true);
			}
		});
		et_comment.setText(str_note);
		// Places the cursor after the prefilled text; this relies on str_note being non-null.
		et_comment.setSelection(str_note.length());
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard so it opens along with the popup when it was hidden.
		inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String content=et_comment.getText().toString();
				// Blank or whitespace-only input does nothing, but non-blank input is sent as
				// typed, untrimmed.
				if (!TextUtils.isEmpty(content.trim())){
					if (cb_share.isChecked()){
						takeOrEditNote(content,1);
					}else{
						takeOrEditNote(content,2);
					}
				}
			}
		});
	}
	/**
	 * Caches the row views of MyAdapter in each row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		CircleImageView iv_head;
		TextView tv_name,tv_cai,tv_content,tv_zan,tv_time;
	}
	/**
	 * Draws the question's options, marking the correct ones. The select array only sets the
	 * count; each row's label and text are read from the activity's listkey and listString.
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
			return select.length;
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
			// A fresh row is inflated on every call, so a recycled view is never reused.
			view = View.inflate(context, R.layout.item_tikuti_doti, null);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_item_doti_content);
			tv_content.setText(listString[i]);
			TextView tv_abc = (TextView) view.findViewById(R.id.tv_item_doti_abc);
			tv_abc.setText(listkey[i]);
			if (isMoreSelect) {
				// For multi-select questions a key is marked if the answer string contains it, so
				// answer "AC" marks A and C. Single-choice questions need an exact match.
				if (ti.getQuestionanswer().contains(listkey[i])) {
					tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_y);
					tv_abc.setTextColor(0xffffffff);
				} else {
					tv_abc.setBackgroundResource(R.drawable.shape_tiku_moreselect_n);
					tv_abc.setTextColor(0xff00af6b);
				}
			} else {
				if (ti.getQuestionanswer().equals(listkey[i])) {
					tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_y);
					tv_abc.setTextColor(0xffffffff);
				} else {
					tv_abc.setBackgroundResource(R.drawable.shape_tiku_select_n);
					tv_abc.setTextColor(0xff00af6b);
				}
			}
			return view;
		}
	}
	/**
	 * Lists the notes others shared on this question, with the same like and dislike handling as
	 * the user's own note.
	 */
	class MyAdapter extends BaseAdapter{
		private List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> listEntity;
		private Context context;
		public MyAdapter(Context context,List<TKNoteTiE.EntityBean.ShareInfoMorePersonBean> list) {
			this.context=context;
			this.listEntity=list;
		}

		@Override
		public int getCount() {
			return listEntity==null?0:listEntity.size();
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
		public View getView(final int position, View view, ViewGroup viewGroup) {
			final ViewHolder finalVh;
			if (view==null){
				finalVh=new ViewHolder();
				view=View.inflate(context,R.layout.item_tiku_takenote,null);
				finalVh.iv_head= (CircleImageView) view.findViewById(R.id.civ_item_tikutake_note_head);
				finalVh.tv_cai= (TextView) view.findViewById(R.id.tv_item_tikutake_note_comment);
				finalVh.tv_content= (TextView) view.findViewById(R.id.tv_item_tikutake_note_content);
				finalVh.tv_name= (TextView) view.findViewById(R.id.tv_item_tikutake_note_name);
				finalVh.tv_zan= (TextView) view.findViewById(R.id.tv_item_tikutake_note_zan);
				finalVh.tv_time= (TextView) view.findViewById(R.id.tv_item_tikutake_note_time);
				view.setTag(finalVh);
			}else {
				finalVh = (ViewHolder) view.getTag();
			}
			ImageUtils.showHeadPicture(listEntity.get(position).getSimage(),finalVh.iv_head);
			finalVh.tv_name.setText(listEntity.get(position).getNickname());
			finalVh.tv_cai.setText(listEntity.get(position).getCai());
			finalVh.tv_time.setText(FormatUtils.getDate_0(Long.valueOf(listEntity.get(position).getCreatetime()) * 1000,"yyyy.MM.dd HH:mm:ss"));
			finalVh.tv_content.setText(listEntity.get(position).getContent());
			finalVh.tv_zan.setText(listEntity.get(position).getZan());
			if (listEntity.get(position).getIs_zan()==1){
			Drawable drawable = getResources().getDrawable(R.drawable.zan_good1);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			finalVh.tv_zan.setCompoundDrawables(drawable, null, null, null);
		}else if (listEntity.get(position).getIs_zan()==2){
			Drawable drawable = getResources().getDrawable(R.drawable.zan_bad1);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			finalVh.tv_cai.setCompoundDrawables(drawable, null, null, null);
		}
			// Listeners are rebound on every getView with the current position, so a recycled row
			// acts on the item it now shows.
			finalVh.tv_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listEntity.get(position).getIs_zan()==0){
						int zan= Integer.valueOf(listEntity.get(position).getZan());
						finalVh.tv_zan.setText(""+(zan+1));
						listEntity.get(position).setIs_zan(1);
						Drawable drawable = getResources().getDrawable(R.drawable.zan_good1);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						finalVh.tv_zan.setCompoundDrawables(drawable, null, null, null);
						// Shared notes pass getNoteid as the note id, while the user's own note
						// passes getId.
						addLike(listEntity.get(position).getNoteid(),listEntity.get(position).getUid(),1);
					}else{
						ToastUtil.show(TikuNoteTiA.this,"不可重复操作",2);
					}
				}
			});
			finalVh.tv_cai.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listEntity.get(position).getIs_zan()==0){
						int cai= Integer.valueOf(listEntity.get(position).getCai());
						finalVh.tv_cai.setText(""+(cai+1));
						listEntity.get(position).setIs_zan(2);
						Drawable drawable = getResources().getDrawable(R.drawable.zan_bad1);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						finalVh.tv_cai.setCompoundDrawables(drawable, null, null, null);
						addLike(listEntity.get(position).getNoteid(),listEntity.get(position).getUid(),2);

					}else{
						ToastUtil.show(TikuNoteTiA.this,"不可重复操作",2);
					}
				}
			});
			return view;
		}
	}
	/**
	 * 笔记赞/踩
	 */
	private void addLike(String noteId,String uid,int type){
		RequestParams params=new RequestParams();
		params.put("user_id",SPManager.getUserId(this));
		params.put("uid",uid);
		params.put("noteid",noteId);
		params.put("type",type);
		params.put("professionid",SPManager.getTKProfessionId(this));
		HH.init(Address.TKNOTEZAN,params).call(new EntityHttpResponseHandler(this,false){
			@Override
			public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
				super.onFailure(i, headers, s, throwable);
			}

			@Override
			public void callBack(String s) {
			}
		}).post();
	}
}
