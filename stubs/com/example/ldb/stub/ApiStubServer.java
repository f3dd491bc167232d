/*
 * Stand-in for the app's backend server (the real one can't be had). It answers every call of
 * com.example.ldb.api.ApiService on 127.0.0.1 from the seed file /stub-seed.json (class path) and
 * keeps its state in memory: read counts, comments, likes and collects per (type, id), posted
 * circle posts, uploaded files (a temp folder, served under /files/NAME) and password reset codes.
 * The token header is ignored. Seed images are solid-colour placeholders drawn at start.
 * Run: java com.example.ldb.stub.ApiStubServer [port]   (default 8090)
 */
package com.example.ldb.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStubServer {
    private static final int PAGE_SIZE = 10;
    private static final Map<String, String> CIRCLES = Map.of("/circle/work", "1", "/circle/school", "2", "/circle/video", "3");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    /** http://127.0.0.1:PORT/files/ */
    private final String files;
    private final Path dir;
    private final JsonObject seed;
    private final List<JsonObject> articles = new ArrayList<>();
    /** newest first */
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** "type:id" keys */
    private final Set<String> collects = new HashSet<>(), likes = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>(), passwords = new HashMap<>();
    private final Random random = new Random();
    private int lastPostId, uploads;

    private ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        dir = Files.createTempDirectory("ldb-stub");
        try (Reader r = new InputStreamReader(ApiStubServer.class.getResourceAsStream("/stub-seed.json"), UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
        System.setProperty("java.awt.headless", "true");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(e.getValue().getAsString()));
            g.fillRect(0, 0, 160, 90);
            g.dispose();
            String name = e.getKey();
            ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), dir.resolve(name).toFile());
        }
        seed.getAsJsonArray("articles").forEach(e -> articles.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            posts.add(e.getAsJsonObject());
            lastPostId = Math.max(lastPostId, e.getAsJsonObject().get("id").getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("comments").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(c -> list.add(c.getAsJsonObject()));
            comments.put(e.getKey(), list);
        }
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port. */
    public static ApiStubServer start(int port) {
        try {
            ApiStubServer s = new ApiStubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        try (Stream<Path> s = Files.list(dir)) {
            s.forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
        dir.toFile().delete();
    }

    public static void main(String[] args) {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("ApiStubServer listening, files at " + s.files);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                q.putAll(form(new String(body, UTF_8)));
            }
            if (path.startsWith("/files/")) {
                Path f = dir.resolve(Paths.get(path).getFileName().toString());
                if (Files.isRegularFile(f)) {
                    String mime = URLConnection.guessContentTypeFromName(f.toString());
                    send(ex, 200, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(f));
                } else {
                    answer(ex, 404, 404, "no such file", null);
                }
                return;
            }
            if (CIRCLES.containsKey(path)) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : posts) {
                    if (p.get("circle").getAsString().equals(CIRCLES.get(path))) {
                        JsonObject c = withUrls(p, "cover", "titlepage");
                        c.addProperty("upstatus", likes.contains("4:" + p.get("id").getAsString()));
                        c.addProperty("collectstatus", collects.contains("4:" + p.get("id").getAsString()));
                        list.add(c);
                    }
                }
                answer(ex, 200, 0, "ok", Map.of("records", page(list, q.get("page"))));
                return;
            }
            String msg = "ok", key = q.get("type") + ":" + q.get("id");
            Object data;
            switch (path) {
                case "/home/banner": data = seedList("banner", q.get("size"), "image"); break;
                case "/home/special": data = seedList("special", null, "picture"); break;
                case "/home/lessons": data = seedList("lessons", q.get("size"), "cover", "videoUrl"); break;
                case "/message/remind": data = seedList("messages", null); break;
                case "/information/all": data = Map.of("records", records(q.get("type"))); break;
                case "/information/page": data = Map.of("records", page(records(q.get("type")), q.get("page"))); break;
                case "/information/detail": {
                    JsonObject a = article(q.get("id"));
                    a.addProperty("selectNum", a.get("selectNum").getAsInt() + 1);
                    JsonObject vo = new JsonObject();
                    vo.add("title", a.get("title"));
                    vo.add("source", a.get("source"));
                    vo.addProperty("body", (a.has("body") ? a.get("body") : seed.get("defaultBody")).getAsString().replace("{files}/", files));
                    vo.add("selectNum", a.get("selectNum"));
                    data = Map.of("informationVo", vo);
                    break;
                }
                case "/information/comments": data = comments.getOrDefault(q.get("id"), List.of()); break;
                case "/information/comment": {
                    JsonObject c = new JsonObject();
                    c.addProperty("nickName", "我");
                    c.addProperty("content", q.get("content"));
                    c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    comments.computeIfAbsent(article(q.get("id")).get("id").getAsString(), k -> new ArrayList<>()).add(c);
                    data = true;
                    break;
                }
                case "/collect/status": data = collects.contains(key); break;
                case "/collect/add": collects.add(key); data = true; break;
                case "/collect/cancel": collects.remove(key); data = true; break;
                case "/like/add": likes.add(key); data = true; break;
                case "/like/cancel": likes.remove(key); data = true; break;
                case "/circle/post": {
                    JsonObject in = gson.fromJson(new String(body, UTF_8), JsonObject.class);
                    JsonObject p = new JsonObject();
                    p.addProperty("id", ++lastPostId);
                    p.addProperty("circle", 1);
                    p.addProperty("imgorvid", in.get("imgorvid").getAsInt());
                    p.addProperty("content", in.get("content").getAsString());
                    p.addProperty("cover", in.has("cover") ? in.get("cover").getAsString() : "");
                    p.addProperty("titlepage", in.has("titlepage") ? in.get("titlepage").getAsString() : "");
                    posts.add(0, p);
                    data = true;
                    break;
                }
                case "/upload/picture": data = Map.of("nameKey", store(type, body)); break;
                case "/upload/video": send(ex, 200, "text/plain; charset=utf-8", store(type, body).getBytes(UTF_8)); return;
                case "/password/code": {
                    msg = String.format("%06d", random.nextInt(1000000));
                    codes.put(q.get("phone"), msg);
                    data = true;
                    break;
                }
                case "/password/reset": {
                    String code = codes.get(q.get("phone"));
                    data = code != null && code.equals(q.get("code"));
                    if ((Boolean) data) {
                        passwords.put(q.get("phone"), q.get("password"));
                        codes.remove(q.get("phone"));
                        msg = "password reset";
                    } else {
                        msg = code == null ? "no code was sent to this phone" : "wrong code";
                    }
                    break;
                }
                default: answer(ex, 404, 404, "no such call: " + path, null); return;
            }
            answer(ex, 200, 0, msg, data);
        } catch (RuntimeException e) {
            answer(ex, 500, 1, String.valueOf(e), null);
        }
    }

    /** The seed array under key, first size items (all without size), image fields as URLs. */
    private List<JsonObject> seedList(String key, String size, String... imageFields) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (size == null || list.size() < Integer.parseInt(size)) {
                list.add(withUrls(e.getAsJsonObject(), imageFields));
            }
        }
        return list;
    }

    /** The articles of a type as list records (no body). */
    private List<JsonObject> records(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            if (a.get("type").getAsString().equals(type)) {
                JsonObject c = withUrls(a, "thumbnail");
                c.remove("body");
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject article(String id) {
        for (JsonObject a : articles) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        throw new IllegalArgumentException("no article " + id);
    }

    /** Page number 1-based, PAGE_SIZE records a page. */
    private static <T> List<T> page(List<T> all, String page) {
        int from = Math.min(all.size(), (Integer.parseInt(page) - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** A copy of o whose fields hold full URLs: each comma-separated bare name becomes files + name. */
    private JsonObject withUrls(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) {
            if (c.has(f) && !c.get(f).getAsString().isEmpty()) {
                StringJoiner urls = new StringJoiner(",");
                for (String name : c.get(f).getAsString().split(",")) {
                    urls.add(name.startsWith("http") ? name : files + name);
                }
                c.addProperty(f, urls.toString());
            }
        }
        return c;
    }

    /** Stores the first part of a multipart body in the upload folder and returns its URL. */
    private String store(String type, byte[] body) throws IOException {
        String s = new String(body, ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        int start = s.indexOf(boundary);
        int content = s.indexOf("\r\n\r\n", start) + 4;
        int end = s.indexOf("\r\n" + boundary, content);
        Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[^.\"]*)?\"").matcher(s.substring(start, content));
        String name = "upload" + (++uploads) + (m.find() && m.group(1) != null ? m.group(1) : "");
        Files.write(dir.resolve(name), s.substring(content, end).getBytes(ISO_8859_1));
        return files + name;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return map;
    }

    /** The BaseHttpResult envelope. */
    private void answer(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", gson.toJsonTree(data));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
