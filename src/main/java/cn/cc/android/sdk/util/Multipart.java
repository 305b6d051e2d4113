/*
 * Builds and sends a multipart/form-data POST that holds the argument map as text fields followed
 * by one file, reporting cumulative bytes to a progress listener. getTotalBytes must run before
 * post: it stores the text parts and file header in fields that post and writeRequest then write,
 * and computes the exact length used for fixed-length streaming. Cancellation sets a flag checked
 * before the connection opens, before the file body, after each file chunk and after writing.
 */
package cn.cc.android.sdk.util;

import cn.cc.android.sdk.callback.ProgressListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Multipart {
    private String url;

    private File file;

    private static String LINE_END = "\r\n";

    private static String TWO_HYPHENS = "--";

    private static String BOUNDARY = "--smvp-java-sdk";

    /**
     * Each part opens with two hyphens plus the boundary; the Content-Type header declares the
     * boundary without those hyphens, as multipart framing requires.
     */
    private static String BOUNDARY_LINE = TWO_HYPHENS + BOUNDARY + LINE_END;

    /**
     * Starts with CRLF so the file bytes are terminated before the closing delimiter, which ends
     * with two extra hyphens.
     */
    private static String END_LINE = LINE_END + TWO_HYPHENS + BOUNDARY + TWO_HYPHENS;

    private ProgressListener mProgressListener;

    private Map<String, String> mArgs;

    private List<String> mNormalParts;

    private String mFilePartHeader;

    private long mTotalBytes;

    private long mTransferedBytes = 0;

    private boolean isCancelled = false;

    public Multipart(String url, Map<String, String> args, File file, ProgressListener listener) {
        this.url = url;
        this.file = file;
        this.mArgs = args;
        this.mProgressListener = listener;
    }

    public long getTotalBytes() throws IOException {
        mNormalParts = buildNormalParts();
        mFilePartHeader = buildFilePartHeader(file);
        mTotalBytes = calcRequestLength(mNormalParts, mFilePartHeader);
        return mTotalBytes;
    }


    public HttpURLConnection post() throws IOException {
        if (isCancelled) {
            return null;
        }
        HttpURLConnection con = FileUtils.buildConnection(url);
        // This length must equal exactly what writeRequest emits, because fixed-length streaming
        // makes the write fail on any mismatch.
        con.setFixedLengthStreamingMode((int) mTotalBytes);
        con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

        writeRequest(con, mNormalParts, mFilePartHeader);
        return isCancelled ? null : con;
    }

    private List<String> buildNormalParts(){
        try {
            List<String> parts = new ArrayList<String>();
            Iterator<Entry<String, String>> it = mArgs.entrySet().iterator();
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                String part = BOUNDARY_LINE
                    + "Content-Disposition: form-data; charset=utf-8; name=\""+ entry.getKey() + "\"" + LINE_END + LINE_END
                    + new String(entry.getValue().toString().getBytes("utf-8"), "iso-8859-1") + LINE_END;

                parts.add(part);
            }

            return parts;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private String buildFilePartHeader(File file) throws UnsupportedEncodingException {
        // URL-encoding turns any non-ASCII name into ASCII percent escapes, keeping its char count
        // equal to its byte count.
        String filename = URLEncoder.encode(file.getName(), "UTF-8");
        StringBuilder header = new StringBuilder(BOUNDARY_LINE);
        header.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                + filename + "\"" + LINE_END);
        header.append("Content-Type: application/octet-stream" + LINE_END + LINE_END);

        return header.toString();
    }

    private long calcRequestLength(List<String> normalParts, String fileParts) {
        long totalLength = 0;
        for (String s : normalParts) {
            totalLength += s.length();
        }

        totalLength += fileParts.length();
        // Example: with a 100-byte file the total adds 100 plus the 21 chars of END_LINE to the
        // text part lengths.
        totalLength += file.length();
        totalLength += END_LINE.length();

        return totalLength;
    }

    private void writeRequest(HttpURLConnection con, List<String> normalParts,
            String filePartHeader) throws IOException {
        DataOutputStream ds = new DataOutputStream(con.getOutputStream());

        for(String s:normalParts){
            ds.writeBytes(s);
            notifyTransferedBytes(s.length());
        }

        ds.writeBytes(filePartHeader);
        notifyTransferedBytes(filePartHeader.length());


        // A cancel during the text parts skips the file and closing line, and post then returns
        // null.
        if (isCancelled) {
            return;
        }
        writeFile(ds);

        ds.writeBytes(END_LINE);
        notifyTransferedBytes(END_LINE.length());

        ds.flush();
    }

    private void writeFile(DataOutputStream ds) throws FileNotFoundException, IOException {
        FileInputStream fStream = new FileInputStream(file);
        try {
            copyStream(fStream, ds);
        } finally {
            fStream.close();
        }
    }

    private void copyStream(InputStream is, OutputStream os) throws IOException {
        int bufferSize = 8096;
        byte[] buffer = new byte[bufferSize];

        int length = 0;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
            notifyTransferedBytes(length);

            // Stop copying once the upload has been cancelled.
            if (isCancelled) {
                break;
            }
        }
    }

    private void notifyTransferedBytes(int transfered) {
        mTransferedBytes += transfered;
        // The listener receives the running total rather than the increment, and is called without
        // a null check.
        mProgressListener.transferred(mTransferedBytes);
    }

    public void cancel() {
        isCancelled = true;
    }

}
