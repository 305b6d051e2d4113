/*
 * Picks the CCR loader version for a document folder by reading the version.json file inside it.
 * An empty path, a missing or empty file, unreadable or malformed JSON, or a missing or low
 * version all yield VERSION_V1. Only a parsed version of at least 1.0 yields VERSION_V2.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy;

import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * CCR 版本检测工具类
 * 通过检查文档目录下的 version.json 文件来判断版本
 */
public class CcrVersionChecker {

  /**
   * 版本常量
   */
  public static final int VERSION_V1 = 1;
  public static final int VERSION_V2 = 2;
  private static final float MIN_V1_VERSION = 1.0f;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 检测 CCR 文档版本
   *
   * @param docRoot 文档根目录
   * @return 版本号 VERSION_V1 或 VERSION_V2
   */
  public static int detectVersion(String docRoot) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{docRoot}, null, changeQuickRedirect, true, 1428,
        new Class[]{String.class}, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // A null or empty root cannot hold the file, so the default is returned at once.
    if (TextUtils.isEmpty(docRoot)) {
      return VERSION_V1;
    }
    File versionFile = new File(docRoot + File.separator + "version.json");
    if (!versionFile.exists() || versionFile.length() <= 0) {
      return VERSION_V1;
    }
    FileInputStream stream = null;
    BufferedReader reader = null;
    try {
      stream = new FileInputStream(versionFile);
      reader = new BufferedReader(new InputStreamReader(stream));
      StringBuilder builder = new StringBuilder();
      String line = null;
      // Lines are joined with no separator, which is harmless for JSON because line breaks there
      // are only whitespace.
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
      JSONObject object = new JSONObject(builder.toString());
      // optString gives no text when the key is absent, so the check is skipped and the method
      // falls through to VERSION_V1.
      String version = object.optString("version");
      if (!TextUtils.isEmpty(version)) {
        // For example, "1.5" parses to 1.5f, which is at least 1.0 and gives VERSION_V2, while
        // "0.9" gives VERSION_V1; text such as "v2" throws NumberFormatException, which the catch
        // below handles.
        float versionNum = Float.parseFloat(version);
        if (versionNum >= MIN_V1_VERSION) {
          return VERSION_V2;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (stream != null) {
        try {
          stream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return VERSION_V1;
  }
}
