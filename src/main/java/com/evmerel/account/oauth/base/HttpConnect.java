/*
 * Sends one HTTPS request per connect call, as a GET with a query string, a multipart/form-data
 * POST or a form-body POST, chosen by the connect-type constant, and reports the outcome through
 * an HttpResponed callback. connect stores the callback, tag, URL, params and type in fields, adds
 * device and package fields to the params when appendGreneralInfomation is on, then dispatches to
 * one of three private senders that read those fields. The senders report success with 300 and the
 * response text, and failures with 201 or 202 and null. cancelConnect does not stop a request in
 * flight; it only suppresses callbacks made after it.
 */
package com.evmerel.account.oauth.base;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.md5.Wave;
import com.vivo.utils.GzipUtils;
import com.vivo.utils.ImeiUtis;
import com.vivo.utils.SystemUtils;
import com.vivo.utils.VALog;

import java.io.DataOutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

/**
 * Per-request state lives in fields, so overlapping connect calls on one instance would overwrite
 * each other; canceled and mFinished are only ever set to true, never reset.
 */
public class HttpConnect
{
  private static final String TAG = "HttpConnect";
  private Context mContext = null;
  private Object mConnectionId = null;
  private HttpResponed mResponedCallback = null;
  private String mUrlAddress = null;
  private HashMap<String, String> mRequestParams = null;
  private HashMap<String, String> mHeaderParams;
  private int mConnectType = -1;
  private boolean mFinished;
  private boolean canceled = false;

  private Configuration mConfig = null;

  /**
   * Shared by all instances and used as both the connect and the read timeout: 20000 ms is 20 s.
   */
  private static int TIMEOUT_IN_MILLIONS = 20000;
  /**
   * When true, connect adds device, package, locale and version fields to the request params
   * before sending.
   */
  private boolean appendGreneralInfomation = true;
  /**
   * Values for connect's connectType; any other value is only logged and no callback is made.
   */
  public static final int CONNECT_TYPE_HTTPCONNECTION_GET = 2;
  public static final int CONNECT_TYPE_HTTPCONNECTION_POST = 3;
  public static final int CONNECT_TYPE_HTTPCONNECTION_POST_PARAM = 4;
  public static final int RESULT_TYPE_STRING = 0;

  public HttpConnect(Context ctx, String appid, String server)
  {
    this.mContext = ctx;
    // The configuration is captured once here, and its locale is what appendGreneralInfomation
    // later sends.
    this.mConfig = this.mContext.getResources().getConfiguration();
  }

  /**
   * Only sets a flag that each respond call site checks; an open connection keeps running and its
   * result is dropped.
   */
  public void cancelConnect() {
      VALog.d("HttpConnect", "Cancel Connect");
      this.canceled = true;
  }

  public boolean isCanceled() {
    return this.canceled;
  }

  /**
   * Becomes true after connect has dispatched, including the unsupported-type case, but stays
   * false when connect returns early for no active network.
   */
  public boolean isFinished()
  {
    return this.mFinished;
  }

  /**
   * Runs the whole request on the calling thread, so the callback has fired before connect
   * returns; each sender receives connectType as its second argument.
   */
  public void connect(String urlAddress, HashMap<String, String> headerParams, HashMap<String, String> requestParams, int connectType, int resultType, Object tag, HttpResponed callback)
  {
    ConnectivityManager cnnm = (ConnectivityManager)this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo info = cnnm.getActiveNetworkInfo();
    // No active network is reported as 202 without storing the URL or params, and mFinished is
    // left false.
    if (info == null)
    {
      this.mResponedCallback = callback;
      this.mConnectionId = tag;
      if ((this.mResponedCallback != null) && (!this.canceled)) {
        this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
      }

      return;
    }
    this.mResponedCallback = callback;
    this.mConnectionId = tag;
    this.mUrlAddress = urlAddress;
    // A null map is replaced so the general fields can still be added; a non-null map is the
    // caller's own object and gets those fields written into it.
    if (requestParams == null)
      requestParams = new HashMap();
    this.mRequestParams = requestParams;
    this.mHeaderParams = headerParams;
    this.mConnectType = connectType;

    // This must run after mConnectType is set, because appendGreneralInfomation reads it to decide
    // whether to add the POST signature.
    if (this.appendGreneralInfomation) {
      appendGreneralInfomation(this.mRequestParams);
    }
    switch (this.mConnectType) {
    case CONNECT_TYPE_HTTPCONNECTION_GET:
      doHttpConnectionGet(this.mUrlAddress, connectType);
      break;
    case CONNECT_TYPE_HTTPCONNECTION_POST:
      doHttpConnectionPost(this.mUrlAddress, connectType);
      break;
    case CONNECT_TYPE_HTTPCONNECTION_POST_PARAM:
      doHttpConnectionPost_PARAM(this.mUrlAddress, connectType);
      break;
    default:
      VALog.e("HttpConnect", "connect, unsupport connect type: " + connectType);
    }

    this.mFinished = true;
  }

