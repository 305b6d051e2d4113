/*
 * Shows one question in a list header, with its answers as paged rows underneath; it also lets the
 * user like the question, post an answer from a popup and refresh a single answer after viewing
 * its sub-comments. listEntity is shared with the adapter and is also used as the paging offset:
 * refresh, load-more and post-send fetches all pass its current size as "page". When
 * SubCommentActivity returns for request 20, its resultCode is used as an item index, and only
 * that row is fetched again and replaced. The like counter and icon are updated locally before the
 * like request is sent.
 */
package com.selvobex.jinyingjie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CommentInfoAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.NewsInfoEntity;
import com.selvobex.entity.NewsListEntity;
import com.selvobex.entity.QuestionsInfoEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ILog;
import com.selvobex.utils.ImageUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.CircleImageView;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情页
 */
public class QuestionActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * tv_send first refers to the page's send view, then showComment reassigns it to the popup's
	 * send button.
	 */
	TextView tv_num, tv_content, tv_name, tv_time, tv_zan, tv_comment, tv_send;
	CircleImageView iv_head;
	XListView xlist;
	private View head;
	private List<NewsListEntity.Entity> listEntity;
	private CommentInfoAdapter adapter;
	PopupWindow popWnd;
	EditText et_comment;
	String id;
	/**
	 * Holds the unsent answer draft between popup openings. It is saved on dismiss and cleared
	 * after a successful send.
	 */
	String commend_content="";
	/**
	 * The server's answer count, incremented locally after each successful post.
	 */
	private int comment_num;

	@Override
	public void initView() {
		setContentViewWhileBar(R.layout.activity_question,"问题详情");
		listEntity = new ArrayList<>();
		id=getIntent().getStringExtra("id");
		// The question header becomes a list header, so list positions are offset from listEntity
		// indexes.
		head = View.inflate(this, R.layout.head_qustion, null);
		iv_head = (CircleImageView) head.findViewById(R.id.civ_question_head);
		tv_content = (TextView) head.findViewById(R.id.tv_question_content);
		tv_name = (TextView) head.findViewById(R.id.tv_question_name);
		tv_zan = (TextView) head.findViewById(R.id.tv_question_zan);
		tv_time = (TextView) head.findViewById(R.id.tv_question_time);
		tv_num = (TextView) head.findViewById(R.id.tv_question_num);
		tv_comment = (TextView) findViewById(R.id.tv_question_comment);
		tv_send = (TextView) findViewById(R.id.tv_question_send);
		xlist = (XListView) findViewById(R.id.xlist_question);
		xlist.addHeaderView(head);
		xlist.setPullLoadEnable(true);
		xlist.setPullRefreshEnable(true);
		xlist.setXListViewListener(this);
		adapter=new CommentInfoAdapter(this, listEntity, 4);
		xlist.setAdapter(adapter);
		getQuestionInfo();
		// An empty list gives page 0 for the first fetch, and type 0 appends the results.
		getCommentList(10, listEntity.size(),0);
	}

	private void getQuestionInfo(){
		RequestParams params=new RequestParams();
		params.put("uid", SPManager.getUserId(this));
		params.put("id", id);
		HH.init(Address.QUSTIONINFO, params).call(new EntityHttpResponseHandler(this,false) {
			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void callBack(String response) {
				QuestionsInfoEntity entity = JSON.parseObject(response, QuestionsInfoEntity.class);
				if (entity.isSuccess()){
					tv_name.setText(entity.getEntity().getUser_name());
					comment_num = entity.getEntity().getComment_num();
					tv_num.setText("全部回答("+comment_num+")");
					tv_content.setText(entity.getEntity().getContent());
					tv_time.setText(entity.getEntity().getCtime());
					tv_zan.setText(""+entity.getEntity().getLike_num());

					ImageUtils.showHeadPicture(entity.getEntity().getImg(), iv_head);
					// An is_like of 0 shows like_on. Any other value shows like_off, the same icon
					// the like click sets.
					if (entity.getEntity().getIs_like()==0){
						Drawable drawable= getResources().getDrawable(R.drawable.like_on);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_zan.setCompoundDrawables(drawable, null, null, null);
					}else {
						Drawable drawable= getResources().getDrawable(R.drawable.like_off);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						tv_zan.setCompoundDrawables(drawable, null, null, null);
					}
				}
			}
		}).post();
	}

	/**
	 * 评论列表
	 * @param type 0.不需要清空，1.在指定位置换数据
	 */
	private void getCommentList(int num, final int page, final int type){
		RequestParams params=new RequestParams();
		params.put("qid", id);
		params.put("type", 3);
		params.put("uid", SPManager.getUserId(this));
		params.put("num", num);
		params.put("page", page);
		HH.init(Address.GETCOMMEDTLIST, params).call(
				new EntityHttpResponseHandler(this, false, xlist) {
					@Override
					public void callBack(String response) {
						NewsListEntity entity= JSON.parseObject(response, NewsListEntity.class);
						// Success is compared as the string "true", so any other value, including
						// "True", is treated as failure.
						if (entity.getSuccess().equals("true")){
							if (type==0){
								if (entity.getEntity()==null||entity.getEntity().size()==0){
									ToastUtil.show(QuestionActivity.this,"小杰君也是有底线的",2);
								}
								if (entity.getEntity()!=null){
									listEntity.addAll(entity.getEntity());
								}
							}else {
								if (entity.getEntity()!=null&&entity.getEntity().size()>0){
									listEntity.set(page, entity.getEntity().get(0));
								}
							}

							// The adapter is created in initView before any request, so this check
							// normally passes.
							if (adapter!=null){
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										  Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
					}
				}).post();
	}

	/**
	 * 发送评论
	 */
	private void sendCommend() {
		RequestParams params = new RequestParams();
		params.put("uid", SPManager.getUserId(this));
		params.put("qid", id);
		params.put("type", 3);
		String content=et_comment.getText().toString();
		if (TextUtils.isEmpty(content)){
			ToastUtil.show(QuestionActivity.this, "请输入内容", 2);
			return;
		}
		params.put("content", content);
		HH.init(Address.SENDCOMMEND, params).call(
				new EntityHttpResponseHandler(this) {
					@Override
					public void callBack(String response) {
						// The popup is dismissed before the draft is cleared, because dismissing
						// runs onDismiss, which copies the input back into commend_content. In the
						// reverse order, the sent text would come back as the draft.
						popWnd.dismiss();
						commend_content="";
						NewsInfoEntity entity=JSON.parseObject(response, NewsInfoEntity.class);
						if (entity.getSuccess().equals("true")) {
							comment_num++;
							tv_num.setText("全部回答("+comment_num+")");
							// Fetches from the current list size, so the new answer is loaded only
							// if it falls after the rows already shown.
							getCommentList(10, listEntity.size(), 0);
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										  Throwable arg3) {
						super.onFailure(arg0, arg1, arg2, arg3);
					}
				}).post();
	}

	/**
	 * 显示评论对话框
	 */
	private void showComment() {
		// A new popup is built on every open. Its send button uses the activity as listener and
		// reaches the tv_newsinfo_send case in onClick.
		View view = View.inflate(this, R.layout.pop_comment, null);
		tv_send = (TextView) view.findViewById(R.id.tv_newsinfo_send);
		et_comment = (EditText) view.findViewById(R.id.et_newsinfo_comment);
		tv_send.setOnClickListener(this);
		popWnd = new PopupWindow(this);
		popWnd.setContentView(view);
		popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popWnd.setOutsideTouchable(true);
		popWnd.setFocusable(true);
		popWnd.setBackgroundDrawable(new BitmapDrawable());
		popWnd.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		popWnd.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWnd.showAtLocation(tv_while_title, Gravity.BOTTOM, 0, 0);
		popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				commend_content = et_comment.getText().toString();
			}
		});
		// Restores the saved draft and places the cursor at its end.
		et_comment.setText(commend_content);
		et_comment.setSelection(commend_content.length());
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The UI was already updated in onClick, and the response here is ignored, so a failed like is
	 * not rolled back on screen.
	 */
	private void doLike(String qid) {
		RequestParams params=new RequestParams();
		params.put("qid", qid);
		params.put("type", 3);
		params.put("uid", SPManager.getUserId(this));
		HH.init(Address.DIANZAN, params).call(new EntityHttpResponseHandler(this,false) {

			@Override
			public void onFailure(int arg0, Header[] arg1, String arg2,
								  Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void callBack(String response) {

			}
		}).post();

	}

	@Override
	public void addOnClick() {
		ClickUtils.setClickListener(this, tv_comment,
				tv_send, tv_zan);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(QuestionActivity.this, SubCommentActivity.class);
					// Subtracting 2 maps a list position to a listEntity index past the rows
					// before the first answer. Taps on those rows give an out-of-range index,
					// which the catch below logs.
					intent.putExtra("id", listEntity.get(position-2).getId());
					// The item index is sent so that onActivityResult can read it back as
					// resultCode.
					intent.putExtra("item", position-2);
					intent.putExtra("liketype", 4);
					intent.putExtra("commenttype", 3);
					startActivityForResult(intent, 20);
				} catch (Exception e) {
					ILog.err(e.getMessage());
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_question_comment:
				showComment();
				break;
			case R.id.tv_question_zan:
				if (LoginUtils.showLoginDialog(this)){
					// The count shown is parsed, increased and written back with the liked icon.
					// The view is then made unclickable, so each screen instance allows one like.
					int like_num=Integer.valueOf(tv_zan.getText().toString());
					like_num++;
					Drawable drawable= getResources().getDrawable(R.drawable.like_off);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tv_zan.setCompoundDrawables(drawable, null, null, null);
					tv_zan.setText(""+like_num);
					tv_zan.setClickable(false);
					doLike(id);
				}
				break;
			case R.id.tv_newsinfo_send:
				if (LoginUtils.showLoginDialog(this)) {
					sendCommend();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==20){
			ILog.d(resultCode+"-----");
			// resultCode is used as the row index, with a page size of 1 and replace mode. A
			// cancelled return gives resultCode 0, which refreshes the first answer.
			getCommentList(1, resultCode, 1);
		}
	}

	@Override
	public void onRefresh() {
		// The list is cleared and the adapter notified before the request, so the old rows
		// disappear at once and the fetch starts at offset 0.
		listEntity.clear();
		adapter.notifyDataSetChanged();
		getCommentList(10, listEntity.size(), 0);
	}

	@Override
	public void onLoadMore() {
		// The current size is used as the offset, so each load-more continues after the last
		// loaded answer.
		getCommentList(10, listEntity.size(), 0);
	}
}
