/*
 * Stand-in for the app's server: one loopback HTTP port that answers the API calls of
 * EnvironmentApi (host api.server.example) and serves pictures, reports, the APK and uploads
 * (host api.example). The app reaches it through the JVM proxy properties
 * http.proxyHost=127.0.0.1 and http.proxyPort=port(), so each request line keeps the app's
 * absolute URL and the host tells the two apart. Its data: stubs/server/data.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Only a single range of the form bytes=N- or bytes=N-M matches; a suffix range such as
     * bytes=-500, or a list of ranges, fails to match and the whole file is sent with 200.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Path files;
    private final Path uploads;

    /** Starts on 127.0.0.1:port (0 = any free port) with the data in stubs/server/data (or -Dstubserver.data). */
    public static StubServer start(int port) throws IOException {
        // The default data directory is relative, so it is resolved against the JVM's working
        // directory.
        return start(port, Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    /**
     * The server starts answering only at http.start(), the last step, after the executor and the
     * single catch-all context are in place; every path on every host reaches handle.
     */
    private StubServer(int port, Path dataDir) throws IOException {
        files = dataDir.resolve("files").toAbsolutePath().normalize();
        uploads = Files.createTempDirectory("stubserver-uploads");
        api = new Api(new Data(dataDir.resolve("data.json")), uploads);
        // A backlog of 0 leaves the queue length to the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true); // 忘了 stop() 的测试也不会卡住 JVM
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        // Reports the real port, which is how a caller learns the one picked when start was given
        // 0.
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        // shutdownNow interrupts handler threads that are still running; the upload directory is
        // removed only after that.
        pool.shutdownNow();
        try (Stream<Path> s = Files.walk(uploads)) {
            // Reverse order puts deeper paths before their parents, so each directory is already
            // empty when its delete runs; a failed delete is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** The last code sendSms sent to this phone (null if none), as the user would read the SMS. */
    public String smsCode(String phone) {
        return api.smsCode(phone);
    }

    /** The feedback stored so far: content, user, picture, time. */
    public List<JsonObject> feedbacks() {
        return api.feedbacks();
    }

    /** Changes the version getAppVersion answers (type HINT_ONCE, HINT_OPEN or FORCE_UPDATE). */
    public void setAppVersion(int versionCode, String updateType) {
        api.setAppVersion(versionCode, updateType);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on 127.0.0.1:" + s.port()
                + "  (app JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceAll(":\\d+$", "");
            }
            String path = uri.getPath();
            boolean local = host.equals("127.0.0.1") || host.equals("localhost");
            if (host.equals("api.example") || local && path.startsWith("/files/")) {
                serveFile(ex, path);
            } else if (host.equals("api.server.example") || local) {
                JsonObject answer = api.call(path, query(uri.getRawQuery()), ex.getRequestBody().readAllBytes(),
                        ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().getFirst("x-auth-token"));
                // The API's own code field picks the HTTP status: "404" gives 404, and every other
                // code, errors included, gives 200 with the code in the body. An answer without
                // code throws here and ends as the 500 below.
                int status = "404".equals(answer.get("code").getAsString()) ? 404 : 200;
                send(ex, status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "500");
            answer.addProperty("msg", "服务器错误：" + e);
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // 查询参数：app 不编码参数，能解码的才解码
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
            }
            q.put(k, v);
        }
        return q;
    }

    // 文件：/files/upload/... 来自上传目录，其余来自 data/files；支持 Range: bytes=N- 续传
    private void serveFile(HttpExchange ex, String path) throws IOException {
        // The numbers 14 and 7 are the lengths of "/files/upload/" and "/files/". So
        // "/files/upload/x/a.jpg" resolves to x/a.jpg in the upload directory, and "/files/r.pdf"
        // resolves to r.pdf in data/files.
        Path base = path.startsWith("/files/upload/") ? uploads : files;
        Path f = base.resolve(path.substring(path.startsWith("/files/upload/") ? 14 : 7)).normalize();
        // The path is normalized before the startsWith test. Any path whose .. segments lead
        // outside the base directory, or that does not name a regular file, therefore gets 404.
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        long len = Files.size(f), from = 0, count = len;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        if (m.matches()) {
            from = Long.parseLong(m.group(1));
            if (from >= len) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            long to = m.group(2).isEmpty() ? len - 1 : Math.min(Long.parseLong(m.group(2)), len - 1);
            count = to - from + 1;
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(f.toString()));
        boolean head = ex.getRequestMethod().equals("HEAD");
        // A length of -1 tells HttpServer there is no body. It is used for HEAD and for an empty
        // file, because 0 would mean a chunked body of unknown length.
        ex.sendResponseHeaders(status, head || count == 0 ? -1 : count);
        if (head) return;
        try (RandomAccessFile in = new RandomAccessFile(f.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[8192];
            // Each read asks for at most the bytes still owed. If the file ends early, the loop
            // stops and the response is shorter than the declared length.
            for (long left = count; left > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) break;
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }

    /**
     * The type is chosen from the lower-cased file extension; any other extension is sent as
     * application/octet-stream.
     */
    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // An empty body is sent as -1 for the same reason as in serveFile: a length of 0 would
        // start chunked encoding.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
