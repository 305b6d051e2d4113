/*
 * Holds the user profile returned by a user-info request. Alongside plain getters and setters,
 * setJson stores the raw JSON and fills the other fields from it.
 */
package com.evmerel.account.oauth;

import org.json.JSONObject;

public class UserInfoResult
{
  private String avatar;
  private String json;
  private String nickname;
  private String openid;
  private String phoneNum;
  private int statusCode;
  private String statusMsg;
  
  public UserInfoResult() {}
  
  public void setPhoneNum(String phoneNum)
  {
    this.phoneNum = phoneNum;
  }
  
  public String getPhoneNum()
  {
    return phoneNum;
  }
  
  public String getAvatar()
  {
    return avatar;
  }
  
  public void setAvatar(String avatar)
  {
    this.avatar = avatar;
  }
  
  public String getNickname()
  {
    return nickname;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  public String getOpenid()
  {
    return openid;
  }
  
  public void setOpenid(String openid)
  {
    this.openid = openid;
  }
  
  public int getStatusCode()
  {
    return statusCode;
  }
  
  public void setStatusCode(int statusCode)
  {
    this.statusCode = statusCode;
  }
  
  public String getStatusMsg()
  {
    return statusMsg;
  }
  
  public void setStatusMsg(String statusMsg)
  {
    this.statusMsg = statusMsg;
  }
  
  public String getJson()
  {
    return json;
  }
  
  /**
   * Parses the JSON into the fields; if the text is not valid JSON, only json is stored and the
   * rest keep their previous values.
   */
  public void setJson(String json)
  {
    this.json = json;
    try
    {
      JSONObject object = new JSONObject(json);
      try
      {
        // optString returns an empty string when state is missing, so parseInt throws, the error
        // is printed and statusCode keeps its previous value. For {"state":"0","openid":"a"},
        // statusCode becomes 0, openid becomes a and nickname becomes empty.
        statusCode = Integer.parseInt(object.optString("state"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Missing keys set these fields to an empty string rather than null.
      openid = object.optString("openid");
      nickname = object.optString("nickname");
      avatar = object.optString("avatar");
      // The phone number is read from the watermark key.
      phoneNum = object.optString("watermark");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public String toString()
  {
    return "UserInfoResult{statusCode=" + statusCode + ", statusMsg='" + statusMsg + '\'' + ", openid='" + openid + '\'' + ", nickname='" + nickname + '\'' + ", avatar='" + avatar + '\'' + ",phone='" + phoneNum + '\'' + '}';
  }
}
