/*
 * Fetches user info for an OAuth access token on a background thread and hands the outcome to a
 * callback on the main thread. fetchUserInfo stores the callback, builds form parameters and sends
 * them through HttpConnect, whose reply goes to UserInfoResponseHandler. That handler turns code
 * 300 into a result carrying the JSON body, 202 into a network error and any other code into a
 * generic error. Every delivery reads the shared callback field when it runs, so clear() stops
 * later results from arriving.
 */
package com.evmerel.account.oauth.userinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.evmerel.account.oauth.UserInfoCallback;
import com.evmerel.account.oauth.UserInfoResult;
import com.evmerel.account.oauth.base.AccountReportManager;
import com.evmerel.account.oauth.base.HttpConnect;
import com.evmerel.account.oauth.base.HttpResponed;
import com.evmerel.account.oauth.constant.Constant;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UserInfoFetcher {
	
	private UserInfoCallback callback;
	/**
	 * Bound to the main looper, so every result reaches the callback on the UI thread, whichever
	 * thread respond runs on.
	 */
	private Handler handler=new Handler(Looper.getMainLooper());
	private Context context;

	public UserInfoFetcher(Context context){
		this.context=context;
	}

	public void clear() {
		this.callback=null;
	}

	public void fetchUserInfo(final String clientid, final String access_token,UserInfoCallback cb) {
		// A later call replaces the callback, so a request still running reports to the newest
		// one.
		this.callback=cb;
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpConnect httpConnect=new HttpConnect(context, null, null);
                HashMap<String,String> params = new HashMap<String,String>();
                // An exception here is only printed; the request is still sent with whatever
                // parameters were put before it.
                try {
					params.put("access_token", URLEncoder.encode(access_token,"utf-8"));
					params.put("client_id", URLEncoder.encode(clientid,"utf-8"));
			        params.put("verCode", "SysOauthSdk_2.0.0.4");
			        params.put("verCodeInt", "2004");
                } catch (Exception e) {
					e.printStackTrace();
				}
                Map<String,String> headers=new HashMap<String, String>();
		        headers.put("Content-Type", "application/x-www-form-urlencoded");
		        httpConnect.setappendGreneralInfomation(false);
		        httpConnect.connect("https://passport.oauth.example/oauth/2.0/resourceOfUncheck", null,
		                AccountReportManager.getInstance(context).getThreeTypeParams(params), 2, 1, null,new UserInfoResponseHandler());
                
			}
		}).start();
	}

	public class UserInfoResponseHandler implements HttpResponed {

		@Override
		public void respond(HttpConnect con, Object obj, int responsecode,String response) {
			if(responsecode==300){
				try {
					final UserInfoResult result=new UserInfoResult();
					result.setJson(response);
					// The callback is checked when the posted task runs, not when it is posted, so
					// calling clear() in between drops the result.
					handler.post(new Runnable() {
						public void run() {
							if(callback!=null)callback.onUseInfoResult(result);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					//unknown error,这种情况,unknown error,  后面加上错误信息.
					this.notifyError("unknown error, e:  "+e.getMessage());
				}
			}else if(responsecode==202){
				//网络错误
				this.notifyNetworkError();
			}else{
				this.notifyError("unknown error, resoncode "+responsecode);
			}
			
		}
		
		/**
		 * Left empty because this request reads only a text response.
		 */
		@Override
		public void respond(HttpConnect con, Object obj, int responsecode,Bitmap img) {
		}
		
		protected void notifyNetworkError(){
			handler.post(new Runnable() {
				public void run() {
					if(callback!=null){
						final UserInfoResult result=new UserInfoResult();
						result.setStatusCode(Constant.STATUS.STATUS_NET_ERROR);
						result.setStatusMsg("Network error");
						callback.onUseInfoResult(result);
						
					}
				}
			});
		}
		
		/**
		 * Wraps msg in a result with the other-error status code and posts it to the main thread.
		 */
		protected void notifyError(final String msg){
			handler.post(new Runnable() {
				public void run() {
					if(callback!=null){
						final UserInfoResult result=new UserInfoResult();
						result.setStatusCode(Constant.STATUS.STATUS_OTHER_ERROR);
						result.setStatusMsg(msg);
						callback.onUseInfoResult(result);
						
					}
				}
			});
		}
		
		
	}
	
}
