package com.bokecc.sdk.mobile.live.dpupdate.service;

import android.os.Build;

import com.bokecc.common.utils.Tools;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

/**
 * 网络请求的工具类，包括download，get，post。
 */
public final class HttpRequest {
	private static final String TAG = HttpRequest.class.getSimpleName();
	private static final String GZIP_ENCODING = "gzip";
	/**
	 * Redirect hook read by PatchProxy.proxy at the start of each method; the nested types keep
	 * their own.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Filled on the first buildUserAgent call and reused for every later request.
	 */
	private static String userAgent;

	/**
	 * 网络访问调用日志等级
	 */
	public enum HttpLogLevel {
		/** 普通日志 */
		GENERAL,
		/** 详细日志 */
		DETAIL,
		/** 关闭日志 */
		CLOSE;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	/**
	 * 访问调用日志等级
	 */
	public static HttpLogLevel logLevel = HttpLogLevel.GENERAL;



	public static class HttpConnector {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Returns the connection unopened. requestUrl only chooses the https branch, so both
		 * arguments need to name the same address, and initDefaultTrust runs on every call.
		 */
		public static HttpURLConnection openConnection(String requestUrl, URL url) throws IOException {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{requestUrl, url}, null, changeQuickRedirect, true, 691, new Class[]{String.class, URL.class}, HttpURLConnection.class);
			if (result.isSupported) {
				return (HttpURLConnection) result.result;
			}
			// 使用系统默认的证书校验
			initDefaultTrust();
			// The prefix test is case-sensitive, so only a URL starting with lowercase https gets
			// the hostname verifier set here.
			if (requestUrl.startsWith("https")) {
				HttpsURLConnection httpsURL = (HttpsURLConnection) url.openConnection();
				httpsURL.setHostnameVerifier(hostnameVerifier);
				return httpsURL;
			}
			return (HttpURLConnection) url.openConnection();
		}

