/*
 * Runs blocking HTTP(S) GET, JSON POST and file-download requests over HttpURLConnection, and
 * reports failures through an optional Logger instead of throwing. Each request method gets its
 * connection from SSLClient.getUrlConnection, which first reinstalls the process-wide HTTPS socket
 * factory. Each request then sets the shared cached user-agent and an accept header before
 * connecting. retrieve and doDownloadFile read the static LOG_LEVEL to decide on extra logging.
 * Callers learn of failure only through a null, empty or false result.
 */
package com.bokecc.ccrobust.service;

import android.os.Build;

import com.bokecc.ccrobust.utils.Logger;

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
 * http 请求工具处理类
 */
public final class HttpRequest {


    /**
     * Log Level for http request
     * */
    public enum HttpLogLevel {
        GENERAL,
        DETAIL,
        CLOSE,
    }
    /**
     * Only DETAIL is compared against in this class; it adds logging of the response code and, in
     * retrieve, the whole response body. Error messages are logged whenever a logger is passed,
     * whatever the level.
     */
    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.GENERAL;

    /**
     * Matched as a substring of the Content-Encoding header to decide whether to wrap the body in
     * a GZIPInputStream.
     */
    private static final String GZIP = "gzip";
    private static final String TAG = HttpRequest.class.getSimpleName();
    /**
     * Built on the first call to getUserAgent and reused for all later requests.
     */
    private static String userAgent;

    /**
     * Passes isNullEnable as false, so entries whose value is null are left out.
     */
    public static String createQueryString(Map<String, String> contentMap) {
        return createQueryString(contentMap, false);
    }