  public void setappendGreneralInfomation(boolean append)
  {
    this.appendGreneralInfomation = append;
  }

  /**
   * Keys written here replace any caller values with the same names. For type 3 the signature is
   * computed over the values already in the map, so it covers the six general fields plus the
   * caller's params.
   */
  private void appendGreneralInfomation(HashMap<String, String> map)
  {
    if (map == null) return;

    map.put("imei", ImeiUtis.getImei(this.mContext));
    map.put("model", SystemUtils.getProductName());
    map.put("from", getPackageName() + "_SysOauthSdk");
    map.put("locale", this.mConfig.locale.toString());
    map.put("verCode", "SysOauthSdk_2.0.0.4");
    map.put("cs", String.valueOf(0));
    // multipart POST requests carry their signature as a form field
    if (this.mConnectType == 3)
      try
      {
        String m2str = Wave.getM2ForPost(this.mContext, getParamsList(map));
        // The decoded value is stored because doHttpConnectionPost URL-encodes every value again;
        // if signing throws, the request goes out without s.
        map.put("s", URLDecoder.decode(m2str, "utf-8"));
      }
      catch (Exception localException)
      {
      }
  }

  /**
   * Collects only the values, in the map's iteration order, with null turned into an empty string;
   * for example {a=1, b=null} gives ["1", ""] when a iterates first.
   */
  public static ArrayList<String> getParamsList(HashMap<String, String> requestParams)
  {
    ArrayList list = new ArrayList();
    Iterator iter = requestParams.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      String val = (String)entry.getValue();
      if (val == null)
        val = "";
      list.add(val);
    }

