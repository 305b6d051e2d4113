/*
 * Runs a local HTTP server that plays an HLS stream through the loopback address. Clients get a
 * rewritten URL from getLocalUrl, and serve then answers each request. Requests for paths under a
 * storage directory are read from disk; any other path is fetched from the remote origin that
 * getLocalUrl last recorded. Playlists are passed on as text, and ".tse" segments are XOR-decoded
 * with a key built in setVideo. getLocalUrl must run before online requests, and setVideo must run
 * before any ".tse" request.
 */
package cn.cc.android.sdk.httpserver;

import cn.cc.android.sdk.impl.Video;
import cn.cc.android.sdk.util.Logger;
import cn.cc.android.sdk.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class LocalHttpServer extends NanoHTTPD {
    private final String LOG_TAG = getClass().getSimpleName();
    private static final String FILE_TYPE_M3U8 = ".m3u8";
    private static final String FILE_TYPE_M3U8E = ".m3u8e";
    private static final String FILE_TYPE_TSE = ".tse";
    private static final String CONTENT_TYPE_M3U8 = "application/x-mpegURL";
    public static final String LOCAL_IP_ADDRESS = "127.0.0.1";
    /**
     * Static, so every instance shares the last port that getLocalUrl read from myServerSocket.
     */
    public static int LOCAL_PORT;

    /**
     * Scheme, host and optional port of the last online URL; every online request is forwarded
     * here.
     */
    private String mRemoteAddress;
    private Video mVideo;
    private String mKey;

    public LocalHttpServer(String host, int port) {
        super(host, port);
    }

    public String getLocalUrl(String url) {
        LOCAL_PORT = myServerSocket.getLocalPort();
        // Any URL that starts with "http" (in any case, "https" included) is treated as remote;
        // anything else is treated as a local file path.
        if (url.toLowerCase().startsWith("http")) {
            return getLocalUrlForOnline(url);
        } else {
            return getLocalUrlForOffline(url);
        }
    }

    private String getLocalUrlForOnline(String url) {
        int index = url.indexOf('/', url.indexOf("://") + 3);
        mRemoteAddress = url.substring(0, index);
        URI uri = URI.create(url);
        String host = uri.getHost();
        int port = uri.getPort();
        if (port != -1) {
            return url.replace(host + ":" + port, LOCAL_IP_ADDRESS + ":" + LOCAL_PORT);
        } else {
            return url.replace(host, LOCAL_IP_ADDRESS + ":" + LOCAL_PORT);
        }
    }

    private String getLocalUrlForOffline(String url) {
        return "http://" + LOCAL_IP_ADDRESS + ":" + LOCAL_PORT + url;
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (isOnlineSource(session.getUri())) {
            return serveForOnline(session);
        } else {
            return serveForOffline(session);
        }
    }

    /**
     * The request path is appended to mRemoteAddress, and the upstream GET uses 30-second connect
     * and read timeouts. A non-200 status or any exception returns null.
     */
    public Response serveForOnline(IHTTPSession session) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(mRemoteAddress + session.getUri());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == code) {

                boolean isM3U8 = session.getUri().endsWith(FILE_TYPE_M3U8);
                boolean isM3U8E = session.getUri().endsWith(FILE_TYPE_M3U8E);
                boolean isTSE = session.getUri().endsWith(FILE_TYPE_TSE);
                String contentType = urlConnection.getContentType();
                // The whole body is read before returning because the finally block disconnects
                // the connection.
                if (isM3U8 || isM3U8E) {
                    String content = parseM3U8(urlConnection.getInputStream());
                    return new NanoHTTPD.Response(Response.Status.OK, contentType, content);
                } else {
                    // parseTS buffers the whole segment in memory, and only ".tse" paths are
                    // decoded.
                    BufferedInputStream bInput = isTSE ? parseTS(urlConnection.getInputStream(), true) :
                            parseTS(urlConnection.getInputStream(), false);
                    return new NanoHTTPD.Response(Response.Status.OK, contentType, bInput);
                }
            } else {
                Logger.e(LOG_TAG, "Serve for online getStatusCode:" + code);
                return null;
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, "Serve for online exception:", e);
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public Response serveForOffline(IHTTPSession session) {
        // The request URI is used directly as an absolute file path.
        File file = new File(session.getUri());
        if (!file.exists()) {
            return null;
        }
        try {
            // Checks the canonical path, so ".." segments or symlinks that lead outside every
            // storage directory return null.
            if (!isInStorageDirectory(file)) {
                return null;
            }
            boolean isM3U8 = session.getUri().endsWith(FILE_TYPE_M3U8);
            boolean isM3U8E = session.getUri().endsWith(FILE_TYPE_M3U8E);
            boolean isTSE = session.getUri().endsWith(FILE_TYPE_TSE);

            if (isM3U8 || isM3U8E) {
                String content = parseM3U8(new FileInputStream(file));
                return new NanoHTTPD.Response(Response.Status.OK, CONTENT_TYPE_M3U8, content);
            } else {
                BufferedInputStream bInput = isTSE ? new BufferedInputStream(parseTS(new FileInputStream(file), true)) :
                        new BufferedInputStream(new FileInputStream(file));
                return new NanoHTTPD.Response(Response.Status.OK, CONTENT_TYPE_M3U8, bInput);
            }

        } catch (IOException e) {
            Logger.e(LOG_TAG, "Serve for offline exception:", e);
            return null;
        }
    }

    /**
     * Reads the playlist line by line with the default charset and rejoins the lines with CRLF, so
     * the content is the same and only the line endings change. The stream is closed here.
     */
    private String parseM3U8(InputStream inputStream) throws IOException {
        BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String line = null;
        while ((line = bReader.readLine()) != null) {
            builder.append(line).append("\r\n");
        }
        bReader.close();
        return builder.toString();
    }

    /**
     * Copies the whole stream into a byte array in 8096-byte reads, decodes it in place if needed,
     * and returns a stream over the array. Both input streams are closed before returning.
     */
    private BufferedInputStream parseTS(InputStream inputStream, boolean isNeedDecrypt) throws IOException {
        BufferedInputStream bInput = new BufferedInputStream(inputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[8096];
        int len;
        while ((len = bInput.read(b, 0, b.length)) != -1) {
            baos.write(b, 0, len);
        }
        byte[] buffer = baos.toByteArray();
        if (isNeedDecrypt) {
            decrypt(mKey, buffer);
        }

        bInput.close();
        baos.flush();
        baos.close();

        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        return new BufferedInputStream(bais);
    }

    /**
     * 查看URI是否有在线资源的标志
     *
     * @param uri
     * @return true:在线资源
     */
    private boolean isOnlineSource(String uri) {
        // A plain string prefix match, so any URI that begins with a storage directory counts as
        // offline.
        for (String localDirectory : Utils.getStorageDirectories()) {
            if (uri.startsWith(localDirectory)) {
                return false;
            }
        }
        return true;
    }

    private boolean isInStorageDirectory(File file) throws IOException {
        String path = file.getCanonicalPath();
        for (String localDirectory : Utils.getStorageDirectories()) {
            String base = new File(localDirectory).getCanonicalPath();
            // The trailing separator stops "/sdcard2/x" from matching base "/sdcard", while an
            // exact match of the directory itself is still accepted.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (path.equals(base) || path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private void createKey() {
        // The key has the form "publisherId|entryId|renditionId", for example "p|e|r".
        mKey = new StringBuilder(mVideo.getPublisherId()).append("|").append(mVideo.getEntryId()).
                append("|").append(mVideo.getRenditionId()).toString();
    }

    /**
     * XORs byte i with key byte i % length, in place. With key "ab", bytes 0, 2, 4… use 'a' and
     * bytes 1, 3… use 'b'. Because XOR undoes itself, applying it twice returns the original
     * bytes.
     */
    private void decrypt(String key, byte[] src) {
        byte[] data = key.getBytes();
        int length = data.length;
        for (int i = 0; i < src.length; ++i) {
            src[i] = (byte) (src[i] ^ data[i % length]);
        }
    }

    /**
     * Rebuilds mKey at once, so later ".tse" requests use this video's identifiers.
     */
    public void setVideo(Video video) {
        mVideo = video;
        createKey();
    }
}
