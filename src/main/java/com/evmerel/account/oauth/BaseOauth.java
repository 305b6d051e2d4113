/*
 * Holds the shared state of an authorization attempt and builds the authorize URL from an
 * Oauth.OauthConfig. The constructor takes the activity reference and application context from the
 * config and creates a main-looper Handler. setCallback and setResponseType (or startLogin) must
 * run before buildUrl or notifyStatus, so that the response type and callback are in place.
 * notifyStatus posts results to the main thread, and clearCallback detaches the callback so
 * pending posts do nothing.
 */
package com.evmerel.account.oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.md5.Wave;
import com.vivo.utils.ImeiUtis;
import com.vivo.utils.SystemUtils;
import com.vivo.utils.VALog;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseOauth
{
  protected WeakReference<Activity> activityRef;
  protected OauthCallback uiCallback;
  protected Context context;
  protected Oauth.OauthConfig config;
  /**
   * Bound to the main looper, so posted callbacks run on the UI thread whatever thread calls
   * notifyStatus.
   */
  protected Handler handler;
  protected String responseType;
  
  public BaseOauth(Oauth.OauthConfig oauthConfig)
  {
    config = oauthConfig;
    activityRef = oauthConfig.mActivity;
    // Context stays null when the activity is absent or already collected; buildUrl reads
    // resources from it.
    if ((activityRef != null) && (activityRef.get() != null)) {
      context = activityRef.get().getApplicationContext();
    }
    handler = new Handler(Looper.getMainLooper());
  }
  
  protected String buildUrl(Oauth.OauthConfig oauthConfig)
  {
    HashMap<String, String> params = new HashMap<>();
    params.put("client_id", oauthConfig.mAppID);
    params.put("redirect_uri", oauthConfig.mRedirectUrl);
    // Concatenation turns a null responseType into the text null, which is then sent rather than
    // skipped.
    params.put("response_type", "" + responseType);
    params.put("scope", oauthConfig.mScope);
    params.put("oauth_page_type", String.valueOf(oauthConfig.mOauthPageType));
    String silentFlag;
    if (oauthConfig.mSilentAuth) {
      silentFlag = "1";
    } else {
      silentFlag = "0";
    }
    // The key is sent spelled exactly as written; the value is 1 for silent authorization and 0
    // otherwise.
    params.put("slient_authorized", silentFlag);
    params.put("locale", context.getResources().getConfiguration().locale.toString());
    params.put("platform", "android");
    params.put("model", SystemUtils.getProductName());
    params.put("imei", ImeiUtis.getImei(context));
    String url = "https://passport.example/oauth/2.0/authorize";
    String query = "";
    try
    {
      // HashMap iteration order is unspecified, so the parameter order in the query is not fixed.
      Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry<String, String> entry = iterator.next();
        String key = URLEncoder.encode(entry.getKey(), "UTF-8");
        String value = entry.getValue();
        // Null or empty values are left out of the query entirely.
        if (!TextUtils.isEmpty(value)) {
          query = query + "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
        }
      }
    }
    catch (Exception e)
    {
      // On an encoding failure, the query keeps whatever pairs were appended before it.
      e.printStackTrace();
    }
    if (!query.equals("")) {
      // Every pair starts with &, so turning the first & into ? yields the query string; for
      // example, &client_id=a&scope=b becomes ?client_id=a&scope=b. With no pairs, the bare
      // endpoint is used.
      url = "https://passport.example/oauth/2.0/authorize" + query.replaceFirst("&", "?");
    }
    // Appends the value Wave.getM2 returns for the complete URL, query included.
    return url + Wave.getM2(context, url);
  }
  
  public void clearCallback()
  {
    uiCallback = null;
  }
  
  protected void notifyStatus(final String message, final int code)
  {
    handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // The callback is read when the runnable runs, so a clearCallback call made before then
        // drops the result.
        if (uiCallback != null)
        {
          // Loading is ended before the result is delivered.
          uiCallback.onEndLoading();
          OauthResult result = new OauthResult();
          result.setStatusCode(code);
          result.setStatusMsg(message);
          uiCallback.onResult(result);
          VALog.i("AbsOauth", "onCallback---other error, code: \t " + code + " msg: " + message);
        }
      }
    });
  }
  
  public void setCallback(OauthCallback callback)
  {
    uiCallback = callback;
  }
  
  public void startLogin(String responseType)
  {
    this.responseType = responseType;
  }
  
  public void release()
  {
  }
  
  public void setResponseType(String responseType)
  {
    this.responseType = responseType;
  }
}