    return list;
  }

  private void doHttpConnectionGet(String reqUrl, int resultType)
  {
    VALog.d("HttpConnect", "------------doHttpConnectionGet------------");
    HttpsURLConnection conn = null;
    String strParams = "";
    URL url = null;
    try {
      // Each pair becomes &key=value with both sides URL-encoded as UTF-8, so {q=a b} yields
      // "&q=a+b"; order follows HashMap iteration, and a null value throws here and is reported as
      // 201.
      Iterator iter = this.mRequestParams.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String value = (String)entry.getValue();
        String key = (String)entry.getKey();
        String item = new StringBuilder().append("&").append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8")).toString();
        strParams = new StringBuilder().append(strParams).append(item).toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
      if ((this.mResponedCallback != null) && (!this.canceled)) {
        this.mResponedCallback.respond(this, this.mConnectionId, 201, (String) null);
      }return;
    }

    if (!strParams.equals("")) {
      // Turns only the leading & into ?, so "&a=1&b=2" becomes "?a=1&b=2" and is appended to the
      // base URL.
      strParams = strParams.replaceFirst("&", "?");
      reqUrl = reqUrl + strParams;
    }

    // signature over the full request url, appended as the last parameter
    String m2str = "&s=" + Wave.getM2(this.mContext, reqUrl);

    // s is added after the query string is complete, so the signed text is the whole URL that
    // precedes &s=.
    reqUrl = reqUrl + m2str;
    try {
      url = new URL(reqUrl);
      conn = (HttpsURLConnection)url.openConnection();
      conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
      conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
      conn.setRequestMethod("GET");
      conn.setUseCaches(false);
      conn.setRequestProperty("Charset", "UTF-8");
      conn.setRequestProperty("accept", "text/html");
      conn.setRequestProperty("Accept-Encoding", "identity");

      conn.setRequestProperty("accept-charset", "UTF-8");
      conn.setRequestProperty("connection", "Keep-Alive");
      conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
      // This static setter changes the default for every HttpURLConnection created afterwards in
      // the process.
      HttpsURLConnection.setFollowRedirects(true);

      int statusCode = conn.getResponseCode();

      // Only status 200 counts as success; any other status, including other 2xx codes, is
      // reported as 202.
      if (conn.getResponseCode() == 200) {
    	// The body is read through GzipUtils and handed to the callback as a String.
    	String resultResponse = GzipUtils.getJsonStringFromGZIPInputStream(conn.getInputStream());
        if ((this.mResponedCallback != null) && (!this.canceled)) {
            this.mResponedCallback.respond(this, this.mConnectionId, 300, resultResponse);
          }
      }
      else {
        VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + statusCode);

        if ((this.mResponedCallback != null) && (!this.canceled)) {
          this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      VALog.d("HttpConnect", "error happens, url=" + reqUrl);
      if ((this.mResponedCallback != null) && (!this.canceled)) {
        this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
      }
    } finally {
      // disconnect runs on every path once a connection was opened, including failures while
      // writing or reading.
      if (conn != null)
        try {
          conn.disconnect(); } catch (Exception ignored) {
        }
    }
  }

  /**
   * Keys or values with empty text are dropped, and the rest are URL-encoded before being placed
   * in the parts, so each part carries percent-encoded text.
   */
  private void doHttpConnectionPost(String reqUrl, int resultType)
  {
    VALog.d("HttpConnect", "----------doHttpConnectionPost--------------");
    HttpsURLConnection conn = null;
    URL url = null;
    try {
      HashMap localParams = this.mRequestParams;
      HashMap params = localParams;
      if (localParams == null) {
        params = new HashMap();
      }

      HashMap<String, String> encodedParams = new HashMap<String, String>();
      Iterator iter = params.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String key = (String)entry.getKey();
        String value = (String)entry.getValue();
        if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value)))
          try {
            encodedParams.put(URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value, "UTF-8"));
          } catch (Exception e) {
            e.printStackTrace();
            if ((this.mResponedCallback != null) && (!this.canceled)) {
              this.mResponedCallback.respond(this, this.mConnectionId, 201, (String) null);
            }return;
          }
      }
      // A fresh random boundary per request separates the parts and closes the body as
      // --BOUNDARY--.
      String BOUNDARY = UUID.randomUUID().toString();

      url = new URL(reqUrl);
      conn = (HttpsURLConnection)url.openConnection();
      conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
      conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
      conn.setUseCaches(false);
      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setRequestProperty("Charset", "UTF-8");
      conn.setRequestProperty("accept", "text/html");
      conn.setRequestProperty("accept-charset", "UTF-8");
      conn.setRequestProperty("Accept-Encoding", "identity");
      conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
      DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
      byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();

      if (!encodedParams.isEmpty()) {
        iter = encodedParams.entrySet().iterator();
        while (iter.hasNext()) {
          Map.Entry entry = (Map.Entry)iter.next();
          String value = (String)entry.getValue();
          // Each part is --BOUNDARY, a disposition naming the encoded key, two content headers, a
          // blank line, then the value and CRLF.
          String sbKey = "Content-Disposition: form-data; name=\"" + (String)entry.getKey() + "\"";

          StringBuilder sb = new StringBuilder();
          sb.append("--").append(BOUNDARY).append("\r\n");
          sb.append(sbKey).append("\r\n");
          sb.append("Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: 8bit\r\n\r\n");
          sb.append(value).append("\r\n");

          // getBytes uses the default charset; keys and values here are already URL-encoded text.
          dos.write(sb.toString().getBytes());
        }
      }

      // The closing boundary is written even with no parts, giving a body of just --BOUNDARY-- and
      // CRLF.
      dos.write(end_data);
      dos.flush();
      dos.close();

      int statusCode = conn.getResponseCode();

      if (conn.getResponseCode() == 200) {
    	String resultResponse = GzipUtils.getJsonStringFromGZIPInputStream(conn.getInputStream());
        if ((this.mResponedCallback != null) && (!this.canceled)) {
            this.mResponedCallback.respond(this, this.mConnectionId, 300, resultResponse);
          }
      }
      else {
        VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + statusCode);

        if ((this.mResponedCallback != null) && (!this.canceled)) {
          this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if ((this.mResponedCallback != null) && (!this.canceled)) {
        this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
      }
    } finally {
      if (conn != null)
        try {
          conn.disconnect();
        } catch (Exception ignored) {
        }
    }
  }

  /**
   * Sends params as a k=v&k2=v2 body and is the only sender that applies mHeaderParams. No request
   * method is set; setDoOutput(true) makes HttpURLConnection send POST.
   */
  private void doHttpConnectionPost_PARAM(String reqUrl, int resultType)
  {
    VALog.d("HttpConnect", "--------------doHttpConnectionPost_PARAM-----------");
    HttpsURLConnection conn = null;
    URL url = null;
    try {
      HashMap localParams = this.mRequestParams;
      HashMap params = localParams;
      if (localParams == null) {
        params = new HashMap();
      }

      Uri.Builder builder = new Uri.Builder();
      // encodedParams is read only to test whether any pair passed the emptiness check; the body
      // comes from builder, which gets the raw key and value.
      HashMap encodedParams = new HashMap();
      Iterator iter = params.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry)iter.next();
        String key = (String)entry.getKey();
        String value = (String)entry.getValue();
        if ((!TextUtils.isEmpty(key)) && (!TextUtils.isEmpty(value)))
          try {
            String _key = URLEncoder.encode(key, "UTF-8");
            String _value = URLEncoder.encode(value, "UTF-8");
            encodedParams.put(_key, _value);
            builder.appendQueryParameter(key, value);
          } catch (Exception e) {
            e.printStackTrace();
            if ((this.mResponedCallback != null) && (!this.canceled)) {
              this.mResponedCallback.respond(this, this.mConnectionId, 201, (String) null);
            }return;
          }
      }
      // The body is form-style "k=v&k2=v2", encoded once by the builder.
      String strParams = builder.build().getEncodedQuery();

      url = new URL(reqUrl);
      conn = (HttpsURLConnection)url.openConnection();
      conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
      conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
      conn.setUseCaches(false);
      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setRequestProperty("Charset", "UTF-8");
      conn.setRequestProperty("accept-charset", "UTF-8");
      conn.setRequestProperty("connection", "Keep-Alive");
      conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
      // Headers with an empty name or value are skipped; they are set after the defaults above, so
      // one with the same name replaces the default.
      if (this.mHeaderParams != null) {
        Iterator headerIter = this.mHeaderParams.entrySet().iterator();
        while ((headerIter != null) && (headerIter.hasNext())) {
          Map.Entry headerEntry = (Map.Entry)headerIter.next();
          String headerKey = (String)headerEntry.getKey();
          String headerValue = (String)headerEntry.getValue();
          if ((!TextUtils.isEmpty(headerKey)) && (!TextUtils.isEmpty(headerValue))) {
            conn.setRequestProperty(headerKey, headerValue);
          }
        }
      }

      DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
      // With no usable params nothing is written and the POST body is empty.
      if (!encodedParams.isEmpty()) {
        byte[] param = strParams.getBytes(Charset.forName("UTF-8"));
        dos.write(param);
      }
      dos.flush();
      dos.close();

      int statusCode = conn.getResponseCode();

      if (conn.getResponseCode() == 200) {
      	String resultResponse = GzipUtils.getJsonStringFromGZIPInputStream(conn.getInputStream());
        if ((this.mResponedCallback != null) && (!this.canceled)) {
            this.mResponedCallback.respond(this, this.mConnectionId, 300, resultResponse);
          }
      }
      else {
        VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + statusCode);

        if ((this.mResponedCallback != null) && (!this.canceled)) {
          this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      if ((this.mResponedCallback != null) && (!this.canceled)) {
        this.mResponedCallback.respond(this, this.mConnectionId, 202, (String) null);
      }
    } finally {
      if (conn != null)
        try {
          conn.disconnect();
        } catch (Exception ignored) {
        }
    }
  }

  /**
   * Supplies the from field, which becomes the package name followed by _SysOauthSdk.
   */
  private String getPackageName() {
    String packageNames = this.mContext.getPackageName();
    VALog.d("HttpConnect", "packageNames=" + packageNames);
    return packageNames;
  }

  public void disconnect() {
  }
}
