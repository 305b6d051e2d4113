/*
 * Wraps a WebviewOauthResponse so it can be written into a Parcel as a binder, rebuilt on the
 * receiving side, and then used to send loading-end and result callbacks. writeToParcel stores the
 * binder. The parcel constructor turns it back into the local object or a Proxy through
 * WebviewOauthResponse.Stub.asInterface.
 */
package com.evmerel.account.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmerel.account.aidl.WebviewOauthResponse;
import com.vivo.utils.VALog;

public class VivoOauthResponse
  implements Parcelable
{
  /**
   * Raw Creator whose overrides delegate to typed helpers that build an instance from a parcel or
   * an array of the given size.
   */
  public static final Parcelable.Creator<VivoOauthResponse> CREATOR = new Parcelable.Creator()
  {
    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return parseFromParcel(parcel);
    }
    
    @Override
    public Object[] newArray(int size)
    {
      return newResponseArray(size);
    }
    
    public VivoOauthResponse parseFromParcel(Parcel parcel)
    {
      return new VivoOauthResponse(parcel);
    }
    
    public VivoOauthResponse[] newResponseArray(int size)
    {
      return new VivoOauthResponse[size];
    }
  };
  private WebviewOauthResponse response;
  
  public VivoOauthResponse(WebviewOauthResponse response)
  {
    this.response = response;
  }
  
  protected VivoOauthResponse(Parcel parcel)
  {
    response = WebviewOauthResponse.Stub.asInterface(parcel.readStrongBinder());
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Does nothing when response is null; remote failures are logged and swallowed, so callers get
   * no error.
   */
  public void sendEndLoading()
  {
    if (response != null) {
      try
      {
        response.onEndLoading();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        VALog.e("VivoOauthResponse", "", e);
      }
    }
  }
  
  public void sendResult(OauthResult result)
  {
    if (response != null) {
      try
      {
        response.onResult(result);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        VALog.e("VivoOauthResponse", "", e);
      }
    }
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Must stay in step with the parcel constructor, which reads exactly one strong binder.
    parcel.writeStrongBinder(response.asBinder());
  }
}