		/**
		 * Builds trust managers from the system default trust store (init with a null KeyStore)
		 * and installs a TLS context as the process-wide default socket factory, which every
		 * HttpsURLConnection created afterwards uses. Any exception is printed and the previous
		 * default stays.
		 */
		public static void initDefaultTrust() {
			if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 692, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, factory.getTrustManagers(), null);
				HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Looks up HttpsURLConnection's default hostname verifier at each verify call and returns
		 * its answer, so a later change to that default is followed.
		 */
		static final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public boolean verify(String req, SSLSession session) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{req, session}, this, changeQuickRedirect, false, 693, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
				if (result.isSupported) {
					return (Boolean) result.result;
				}
				HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
				return hv.verify(req, session);
			}
		};
	}

	/**
	 * Bean类, HTTP的Name value pair.
	 */
	public static class NameValuePair {
		public String name;
		public String value;

		public NameValuePair(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * 拼接字符串
	 */
	public static String buildQueryString(Map<String, String> maps) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{maps}, null, changeQuickRedirect, true, 683, new Class[]{Map.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Same as buildEncodedQuery with encodedValue false, so entries whose value is null are
		// left out.
		return buildEncodedQuery(maps, false);
	}
	/**
	 * 将Map集合中的数据转换成所需的格式
	 */
	public static String buildEncodedQuery(Map<String, String> maps, boolean encodedValue) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{maps, new Byte(encodedValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 684, new Class[]{Map.class, Boolean.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A null map gives null rather than an empty string.
		if (maps == null) {
			return null;
		}
		StringBuilder queryString = null;
		try {
			queryString = new StringBuilder();
			for (Map.Entry<String, String> entry : maps.entrySet()) {
				// Keys are trimmed but not URL-encoded; non-null values are trimmed and then
				// encoded as UTF-8, with spaces becoming +.
				String key = entry.getKey().trim();
				// encodedValue only changes how null values are handled: false drops the entry,
				// true writes the key with an empty value, so {a=null} gives a=.
				if (!encodedValue) {
					if (entry.getValue() != null) {
						queryString.append(String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8")));
					}
				} else if (entry.getValue() == null) {
					queryString.append(String.format("%s=&", key));
				} else {
					queryString.append(String.format("%s=%s&", key, URLEncoder.encode(entry.getValue().trim(), "utf-8")));
				}
			}
			// Cuts the trailing &, so {a=" x y ", b="1"} gives a=x+y&b=1, in the map's iteration
			// order. When nothing was appended, as for an empty map, substring(0, -1) throws and
			// null is returned.
			return queryString.substring(0, queryString.length() - 1);
		} catch (StringIndexOutOfBoundsException e) {
			return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}


	/**
	 * 网络请求的实现，get方法
	 */

	public static String httpGet(String requestUrl, int timeoutMillisecond) {
		BufferedReader bufferedReader = null;
		InputStream inputStream = null;
		HttpURLConnection httpURLConnection = null;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{requestUrl, new Integer(timeoutMillisecond)}, null, changeQuickRedirect, true, 685, new Class[]{String.class, Integer.TYPE}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		try {
			/*
			 * java.net.URL URL类的实例代表一个统一资源定位符， 它是指向互联网
			 * “资源”的指针。一般来说，资源就是一个文件(如，一个结构化的 查询语句) 或一个目录，简单的说， URL类是URI类的特殊类型而已。
			 */
			URL url = new URL(requestUrl);
			/*
			 * HttpURLConnection 是Java的标准类，它继承自URLConnection，可用于向指定网站发送GET请求、
			 * POST请求。
			 * HttpURLConnection提供了如setRequestMethod(“GET”)、setRequestMethod
			 * (“POST”)来设定除此之外还需要再介绍两个常用的方法，那就是setReadTimeout和
			 * setConnectTimeout （接收数据的超时时间，连接服务器的超时时间）
			 */

			/*
			 * 通过统一资源定位器(java.net.URL)获得url相关的网络连接 HttpURLConnection继承就是URLConnection
			 */
			httpURLConnection = HttpConnector.openConnection(requestUrl, url);
			// timeoutMillisecond serves as both the read and the connect timeout.
			httpURLConnection.setReadTimeout(timeoutMillisecond);

			/*
			 * 连接主机的超时时间（单位：毫秒）
			 */
			httpURLConnection.setConnectTimeout(timeoutMillisecond);

			httpURLConnection.setRequestProperty("user-agent", buildUserAgent());
            httpURLConnection.setRequestProperty("accept", "*/*");
			// 设定请求的方法
			httpURLConnection.setRequestMethod("GET");
			httpURLConnection.connect();
			// 得到服务端的响应码
			int responseCode = httpURLConnection.getResponseCode();
			if (logLevel == HttpLogLevel.DETAIL) {
				Tools.logi(TAG, "Response Code = " + responseCode);
			}
			// Only 200 counts as success; any other code, other 2xx codes included, logs the URL
			// and returns null.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				Tools.loge(TAG, requestUrl + ",Request error，Response code: " + responseCode);
				return null;
			}

			String contentEncoding = httpURLConnection.getContentEncoding();
			// The body is unzipped only when Content-Encoding contains lowercase gzip;
			// downloadFile lowercases the header first.
			if (contentEncoding == null || !contentEncoding.contains("gzip")) {
				inputStream = httpURLConnection.getInputStream();
			} else {
				inputStream = new GZIPInputStream(httpURLConnection.getInputStream());
			}

			if (inputStream == null) {
				Tools.loge(TAG, "Request " + requestUrl + "Failed, NULL Entity Stream");
				return null;
			}

			// No charset is given, so bytes are decoded with the platform default.
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String readLine = null;
			StringBuilder responseResult = new StringBuilder();
			while ((readLine = bufferedReader.readLine()) != null) {
				// Every line, the last included, is followed by \r\n whatever its original ending,
				// so a body of a\nb comes back as a\r\nb\r\n.
				responseResult.append(readLine).append("\r\n");
			}
			String strResult = responseResult.toString();
			if (logLevel == HttpLogLevel.DETAIL) {
				Tools.logi(TAG, "Response content = " + responseResult);
			}
			return strResult;

		} catch (Exception e) {
			// Malformed URLs, I/O failures and timeouts all end here as a logged null.
			Tools.loge(TAG, "Request:" + requestUrl + " Failed, Reason = " + e.getLocalizedMessage());
			return null;
		} finally {

			/*
			 * 断开连接，释放资源
			 */
			if (httpURLConnection != null) {
				// Runs on every path, early returns included, disconnecting before the streams are
				// closed.
				httpURLConnection.disconnect();
			}

			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
			} catch (IOException e) {
				Tools.loge(TAG, "Request " + requestUrl + "Failed, Reason = " + e.getLocalizedMessage());
			}
		}

	}

	//post请求
	public static String httpPost(String requestUrl, int timeoutMillisecond, Map<String, Object> map) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{requestUrl, new Integer(timeoutMillisecond), map}, null, changeQuickRedirect, true, 686, new Class[]{String.class, Integer.TYPE, Map.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		
		// A null map is replaced by an empty one, so the body sent is {}.
		if (map == null) {
			map = new HashMap();
		}
		StringBuilder response = new StringBuilder();
		BufferedReader in = null;
		HttpURLConnection http = null;
		try {
			URL urlGet = new URL(requestUrl);
			/*
			 * 通过统一资源定位器(java.net.URL)获得url相关的网络连接 HttpURLConnection继承就是URLConnection
			 */
			http = HttpConnector.openConnection(requestUrl, urlGet);
			/*
			 * 连接主机的超时时间（单位：毫秒）
			 */
			http.setConnectTimeout(timeoutMillisecond);
			/*
			 * 从主机读取数据的超时时间（单位：毫秒）
			 */
			http.setReadTimeout(timeoutMillisecond);
			http.setRequestProperty("user-agent", buildUserAgent());
			http.setRequestProperty("accept", "*/*");
			http.setRequestProperty("Content-Type", "application/json");
			// 设定请求的方法为"POST"，默认是GET
			http.setRequestMethod("POST");
			// connect runs before the body is written to getOutputStream; try-with-resources
			// closes the writer once it is flushed.
			http.connect();

			try (
					// 传入参数
					PrintWriter pw = new PrintWriter(http.getOutputStream())) {
				JSONObject params = new JSONObject(map);
				pw.write(params.toString());
				pw.flush();
			}

			// 得到服务端的响应码
			int code = http.getResponseCode();
			// 返回代码为200，即响应成功,并且获取数据
			if (code == HttpURLConnection.HTTP_OK) {
				// 获取response的body部分
				in = new BufferedReader(new InputStreamReader(http.getInputStream()));
				// Response lines are joined with no separator, so line breaks in the body are
				// dropped; for a non-200 code nothing is read.
				String line;
				while ((line = in.readLine()) != null) {
					response.append(line);
				}
			}
		} catch (Exception e) {
			// The exception is not rethrown; whatever was read before it stays in response and is
			// returned.
			e.printStackTrace();
			Tools.loge(TAG, "post exec failed");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Tools.loge(TAG, "Request " + requestUrl + "Failed, Reason = " + e.getLocalizedMessage());
				}
			}
			if (http != null) {
				http.disconnect();
			}
		}
		// An empty string results from a non-200 code, an exception before any line is read, or an
		// empty body alike.
		return response.toString();
	}

	/**
	 * 用户代理头 。
	 * 
	 * @return String
	 */
	private static String buildUserAgent() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 688, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Built once from the VM name and version system properties and the Android release,
		// manufacturer and build ID, in the form name/version (Linux; Android release;
		// manufacturer Build/id).
		if (userAgent == null) {
			userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)", System.getProperty("java.vm.name"), System.getProperty("java.vm.version"), Build.VERSION.RELEASE, Build.MANUFACTURER, Build.ID);
		}
		return userAgent;
	}

	/**
	 * 文件下载
	 */
	public static boolean downloadFile(String requestUrl, String toDir) {
		boolean isSuccess = false;
		InputStream is = null;
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		HttpURLConnection conn = null;
		PatchProxyResult result = PatchProxy.proxy(new Object[]{requestUrl, toDir}, null, changeQuickRedirect, true, 687, new Class[]{String.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		try {
			URL url = new URL(requestUrl);
			conn = HttpConnector.openConnection(requestUrl, url);
			conn.setReadTimeout(10000);

			conn.setConnectTimeout(10000);

			conn.setRequestMethod("GET");
			conn.setRequestProperty("user-agent", buildUserAgent());
			conn.setRequestProperty("accept", "*/*");
			conn.connect();
			int responseCode = conn.getResponseCode();
			String responseMessage = conn.getResponseMessage();
			// Only 200 is accepted; any other code is logged with its message and gives false, and
			// the connection is still closed in finally.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// 获取到文件的大小
				long downloadLength = (long) conn.getContentLength();
				// getContentLength returns -1 when the length is unknown; the value is only used
				// in this log line.
				if (logLevel == HttpLogLevel.DETAIL) {
					Tools.logd(TAG, "Response Code = " + responseCode + "," + responseMessage + ",downloadLength = " + downloadLength);
				}
				is = conn.getInputStream();
				// The header is lowercased with Locale.ENGLISH before the gzip check, so GZIP and
				// gzip both wrap the stream in a GZIPInputStream.
				String contentEncoding = conn.getContentEncoding();
				if (contentEncoding != null && contentEncoding.toLowerCase(Locale.ENGLISH).contains("gzip")) {
					is = new GZIPInputStream(is);
				}
				bis = new BufferedInputStream(is);
			} else {
				Tools.loge(TAG, requestUrl + " Response Code = " + responseCode + "," + responseMessage);
				return false;
			}
			// 准备以随机方式读写文件
			File targetFile = new File(toDir);
			try {
				// toDir is handled as the path of the target file; missing parent directories are
				// created first, and getParentFile is null for a bare file name.
				File targetDirectory = targetFile.getParentFile();
				if (targetDirectory != null && !targetDirectory.isDirectory()) {
					targetDirectory.mkdirs();
				}
				if (!targetFile.exists()) {
					targetFile.createNewFile();
				}

				// "rw" mode opens an existing file without truncating it, so it is cut to length 0
				// before writing starts at offset 0.
				fos = new RandomAccessFile(targetFile, "rw");
				fos.setLength(0);
				// 从文件开头开始写入
				fos.seek(0);
			} catch (IOException e) {
				Tools.loge(TAG, e.toString());
				return false;
			}
			int readLength = 0;
			long writeTotal = 0;
			byte[] buf = new byte[1024 * 1024];
			while ((readLength = bis.read(buf, 0, buf.length)) != -1) {
				fos.write(buf, 0, readLength);
				writeTotal += readLength;
				// Each read fills up to 1 MiB of buf; writeTotal counts the bytes written, and the
				// file pointer is set to that offset before the next write.
				fos.seek(writeTotal);
			}
			// True comes only after the stream reaches its end and every chunk read has been
			// written.
			isSuccess = true;
			return isSuccess;
		} catch (Exception e) {
			Tools.loge(TAG, "Request " + requestUrl + "Failed, Reason = " + e.getLocalizedMessage());
			// A failure during the copy returns false and leaves the bytes already written in the
			// target file.
			return false;
		} finally {
			// 断开连接，释放资源
			if (conn != null) {
				// Every exit, the early false returns included, disconnects and then closes the
				// streams and the file.
				conn.disconnect();
			}
			try {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Tools.loge(TAG, "Request " + requestUrl + "Failed, Reason = " + e.getLocalizedMessage());
			}
		}
	}

}