    /**
     * Builds "k1=v1&k2=v2" in the map's iteration order. Values are trimmed and UTF-8 URL-encoded,
     * while keys are only trimmed. Returns null for a null map.
     */
    public static String createQueryString(Map<String, String> contentMap, boolean isNullEnable) {
        if(contentMap == null) {
            return null;
        }

        String queryData = null;
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry:contentMap.entrySet()) {
                // A null key throws NullPointerException here, which neither catch block handles.
                String key = entry.getKey().trim();
                // With isNullEnable a null value still emits its key, e.g. {a: null} gives "a=";
                // without it the entry is skipped.
                if(isNullEnable) {
                    if(entry.getValue() == null) {
                        sb.append(String.format("%s=&", key));
                        continue;
                    }
                }
                else {
                    if(entry.getValue() == null) {
                        continue;
                    }
                }
                String value = URLEncoder.encode(entry.getValue().trim(),"utf-8");
                sb.append(String.format("%s=%s&", key,value));
            }
            // Drops the trailing '&'. When nothing was appended (an empty map, or every value null
            // with isNullEnable false), the length is 0 and substring(0, -1) throws, so the result
            // stays null.
            queryData = sb.substring(0, sb.length()-1);

        } catch (StringIndexOutOfBoundsException e) {
            // do nothing here
            // if string index out of bounds exception occurs
            // queryData still remains NULL
        } catch (UnsupportedEncodingException e) {

        }
        return queryData;
    }

    /**
     * Performs a GET and returns the body as text, or null on a non-200 status, a connection error
     * or a read error. timeoutMs is used for both the connect timeout and the read timeout.
     */
    public static String retrieve(Logger logger, String uri, int timeoutMs) {

        String data = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(uri);
            conn =  SSLClient.getUrlConnection(uri, url);
            conn.setReadTimeout(timeoutMs);
            conn.setConnectTimeout(timeoutMs);
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestMethod("GET");
            conn.connect();

            int responseCode = conn.getResponseCode();

            if (LOG_LEVEL == HttpLogLevel.DETAIL) {
                if (logger != null)
                    logger.i(TAG, "Response Code = " + responseCode);
            }
            // Any status other than exactly 200, including other 2xx codes, yields null.
            if (responseCode != 200) {
                if (logger != null)
                    logger.e(TAG, uri + ",Request error，Response code: " + responseCode);
                return data;
            }
            String contentEncoding = conn.getContentEncoding();
            if (contentEncoding != null && contentEncoding.contains(GZIP)) {
                is = new GZIPInputStream(conn.getInputStream());
            } else {
                is = conn.getInputStream();
            }

            if (is == null) {
                if (logger != null)
                    logger.e(TAG, "Request " + uri + "Failed, NULL Entity Stream");
                return data;
            }

            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line terminators and "\r\n" is re-appended after each line, so a
            // body "a\nb" becomes "a\r\nb\r\n". An empty 200 body gives "" rather than null.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
            }

            if (LOG_LEVEL == HttpLogLevel.DETAIL) {
                if (logger != null)
                    logger.i(TAG, "Response content = " + sb);
            }

            data = sb.toString();

        } catch (Exception e) {
            if (logger != null)
                logger.e(TAG, "Request:" + uri + " Failed, Reason = " + e.getLocalizedMessage());
        } finally {
            // Each close is null-guarded because an early return or an exception can leave either
            // stream unset.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (is != null)
                    is.close();
                if(reader != null)
                    reader.close();
            } catch (IOException e) {
                if (logger != null)
                    logger.e(TAG, "Request " + uri + "Failed, Reason = " + e.getLocalizedMessage());
            }
        }

        return data;
    }

    /**
     * Sends params as a JSON object body and returns the response lines joined together. A null
     * params map sends "{}". Returns "" rather than null on a non-200 status or any failure, the
     * same value as an empty 200 body.
     */
    public static String postRequest(Logger logger, String uri, int timeoutMs, Map<String, Object> params) {
        if(params == null) {
            params = new HashMap<>();
        }
        StringBuilder data = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(uri);
            conn =  SSLClient.getUrlConnection(uri, url);
            conn.setReadTimeout(timeoutMs);
            conn.setConnectTimeout(timeoutMs);
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.connect();

            // Closing the writer after the flush completes the request body before getResponseCode
            // reads the status.
            try (PrintWriter out1 = new PrintWriter(conn.getOutputStream())) {
                out1.write(new JSONObject(params).toString());
                // flush输出流的缓冲
                out1.flush();
            }

            // 定义BufferedReader输入流来读取URL的响应
            if (conn.getResponseCode() == 200) {
                // The reader is closed after reading, and the connection is disconnected on every path.
                try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    // Lines are joined with no separator, e.g. "{\n\"a\":1\n}" becomes
                    // "{\"a\":1}".
                    while ((line = in.readLine()) != null) {
                        data.append(line);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            if (logger != null)
                logger.e(TAG,"post exec failed");
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data.toString();
    }

    /**
     * Downloads fileUrl to targetPath, creating missing parent folders and replacing any existing
     * content. Returns true only after the stream has been read to its end. Connect and read
     * timeouts are fixed at 10 seconds.
     */
    public static boolean doDownloadFile(Logger logger, String fileUrl, String targetPath) {
        HttpURLConnection conn = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        boolean isSuccess = false;
        try {
            URL url = new URL(fileUrl);
            conn =  SSLClient.getUrlConnection(fileUrl, url);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("user-agent", getUserAgent());
            conn.setRequestProperty("accept", "*/*");
            conn.connect();

            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();

            // A non-200 status returns false before the target file is touched.
            if (responseCode != 200) {
                if (logger != null)
                    logger.e(TAG, fileUrl + " Response Code = " + responseCode + "," + responseMessage);
                return isSuccess;
            }

            // getContentLength gives -1 when the server sends no length. The value is only logged
            // and is not checked against the bytes received.
            long downloadLength = conn.getContentLength();
            if (LOG_LEVEL == HttpLogLevel.DETAIL) {
                if (logger != null)
                    logger.d(TAG, "Response Code = " + responseCode + "," + responseMessage + ",downloadLength = " + downloadLength);
            }

            is = conn.getInputStream();

            // 获取内容编码
            String contentEncoding = conn.getContentEncoding();
            // Lower-casing with Locale.ENGLISH makes the match case-insensitive and independent of
            // the device locale.
            if (contentEncoding != null && contentEncoding.toLowerCase(Locale.ENGLISH).contains(GZIP)) {
                is = new GZIPInputStream(is);
            }

            bis = new BufferedInputStream(is);

            File file = new File(targetPath);
            long nPos = 0;
            try {
                File folder = file.getParentFile();
                if(folder != null) {
                    if (!folder.isDirectory()) {
                        // The result of mkdirs is ignored; if it fails, createNewFile or
                        // RandomAccessFile throws IOException and the method returns false.
                        folder.mkdirs();
                    }
                }
                if(!file.exists()) {
                    file.createNewFile();
                }
                // The file is opened with "rw" and truncated to nPos, so no tail bytes of an
                // older, longer file at targetPath stay after the new content.
                raf = new RandomAccessFile(file, "rw");
                raf.setLength(nPos);
                raf.seek(nPos);
            } catch (IOException e) {
                if (logger != null)
                    logger.e(TAG, e.toString());
                // The finally block below still runs on this return, so the connection is
                // disconnected and the stream closed.
                return isSuccess;
            }

            // Reads in chunks of up to 1 MiB, and nPos counts the bytes written so far. For
            // example, reads of 1048576, 1048576 and 500 bytes leave nPos at 2097652.
            byte[] bytes = new byte[1024 * 1024];
            int readCount;

            while ((readCount = bis.read(bytes, 0, bytes.length)) != -1) {
                raf.write(bytes, 0, readCount);
                nPos = nPos + readCount;
                raf.seek(nPos);
            }
            // Reached only after read returns -1. If an exception stops the loop first, the partly
            // written file remains and false is returned.
            isSuccess = true;

        } catch (Exception e) {
            if (logger != null)
                logger.e(TAG, "Request " + fileUrl + "Failed, Reason = " + e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // An IOException while closing is logged but does not change isSuccess.
            try {
                if (is != null)
                    is.close();
                if (bis != null) {
                    bis.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                if (logger != null)
                    logger.e(TAG, "Request " + fileUrl + "Failed, Reason = " + e.getLocalizedMessage());
            }
        }

        return isSuccess;
    }


    /**
     * Produces "<vm name>/<vm version> (Linux; Android <release>; <manufacturer> Build/<build
     * id>)" from system properties and android.os.Build.
     */
    private static String getUserAgent() {
        if (userAgent == null) {
            userAgent = String.format("%s/%s (Linux; Android %s; %s Build/%s)",
            System.getProperty("java.vm.name"),
            System.getProperty("java.vm.version"),
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.ID);
        }
        return userAgent;
    }

    /**
     * Holds a result string and a date string in public mutable fields.
     */
    public static class Response {
        public String result;
        public String date;

        public Response(String result, String date) {
            this.result = result;
            this.date = date;
        }
    }



    public static class SSLClient {
        /**
         * Passes every check to the platform default hostname verifier, fetched on each call, so a
         * later change to that default takes effect here.
         */
        static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv =
                        HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        };
        /**
         * Chooses the HTTPS path from a case-sensitive "https" prefix on the string, but opens the
         * connection from url, so the two must describe the same address. The default SSL socket
         * factory is reinstalled on every call, before the connection is opened.
         */
        public static HttpURLConnection getUrlConnection(String http, URL url) throws IOException {
            trustAllHosts();
            HttpURLConnection conn;
            if (http.startsWith("https")) {
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(HOSTNAME_VERIFIER);
                conn = https;
            }
            else {
                conn = (HttpURLConnection) url.openConnection();
            }
            return conn;
        }

        /**
         * Builds a TLS SSLContext from the default TrustManagerFactory. A null KeyStore makes that
         * factory load the platform's default trusted certificates. Its socket factory becomes the
         * process-wide default for HttpsURLConnection. If any step fails, the stack trace is
         * printed and the previous default stays in place.
         */
        public static void trustAllHosts() {

            // Install the platform's default trust managers
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, factory.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
