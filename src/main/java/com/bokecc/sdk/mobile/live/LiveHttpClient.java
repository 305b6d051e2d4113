package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.common.http.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The SDK's blocking HTTP calls (run them off the main thread). Like BaseRequest, a request goes
 * to the backend that the system property app.backend names, when it is set.
 */
public class LiveHttpClient {

    /**
     * The answer's body, or null when the request fails or answers other than 2xx.
     */
    public static String get(String url, int timeoutMs) {
        return DWHttpRequest.retrieve(url, timeoutMs, null);
    }

    public static String retrieve(String url, int timeoutMs) {
        return get(url, timeoutMs);
    }

    /**
     * Saves the answer to url in filePath (its directory is made). A non-empty body is POSTed.
     */
    public static DownLoadResponseBean downloadFile(String url, String filePath, byte[] body) {
        HttpURLConnection connection = null;
        File target = new File(filePath);
        try {
            connection = (HttpURLConnection) new URL(BaseRequest.onBackend(url)).openConnection();
            // At most 8 s to connect and 15 s waiting on a read; a stalled server ends in the
            // catch with code -1.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(15000);
            // Without a body the request stays a GET; doOutput and POST must be set before
            // getResponseCode sends the request.
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // A non-2xx answer returns before any folder is made or byte written, so a file
            // already at filePath is left as it was.
            if (code < 200 || code >= 300) {
                return new DownLoadResponseBean(false, code, connection.getResponseMessage());
            }
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return new DownLoadResponseBean(true, code, "");
        } catch (Exception e) {
            // Drops a partly written file. This also deletes a file that was at filePath before
            // the call, even when the failure came before writing.
            target.delete();
            // -1 marks a failure with no HTTP status; valueOf turns a null message into the text
            // "null".
            return new DownLoadResponseBean(false, -1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                // Runs on every path out, error or not.
                connection.disconnect();
            }
        }
    }

    /**
     * downloadFile for a part of a replay's chat; the part's text then goes to the listener.
     */
    public static DownLoadResponseBean downloadChatFile(String url, String filePath, byte[] body, ContentListener listener) {
        // The file stays on disk; the listener gets its whole text, read as UTF-8, on the calling
        // thread.
        DownLoadResponseBean response = downloadFile(url, filePath, body);
        if (response.isSuccess() && listener != null) {
            try {
                listener.onContent(new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // A read error or a throwing listener makes the result a failure with -1, though
                // the file was saved.
                return new DownLoadResponseBean(false, -1, String.valueOf(e.getMessage()));
            }
        }
        return response;
    }

    /**
     * Takes the parts of a replay's chat as they come: as JSON text, or already read.
     */
    public interface ContentListener {
        void onContent(String content);

        void onContent(ArrayList<ReplayStaticChatMsg> list);
    }

    /**
     * Adds nothing to ContentListener, so downloadChatFile takes either type.
     */
    public interface ChatContentListener extends ContentListener {
    }
}
