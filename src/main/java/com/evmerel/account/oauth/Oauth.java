/*
 * Entry point that turns Builder settings into an OauthConfig, picks an authorization strategy and
 * starts code or token requests through it. The constructor reads the account app version and this
 * app's signature hash, then chooses AccountOauth or WebviewOauth. It records the app ID, the
 * silent flag and the chosen auth type in the report params. requestCode and requestAccesstoken
 * set the request type, report the request, attach the callback and start login on the chosen
 * strategy. User info lookups go through a UserInfoFetcher, and the unRegister methods detach
 * callbacks from both.
 */
package com.evmerel.account.oauth;

import android.app.Activity;
import android.content.Context;

import com.evmerel.account.oauth.base.AccountReportManager;
import com.evmerel.account.oauth.base.OAuthAccountManager;
import com.evmerel.account.oauth.base.ReportParams;
import com.evmerel.account.oauth.constant.Constant;
import com.evmerel.account.oauth.helper.LibContext;
import com.evmerel.account.oauth.helper.SignatureUtils;
import com.evmerel.account.oauth.userinfo.UserInfoFetcher;
import com.vivo.utils.VALog;

import java.lang.ref.WeakReference;

public class Oauth
{
  private static final String TAG = "Oauth";
  /**
   * The strategy is chosen once in the constructor, and every login request goes to it.
   */
  private BaseOauth mAbsOauth;
  private Context mContext;
  private OauthConfig mOauthConfig;
  private UserInfoFetcher mUserInfoPresenter;
  
  private Oauth(Builder builder)
  {
    if ((builder.mActivity == null) || (builder.mActivity.get() == null)) {
      // With no live activity, the constructor ends here and every field stays null.
      return;
    }
    mContext = builder.mActivity.get().getApplicationContext();
    mOauthConfig = builder.getOauthConfig();
    // Mutates the report params held by AccountReportManager, so later reports carry this app ID
    // and silent flag.
    ReportParams reportParams = AccountReportManager.getInstance(mContext).getReportParams();
    reportParams.appID = mOauthConfig.mAppID;
    reportParams.isSilentAuth = mOauthConfig.mSilentAuth;
    int version = OAuthAccountManager.getInstance(mContext).getVersion(mContext);
    String signature = SignatureUtils.getAppSignatureHash(mContext, mContext.getPackageName(), "");
    VALog.d("Oauth", "version: " + version);
    // The version threshold depends on whether the hash equals the empty string: 4200 in that
    // case, 5300 otherwise. For example, version 4500 picks AccountOauth with an empty hash but
    // WebviewOauth with a non-empty one.
    if ("".equals(signature))
    {
      VALog.d("Oauth", "signatureApp");
      if (version >= 4200)
      {
        mAbsOauth = new AccountOauth(mOauthConfig);
        // authType 1 records the AccountOauth path, and 2 the WebviewOauth path.
        reportParams.authType = 1;
      }
      else
      {
        mAbsOauth = new WebviewOauth(mOauthConfig);
        reportParams.authType = 2;
      }
    }
    else
    {
      VALog.d("Oauth", "Not signatureApp");
      if (version >= 5300)
      {
        mAbsOauth = new AccountOauth(mOauthConfig);
        reportParams.authType = 1;
      }
      else
      {
        mAbsOauth = new WebviewOauth(mOauthConfig);
        reportParams.authType = 2;
      }
    }
    mUserInfoPresenter = new UserInfoFetcher(mContext);
  }
  
  private void doRealWork(OauthCallback callback, String responseType)
  {
    // The callback and response type are set before startLogin, so results produced during login
    // reach this callback.
    AccountReportManager.getInstance(mContext).reportRequestAuth();
    mAbsOauth.setCallback(callback);
    mAbsOauth.setResponseType(responseType);
    mAbsOauth.startLogin(responseType);
  }
  
  private void onNoPermission(OauthCallback callback, int statusCode, String statusMsg)
  {
    OauthResult result = new OauthResult();
    result.setStatusCode(statusCode);
    result.setStatusMsg(statusMsg);
    callback.onResult(result);
  }
  
  private void requestCodeOrAccesstoken(OauthCallback callback, String responseType)
  {
    doRealWork(callback, responseType);
  }
  
