package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

// Stand-in for the app's backend server: serves the database JSON, the video list API and the
// media files from one root folder over HTTP on 127.0.0.1.
public class Backend {

    private final File root;
    private String url;

    public Backend(File root) {
        this.root = root;
    }

    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (Exception e) {
                    try {
                        sendText(exchange, 500, String.valueOf(e));
                    } catch (IOException ignored) {
                        // The response had already started.
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return url;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            sendText(exchange, 405, "method not allowed");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if (path == null || path.contains("..")) {
            sendText(exchange, 403, "forbidden");
            return;
        }
        if (path.equals("/spectrum_videos.php")) {
            String folder = queryParam(exchange.getRequestURI().getRawQuery(), "categories");
            byte[] body = videoList(folder).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
            return;
        }
        File file = new File(root, path.substring(1));
        if (!file.isFile()) {
            sendText(exchange, 404, "not found: " + path);
            return;
        }
        if (path.endsWith(".json")) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            byte[] body = text.replace("${self}", url).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            String name = file.getName().toLowerCase();
            type = name.endsWith(".webm") ? "video/webm"
                    : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        long length = file.length();
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
        if (length > 0) {
            OutputStream out = exchange.getResponseBody();
            Files.copy(file.toPath(), out);
            out.close();
        }
    }

    private String videoList(String folder) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        File dir = folder == null || folder.isEmpty() || folder.contains("..") ? null : new File(root, folder);
        String[] names = dir == null ? null : dir.list();
        if (names != null) {
            List<String> videos = new ArrayList<String>();
            for (String name : names) {
                if (name.toLowerCase().endsWith(".mp4") && new File(dir, name).isFile()) {
                    videos.add(name);
                }
            }
            Collections.sort(videos);
            boolean first = true;
            for (String name : videos) {
                String base = name.substring(0, name.length() - 4);
                String thumb = new File(dir, base + ".jpg").isFile() ? base + ".jpg" : base + ".png";
                json.append(first ? "" : ",")
                        .append("{\"videourl\":").append(quote(name))
                        .append(",\"thumburl\":").append(quote(thumb))
                        .append(",\"webm\":").append(quote(base + ".webm"))
                        .append('}');
                first = false;
            }
        }
        return json.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }

    private static String queryParam(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: Backend <root-folder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        Backend backend = new Backend(new File(args[0]));
        System.out.println(backend.start(port));
        System.out.flush();
    }
}
