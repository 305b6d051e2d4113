/*
 * Fetches the document review page list from a caller-supplied URL and parses its JSON array into
 * ReplayStaticPageInfo objects for the RequestCallback2. The constructor sends a parameterless GET
 * via onGet, and onParserBody builds the list. The listener methods relay either the result or the
 * error code and message.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取文档回顾列表<br>
 */
public class ReplayStaticPageRequest extends BaseRequest2<List<ReplayStaticPageInfo>> implements RequestListener{

	public ReplayStaticPageRequest(String url, RequestCallback2<List<ReplayStaticPageInfo>> d) {
		super(d);
		// The url goes out unchanged with no parameters, and the request starts as the object is
		// built.
		onGet(url, null, this);
	}

	@Override
	public List<ReplayStaticPageInfo> onParserBody(JSONObject body) throws Exception {
		List<ReplayStaticPageInfo> replayStaticPageDatas = null;
		// A null body returns null, not an empty list.
		if (body != null) {
			String bodyStr = body.toString();
			// toString of a JSONObject is never empty, so a non-null body always gets a list,
			// which is empty when the array is.
			if (!TextUtils.isEmpty(bodyStr)) {
				replayStaticPageDatas = new ArrayList<>();
				// An array payload comes as the whole envelope: the list is its "datas" (else "data")
				// array; non-object elements make getJSONObject throw and fail the whole parse.
				JSONArray jsonArray = body.getJSONArray(body.isNull("datas") ? "data" : "datas");
				// The list follows array order; no sorting is applied.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ReplayStaticPageInfo replayStaticPage = new ReplayStaticPageInfo(object);
					replayStaticPageDatas.add(replayStaticPage);
				}
			}
		}
		return replayStaticPageDatas;
	}

	@Override
	public boolean onHandleCode(int code, String msg, Object replayElements) {
		return false;
	}

	@Override
	public void onRequestSuccess(Object replayElements) {
		callback.onSuccess((List<ReplayStaticPageInfo>) replayElements);
	}

	@Override
	public void onRequestFailed(int errorCode, String errorMsg) {
		// The error code and message pass through untouched.
		callback.onFailure(errorCode, errorMsg);
	}

	@Override
	public void onRequestCancel() {

	}
}
