/*
 * Bridges a WebView page to a secure password keypad. Page JavaScript calls one of the annotated
 * entry points with a JSON configuration, which is parsed on the UI thread to set up a
 * PassGuardEdit inside a full-screen popup. When the confirm or cancel button is pressed, the
 * result goes back by loading a "javascript:" URL that calls the callback named in the JSON. Only
 * one keypad view, field and popup are held at a time, and hideKeyBoard tears them down before a
 * new one is built. Fields registered under an id in KeyBoardInit.passMap let a later keypad
 * compare its input with an earlier one.
 */
package cn.com.dorreto.sys;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.cmbc.passguard.PassGuardEdit;
import cn.cmbc.passguard.doAction;
import cn.com.dorreto.util.KeyBoardInit;
import cn.com.dorreto.util.MyJsonObject;

import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipedit.SipEditText;

public class SysClientJsImpl {

	private Activity activity;
	private WebView webView;
	private LinearLayout linearLayoutPassWord;
	private PopupWindow popView;
	private LayoutInflater factory;
	
	/**
	 * The field of the keypad currently shown. It is replaced on every showSecurityKeyboard call
	 * and read by hideKeyBoard and by the button listeners.
	 */
	private PassGuardEdit editTextpassword1;
	public SysClientJsImpl(Activity activity, WebView webView) {

		this.activity = activity;
		this.webView = webView;
	}

	@JavascriptInterface
	public void showAddDialog(final String jsonData) {
		showSecurityKeyboard(jsonData,0);
	}
	
