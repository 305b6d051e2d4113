/*
 * Adapter listing the answers to a question, with each answer's content, author and answer date.
 * It marks the answer whose id matches best_answer_id and can offer an adopt button. Pressing
 * adopt posts the question id and answer id to the adopt-answer address and shows a loading dialog
 * while the request runs. On a success response it shows the returned message and sends a
 * broadcast with action "caina". The best-answer id and the is_user flag are fixed at
 * construction.
 */
package com.selvobex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.EntityPublicString;
import com.selvobex.entity.PublicEntityString;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.CustomDialog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class ProblemDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<EntityPublicString> list;
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	private Dialog dialog;
	private String best_answer_id;
	private int is_user;
	
	public ProblemDetailsAdapter(Context context,
			List<EntityPublicString> list,String best_answer_id,int is_user) {
		this.context = context;
		this.list = list;
		// best_answer_id must not be null, since getView calls equals on it.
		this.best_answer_id=best_answer_id;
		this.is_user=is_user;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_problem_details, parent, false);
			holderView.adopt = (TextView) convertView.findViewById(R.id.adopt);
			holderView.title = (TextView) convertView.findViewById(R.id.title);
			holderView.prompt = (TextView) convertView.findViewById(R.id.prompt);
			holderView.name = (TextView) convertView.findViewById(R.id.name);
			holderView.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.title.setText(list.get(position).getAnswer_content());
		holderView.name.setText("回答人："+list.get(position).getFrom_user_name());
		// Appending "000" turns the timestamp from seconds into milliseconds for stringToDate; for
		// example, "1500000000" becomes "1500000000000".
		String custime=list.get(position).getGive_answer_time()+"000";
		holderView.time.setText(stringToDate(custime));
		if(best_answer_id.equals(list.get(position).getId())){
			holderView.prompt.setVisibility(View.VISIBLE);
		}else{
			holderView.prompt.setVisibility(View.GONE);
		}
		// The adopt button shows only while best_answer_id is "0" and is_user is 1. Once any
		// answer id is set as best, the button is hidden on every row.
		if("0".equals(best_answer_id)){//编辑是否要显示采纳按钮
			if(is_user==1){
				holderView.adopt.setVisibility(View.VISIBLE);
			}else{
				holderView.adopt.setVisibility(View.GONE);
			}
		}else{
			holderView.adopt.setVisibility(View.GONE);
		}
		holderView.adopt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String question_id=list.get(position).getQuestion_id();
				String id=list.get(position).getId();
				getAdoptAnswer(question_id, id);
			}
		});
		return convertView;
	}

	public String stringToDate(String lo) {
		// Throws NumberFormatException when the string is not a whole number. The date is
		// formatted in the device's default time zone.
		long time = Long.parseLong(lo);
		Date date = new Date(time);
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
		return sd.format(date);
	}

	private void getAdoptAnswer(String question_id, String id) {
		RequestParams params = new RequestParams();
		// The request carries a signature from MD5Util, the question id as "id" and the chosen
		// answer id as "answerid".
		params.put("Sign", MD5Util.getMD5());
		params.put("id", question_id);
		params.put("answerid", id);
		Log.i("xm", Address.COACH_ADOPTANSWER+"?"+params+"----------采纳");
		httpClient.post(Address.COACH_ADOPTANSWER, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// The dialog field is non-null while a request is showing one, so a
						// request started in the meantime does not open a second dialog.
						if (dialog == null) {
							dialog = CustomDialog.createLoadingDialog(context, "正在加载");
							dialog.show();
						}
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String data) {
						// Both result callbacks cancel the dialog and clear the field so that the
						// next request can show a new one.
						if (dialog != null) {
							dialog.cancel();
							dialog = null;
						}
						try {
							// An empty body does nothing. A body that fails to parse, or has no
							// success field, ends in the catch below, so only the dialog is
							// dismissed.
							if (!TextUtils.isEmpty(data)) {
								PublicEntityString messageBean = JSON.parseObject(
										data, PublicEntityString.class);
								String success = messageBean.getSuccess();
								String message = messageBean.getMessage();
								// Only the exact string "true" counts as success; any other value
								// shows the server's message through the failure branch instead.
								if (success.equals("true")) {
									ToastUtil.show(context, message, 0);
									Intent in=new Intent();
									in.setAction("caina");
									context.sendBroadcast(in);
								} else {
									ToastUtil.show(context, message, 1);
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (dialog != null) {
							dialog.cancel();
							dialog = null;
						}
					}

				});
	}

	class HolderView {
		TextView adopt;
		TextView title;
		TextView prompt;
		TextView name;
		TextView time;
	}
}
