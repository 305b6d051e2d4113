// Stand-in for the account SDK's authorisation result: the status and the tokens that the SDK's code sets.
package com.evmerel.account.oauth;

import android.os.Parcel;
import android.os.Parcelable;

public class OauthResult implements Parcelable {
  private int statusCode;
  private String statusMsg;
  private String code;
  private String accesstoken;
  private int expireIn;
  private String scope;

  public OauthResult() {}

  protected OauthResult(Parcel in) {
    statusCode = in.readInt();
    statusMsg = in.readString();
    code = in.readString();
    accesstoken = in.readString();
    expireIn = in.readInt();
    scope = in.readString();
  }

  public static final Creator<OauthResult> CREATOR = new Creator<OauthResult>() {
    @Override
    public OauthResult createFromParcel(Parcel in) {
      return new OauthResult(in);
    }

    @Override
    public OauthResult[] newArray(int size) {
      return new OauthResult[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(statusCode);
    dest.writeString(statusMsg);
    dest.writeString(code);
    dest.writeString(accesstoken);
    dest.writeInt(expireIn);
    dest.writeString(scope);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setStatusMsg(String statusMsg) {
    this.statusMsg = statusMsg;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setAccesstoken(String accesstoken) {
    this.accesstoken = accesstoken;
  }

  public void setExpireIn(int expireIn) {
    this.expireIn = expireIn;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }
}
