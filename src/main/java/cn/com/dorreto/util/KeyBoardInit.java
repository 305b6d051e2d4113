/*
 * Keeps one shared instance that exposes a native script bridge to a WebView and can call back
 * into the page, plus a static map of password fields shared by all callers. initThirtyPartMethord
 * must run first, since hideKeyBoard uses the bridge it creates.
 */
package cn.com.dorreto.util;

import android.app.Activity;
import android.webkit.WebView;

import cn.cmbc.passguard.PassGuardEdit;
import cn.com.dorreto.sys.SysClientJsImpl;

import java.util.HashMap;
import java.util.Map;

public class KeyBoardInit {
	private static KeyBoardInit keyBoardInit = new KeyBoardInit();
	private SysClientJsImpl sysClientJs;
	private WebView webView = null;
	/**
	 * Being static, entries stay across calls until cleanPass empties the map.
	 */
	public static Map<String, PassGuardEdit> passMap = new HashMap<String, PassGuardEdit>();

	private KeyBoardInit() {

	}

	/**
	 * keyBoardInit is set once at class load and never reassigned, so the else branch returns that
	 * same instance.
	 */
	public static KeyBoardInit getInstance() {
		if (keyBoardInit == null) {
			return new KeyBoardInit();
		} else {
			return keyBoardInit;
		}
	}

	public static void cleanPass() {
		passMap.clear();
	}

	/**
	 * 传入webView将本地映射添加给webView
	 */
	public void initThirtyPartMethord(Activity activity, WebView webView) {
		this.webView = webView;
		// Replaces any earlier bridge, which the page then reaches under the name SysClientJs.
		sysClientJs = new SysClientJsImpl(activity, webView);
		webView.addJavascriptInterface(sysClientJs, "SysClientJs");
	}

	/**
	 * 通知js执行返回方式
	 */
	public void goBack() {
		// Does nothing until initThirtyPartMethord has stored a WebView.
		if (webView != null) {
			webView.loadUrl("javascript:NativeCall.goBack()");
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyBoard() {
		// sysClientJs is only set by initThirtyPartMethord, so calling this first throws
		// NullPointerException.
		sysClientJs.hideKeyBoard();
	}

}