  public void requestAccesstoken(OauthCallback callback)
  {
    // requestType 1 marks a token request and 0 a code request; it is set before doRealWork
    // reports the request.
    AccountReportManager.getInstance(mContext).getReportParams().requestType = 1;
    requestCodeOrAccesstoken(callback, "token");
  }
  
  public void requestCode(OauthCallback callback)
  {
    AccountReportManager.getInstance(mContext).getReportParams().requestType = 0;
    requestCodeOrAccesstoken(callback, "code");
  }
  
  public void requestUserInfo(String token, UserInfoCallback callback)
  {
    // Uses the configured app ID together with the given token.
    mUserInfoPresenter.fetchUserInfo(mOauthConfig.mAppID, token, callback);
  }
  
  public void unRegisterOauthCallback()
  {
    // Only detaches the callback; results posted afterwards are dropped inside
    // BaseOauth.notifyStatus.
    mAbsOauth.clearCallback();
  }
  
  public void unRegisterUserInfoCallback()
  {
    mUserInfoPresenter.clear();
  }
  
  /**
   * Collects the settings for one Oauth; build creates the instance, which snapshots these fields
   * into an OauthConfig.
   */
  public static class Builder
  {
    private WeakReference<Activity> mActivity;
    private String mAppID;
    private boolean mKeepCookie;
    private Constant.OauthStyle mOauthPageType;
    private String mRedirectUrl;
    private String mScope;
    private boolean mSilentAuth;
    public String mState;
    private boolean mUseDefaultAccount;
    private boolean mUseSDKPermissonActivity;
    
    public Builder(Activity activity)
    {
      // Initializes LibContext with the application context before the builder stores anything.
      LibContext.init(activity.getApplicationContext());
      // Held weakly, so the builder and config do not keep the activity alive.
      mActivity = new WeakReference<>(activity);
      // Defaults to true, and OauthConfig copies this value.
      mUseDefaultAccount = true;
    }
    
    public Oauth build()
    {
      return new Oauth(this);
    }
    
    OauthConfig getOauthConfig()
    {
      return new OauthConfig(this);
    }
    
    public Builder setAppID(String appID)
    {
      mAppID = appID;
      return this;
    }
    
    public Builder setKeepCookie(boolean keepCookie)
    {
      mKeepCookie = keepCookie;
      return this;
    }
    
    public Builder setOauthStyle(Constant.OauthStyle oauthStyle)
    {
      VALog.e("Oauth", "setOauthPageType : " + oauthStyle);
      mOauthPageType = oauthStyle;
      return this;
    }
    
    public Builder setRedirectUrl(String redirectUrl)
    {
      mRedirectUrl = redirectUrl;
      return this;
    }
    
    public Builder setScope(String scope)
    {
      mScope = scope;
      return this;
    }
    
    public Builder setSilentAuth(boolean silentAuth)
    {
      mSilentAuth = silentAuth;
      return this;
    }
    
    public Builder setUseSDKPermissionActivity(boolean useSDKPermissionActivity)
    {
      mUseSDKPermissonActivity = useSDKPermissionActivity;
      return this;
    }
  }
  
  static class OauthConfig
  {
    public String mAppID;
    public WeakReference<Activity> mActivity;
    public Constant.OauthStyle mOauthPageType;
    public String mRedirectUrl;
    public String mScope;
    public String mState;
    /**
     * Not copied from the builder, so it keeps the default false.
     */
    public boolean mSwitchAccount;
    public boolean mUseDefaultAccount;
    public boolean mUseSDKPermissonActivity;
    public boolean mKeepCookies;
    public boolean mSilentAuth;
    
    OauthConfig(Oauth.Builder builder)
    {
      mAppID = builder.mAppID;
      mRedirectUrl = builder.mRedirectUrl;
      mScope = builder.mScope;
      mState = builder.mState;
      // Shares the builder's weak reference rather than creating a new one.
      mActivity = builder.mActivity;
      mSilentAuth = builder.mSilentAuth;
      mOauthPageType = builder.mOauthPageType;
      mKeepCookies = builder.mKeepCookie;
      mUseDefaultAccount = builder.mUseDefaultAccount;
      mUseSDKPermissonActivity = builder.mUseSDKPermissonActivity;
    }
  }
}