	/**
	 * A model of 1 switches on the number pad; 0 keeps the default keypad. Bridge calls arrive off
	 * the UI thread, so all view work is posted to it.
	 */
	private void showSecurityKeyboard(final String jsonData,final int model){

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// hideKeyBoard stops any previous keyboard first, so the early return only happens
				// if the field still reports its keyboard as showing after being stopped.
				hideKeyBoard();
				if(editTextpassword1!=null&&editTextpassword1.isKeyBoardShowing()){
					return;
				}
				factory = LayoutInflater.from(activity);
				
				linearLayoutPassWord = (LinearLayout) factory.inflate(MResource.getIdByName(activity, "layout", "password_keypad"), null);
				
				// Half-transparent black overlay behind the keypad.
				linearLayoutPassWord.setBackgroundColor(Color.parseColor("#80000000"));
				
				editTextpassword1 = (PassGuardEdit) linearLayoutPassWord
						.findViewById(MResource.getIdByName(activity, "id", "editTextpassword"));
				
				try {

					MyJsonObject jsondata = new MyJsonObject(jsonData);
					String randomNumber = jsondata.getString("randomNumber");
					String min = jsondata.getString("min");
					String max = jsondata.getString("max");
					String errorMsg = jsondata.getString("errorMsg");
					String nullMsg = jsondata.getString("nullMsg");
					String state = jsondata.getString("state");
					final String callBack = jsondata.getString("callback");
					String id = jsondata.getString("id");
					String pubkey = jsondata.getString("signature");
					String matchId=jsondata.getString("matchId");
					editTextpassword1.setSymbolKeyboardDisplay(false);
					editTextpassword1.setEncrypt(true);
					editTextpassword1.setButtonPress(true);
					// A non-numeric min or max makes parseInt throw, and the outer catch then ends
					// setup without showing a popup.
					int minNum = Integer.parseInt(min);
					int maxNum = Integer.parseInt(max);
					//设置最大输入长度
					editTextpassword1.setMaxLength(maxNum);
					String samp = "[0-9a-zA-Z]";
					editTextpassword1.setInputRegex(samp);
					// For example, min "6" and max "8" give [0-9a-zA-Z]{6,8}, which checkMatch
					// tests on confirm. setInputRegex limits each typed character to a letter or
					// digit.
					editTextpassword1.setMatchRegex(samp + "{" + minNum + ","
							+ maxNum + "}");
					if (model==1) editTextpassword1.useNumberPad(true); // 使用数字键盘
					editTextpassword1.setCipherKey(randomNumber);
					// The public key, taken from "signature", is only applied when state is
					// non-empty.
					if (state != null && !state.equals("")) {
						editTextpassword1.setPublicKey(0, state, pubkey);
					}
					editTextpassword1.initPassGuardKeyBoard();
					// Registering the field lets a later keypad that names this id as its matchId
					// compare inputs with it.
					if(isNotEmpty(id)){
						KeyBoardInit.passMap.put(id, editTextpassword1);						
					}
					editTextpassword1.setFocusable(true);
					
					LinearLayout ll=(LinearLayout)linearLayoutPassWord.findViewById(MResource.getIdByName(activity, "id", "layout_pass"));
					LinearLayout ll1=(LinearLayout)linearLayoutPassWord.findViewById(MResource.getIdByName(activity, "id", "jianpan"));
					
					int jianpanHeight=editTextpassword1.getKeyBoardHeight();
					LayoutParams params = ll.getLayoutParams();
					// Panel height is the keyboard height plus the jianpan layout height plus 10,
					// e.g. 600 + 100 + 10 = 710 pixels.
					params.height=jianpanHeight+ll1.getLayoutParams().height+10;
					ll.setLayoutParams(params);
					
					Button queding = (Button) linearLayoutPassWord
							.findViewById(MResource.getIdByName(activity, "id", "queding"));
					queding.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							editTextpassword1.StopPassGuardKeyBoard();
							int inputCount4 = editTextpassword1.getOutput3();
							// A result of zero or less counts as no input: the field is cleared,
							// nullMsg is shown, and the callback gets '||||', which is five empty
							// fields in the same shape as a success result.
							if (inputCount4<=0) {
								editTextpassword1.clear();
								Toast.makeText(activity, nullMsg, Toast.LENGTH_LONG).show();

								activity.runOnUiThread(new Runnable() {
									public void run() {
										webView.loadUrl("javascript:"
												+ callBack + "('||||')");
									}
								});
							} else if (!editTextpassword1.checkMatch()) {
								editTextpassword1.clear();
								Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
								activity.runOnUiThread(new Runnable() {
									public void run() {
										webView.loadUrl("javascript:"
												+ callBack + "('||||')");
									}
								});
							} else {
								String output = editTextpassword1.getOutput1();
								int[] level=editTextpassword1.getPassLevel();
								
								// matchStatus stays empty when no matchId is given. It is "Y" or
								// "N" after a comparison, and "N" when the id is not registered or
								// a CodeException is thrown.
								String matchStatus="";
								try {
									if(isNotEmpty(matchId)){
										if(KeyBoardInit.passMap.containsKey(matchId)){
											matchStatus=KeyBoardInit.passMap.get(matchId).inputEqualsWith((SipEditText) (Object) editTextpassword1)?"Y":"N";
										}else{//未找到ID，匹配不一致
											matchStatus="N";
										}
									}
								} catch (CodeException e) {
									e.printStackTrace();
									matchStatus="N";
								}
									
                                // Callback argument joined with pipes: output, the literal hello,
                                // getOutput3, the first getPassLevel element, and matchStatus,
                                // wrapped in single quotes.
                                final String callBackStr = output + "|" + "hello"+ "|"
										+ Integer.toString(editTextpassword1.getOutput3()) + "|"+ level[0]+"|"+matchStatus;
								hideKeyBoard();
								activity.runOnUiThread(new Runnable() {
									public void run() {
										webView.loadUrl("javascript:"
												+ callBack + "('"
												+ callBackStr + "')");
									}
								});
							}

						}
					});
					Button quxiao = (Button) linearLayoutPassWord
							.findViewById(MResource.getIdByName(activity, "id", "quxiao"));
					// Cancel closes the keypad and sends the empty five-field result.
					quxiao.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							hideKeyBoard();
							activity.runOnUiThread(new Runnable() {
								public void run() {
									webView.loadUrl("javascript:"
											+ callBack + "('||||')");
								}
							});
						}
					});
					// Closes the popup when the keypad's own hide action fires.
					editTextpassword1.setKeyBoardHideAction(new doAction(){
						@Override
						public void doActionFunction() {
							hideKeyBoard();
						}
					});
				    // -1 is MATCH_PARENT, so the popup covers the window; false makes it
				    // non-focusable.
				    popView=new PopupWindow(linearLayoutPassWord, -1, -1, false);
					popView.update();
					popView.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

					
					// The keyboard is started only after the popup is on screen.
					editTextpassword1.StartPassGuardKeyBoard();

				} catch (Exception e) {

				}

			}
		});
	
	}
	
	
	/**
	 * 密文框输入（数字键盘）
	 */
	@JavascriptInterface
	public void showAddDigitDialog(final String jsonData) {
		showSecurityKeyboard(jsonData,1);
	}
	
	
	/**
	 * 密文框输入（数字键盘）
	 */
	@JavascriptInterface
	public void initNumberKeyboard(final String jsonData) {
		showSecurityKeyboard(jsonData,1);
	}

	/**
	 * 判断字符串是否不为空
	 */
	private boolean isNotEmpty(String value) {

		// Returns true for any string other than "".
		return value.equals("") ? false : true;
	}

	@JavascriptInterface
	public void goBackClientFromDirect() {
		// Finishes the host activity.
		activity.finish();
	}

	/**
	 * 隐藏密钥盘
	 */
	public void hideKeyBoard() {
		
		// The keyboard is stopped and the layout emptied only when both exist; the popup is
		// dismissed on its own check.
		if(editTextpassword1!=null&&linearLayoutPassWord!=null){
		
			editTextpassword1.StopPassGuardKeyBoard();
			
			linearLayoutPassWord.removeAllViews();
		}
		
		if (popView != null) {
			popView.dismiss();
		}

	}
}
