// Stand-in for the SDK's copy of NanoHTTPD (a small embedded HTTP server; its 2.1.x release is not served): one thread accepts, each GET is answered by serve(session).
package cn.cc.android.sdk.httpserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

public abstract class NanoHTTPD {

    /** A request as serve() sees it. */
    public interface IHTTPSession {
        String getUri();
    }

    public static class Response {
        public enum Status {
            OK(200, "OK"), NOT_FOUND(404, "Not Found"), INTERNAL_ERROR(500, "Internal Server Error");

            private final int code;
            private final String description;

            Status(int code, String description) {
                this.code = code;
                this.description = description;
            }
        }

        private final Status status;
        private final String mimeType;
        private final InputStream data;

        public Response(Status status, String mimeType, InputStream data) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = data;
        }

        public Response(Status status, String mimeType, String text) {
            this(status, mimeType, new ByteArrayInputStream(text == null ? new byte[0] : bytes(text)));
        }

        private static byte[] bytes(String text) {
            try {
                return text.getBytes("UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                return text.getBytes();
            }
        }

        void send(OutputStream out) throws IOException {
            StringBuilder head = new StringBuilder();
            head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.description).append("\r\n");
            if (mimeType != null) {
                head.append("Content-Type: ").append(mimeType).append("\r\n");
            }
            // Each reply closes the connection and sends no Content-Length or Date header, unlike
            // NanoHTTPD, which sends both and can keep connections alive. The client reads the
            // body until the socket closes.
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes("UTF-8"));
            byte[] b = new byte[8192];
            int n;
            while (data != null && (n = data.read(b)) != -1) {
                out.write(b, 0, n);
            }
            out.flush();
            if (data != null) {
                data.close();
            }
        }
    }

    private final String hostname;
    private final int myPort;
    protected ServerSocket myServerSocket;
    private Thread myThread;

    public NanoHTTPD(String hostname, int port) {
        this.hostname = hostname;
        this.myPort = port;
    }

    public abstract Response serve(IHTTPSession session);

    public void start() throws IOException {
        myServerSocket = new ServerSocket();
        myServerSocket.bind(hostname != null ? new InetSocketAddress(hostname, myPort) : new InetSocketAddress(myPort));
        myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!myServerSocket.isClosed()) {
                    try {
                        final Socket socket = myServerSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handle(socket);
                            }
                        });
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        });
        myThread.setDaemon(true);
        myThread.start();
    }

    public final boolean wasStarted() {
        return myServerSocket != null && myThread != null;
    }

    public void stop() {
        try {
            if (myServerSocket != null) {
                // Only the listening socket is closed; NanoHTTPD also closes open client
                // connections and joins the accept thread.
                myServerSocket.close();
            }
        } catch (IOException ignored) {
            // nothing left to close
        }
    }

    private void handle(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            String line;
            // Headers are read and dropped and any body stays unread, so serve() gets no headers
            // or POST data, unlike NanoHTTPD's session.
            while ((line = readLine(in)) != null && line.length() > 0) {
                // headers are not used by serve()
            }
            Response response = null;
            if (requestLine != null) {
                String[] parts = requestLine.split(" ");
                if (parts.length >= 2) {
                    String target = parts[1];
                    // The query string is cut off, so only the decoded path reaches serve();
                    // NanoHTTPD parses it into parameters.
                    int q = target.indexOf('?');
                    final String uri = URLDecoder.decode(q >= 0 ? target.substring(0, q) : target, "UTF-8");
                    response = serve(new IHTTPSession() {
                        @Override
                        public String getUri() {
                            return uri;
                        }
                    });
                }
            }
            if (response == null) {
                response = new Response(Response.Status.NOT_FOUND, "text/plain", "Not Found");
            }
            response.send(socket.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return c == -1 && sb.length() == 0 ? null : sb.toString();
    }
}
