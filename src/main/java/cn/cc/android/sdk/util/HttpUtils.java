/*
 * Sends form-encoded POST requests to addresses built from HttpConstants.BASE_URL and parses the
 * reply body as JSON. Each call creates and closes its own AndroidHttpClient, so no connection
 * state is shared between requests.
 */
package cn.cc.android.sdk.util;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	private static final String LOG_TAG = HttpUtils.class.getSimpleName();

	/**
	 * Returns null for a non-200 status, a missing entity, an unreadable body or invalid JSON; a
	 * null params list is sent as an empty form.
	 */
	public static JSONObject doPostRequest(String url, List<NameValuePair> params){
		JSONObject json = null;
		HttpPost request = null;
		AndroidHttpClient client = null;
		try {
			client = AndroidHttpClient.newInstance("getDownloadUrl");
			request = new HttpPost(getAbsoluteUrl(url));
			List<NameValuePair> realParams = params;
			if(params == null){
				realParams = new ArrayList<NameValuePair>();
			}
			
			request.setEntity(new UrlEncodedFormEntity(realParams, HTTP.UTF_8));
			HttpResponse response = client.execute(request);
			if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
				HttpEntity entity = response.getEntity();
				if(entity == null){
					return json;
				}
				
				try{
					String data = FileUtils.read(entity.getContent());
					if(data != null){
						json = new JSONObject(data);
					}
				} finally {
					// Releases the response body even when reading or parsing throws, before the
					// request is aborted and the client closed.
					entity.consumeContent();
				}
			}
		} catch (JSONException e) {
			Logger.e(LOG_TAG, "JSONException occurred while do post request:", e);
		} catch (IOException e) {
			Logger.e(LOG_TAG, "IOException occurred while do post request:", e);
		} finally {
			if(request != null){
				request.abort();
			}
			
			if(client != null){
				client.close();
			}
		}
		
		return json;

	}

	/**
	 * Plain concatenation with no separator inserted, so any slash between the two parts must
	 * already be in one of them.
	 */
	public static String getAbsoluteUrl(String relativeUrl) {
		return HttpConstants.BASE_URL + relativeUrl;
	}


}
