// Stand-in for the app's backend server (which can't be had): a plain HTTP server on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each request with the JSON file whose path under the data folder mirrors the request's
 * path (path.json, else the path itself), 404 when there is none, and logs each request with its
 * method, path and parameters. The system property app.backend, which com.selvobex.http.Address
 * reads, is set to its address.
 *
 * Run alone: java -cp target/classes standin.Backend DATA_DIR [PORT]
 */
public class Backend {

    /** One request as the stand-in saw it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private static Backend running;

    private final HttpServer server;
    private volatile File data;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private PrintStream log = System.out;

    private Backend(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Serves the data folder, on the server already started here if there is one (Address reads
     * app.backend once), and points app.backend at it.
     */
    public static synchronized Backend start(File data) throws IOException {
        if (running == null) {
            running = new Backend(data, 0);
        }
        running.data = data;
        running.requests.clear();
        System.setProperty("app.backend", running.address());
        return running;
    }

    /** Where the log lines go (System.out unless set). */
    public void setLog(PrintStream log) {
        this.log = log;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests received since start, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        synchronized (Backend.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.startsWith("multipart/")) {
                params.put("(multipart)", body.length + " bytes");
            } else {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        String decodedPath = URLDecoder.decode(path, "UTF-8");
        Request request = new Request(exchange.getRequestMethod(), decodedPath, params);
        requests.add(request);
        File file = find(decodedPath);
        log.println("stand-in: " + request + (file == null ? " -> 404" : " -> " + data.toPath().relativize(file.toPath())));
        byte[] answer = file == null
                ? "{\"success\":false,\"message\":\"no data\"}".getBytes(StandardCharsets.UTF_8)
                : Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(file == null ? 404 : 200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The file that mirrors the path, kept inside the data folder. */
    private File find(String path) throws IOException {
        String relative = path.replaceAll("^/+", "").replaceAll("/+$", "");
        if (relative.isEmpty() || relative.contains("..")) {
            return null;
        }
        for (String name : new String[]{relative + ".json", relative}) {
            File f = new File(data, name);
            if (f.isFile() && f.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                return f;
            }
        }
        return null;
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: standin.Backend DATA_DIR [PORT]");
            System.exit(2);
        }
        Backend backend = new Backend(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stand-in: serving " + args[0] + " at " + backend.address());
    }
}
