// Stand-in for the app's backend server (not available): an HTTP server on the JDK's
// com.sun.net.httpserver that decrypts the app's request bodies (AES-CBC, RSA for user/login,
// multipart for uploads), answers each path the app calls from in-memory state, and serves the
// uploaded files back over GET. Run it with an optional port: it prints its URL and each SMS code.
package com.solretro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings (system properties): {@code server.aesKey} and {@code server.aesIv}, the AES key and
 * IV of the request bodies (default: the app's), and {@code server.privateKey}, the PEM file
 * (PKCS#8) of the RSA key for user/login, relative to the working directory or else looked up on
 * the class path by its file name.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final byte[] aesKey = System.getProperty("server.aesKey", "YOUR_AES_KEY_16B").getBytes(StandardCharsets.US_ASCII);
    private final byte[] aesIv = System.getProperty("server.aesIv", "YOUR_AES_IV__16B").getBytes(StandardCharsets.US_ASCII);
    private final PrivateKey privateKey = loadPrivateKey(System.getProperty("server.privateKey", "stubs/server/private_key.pem"));

    private StubServer(int port) throws IOException {
        backend = new Backend(System.out::println);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server running at " + server.url());
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        if (server.privateKey == null) {
            System.err.println("No RSA private key found: user/login will fail");
        }
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to this mobile, or null: what a person would read on the phone. */
    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** Moves the server's clock on by that many seconds, as if the time had passed: what ends then has ended. */
    public void passTime(long seconds) {
        Backend.clockAhead += seconds;
    }

    /** The last feedback this mobile's account sent: its text, then its stored pictures; or null. */
    public List<String> lastFeedback(String mobile) {
        return backend.lastFeedback(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                Model.Upload file = backend.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type, file.data);
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !backend.has(path)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Backend.Part> parts = new HashMap<>();
            String text;
            if (contentType.startsWith("multipart/")) {
                parts = multipart(body, contentType);
                Backend.Part data = parts.remove("data");
                text = data == null ? "" : new String(data.data, StandardCharsets.UTF_8);
            } else {
                text = new String(body, StandardCharsets.UTF_8);
            }
            Map<String, Object> reply;
            JsonObject json = decode(text, "user/login".equals(path));
            if (json == null) {
                reply = Backend.envelope(1001, "请求无法解析");
            } else {
                reply = backend.call(path, new Backend.Req(json, parts, base));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Decrypts a body (Base64 of the ciphertext, or hex) to its JSON object; null if it can't. */
    private JsonObject decode(String text, boolean rsa) {
        String compact = text.replaceAll("\\s", "");
        List<byte[]> candidates = new ArrayList<>();
        try {
            candidates.add(Base64.getMimeDecoder().decode(compact.replace('-', '+').replace('_', '/')));
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        if (compact.matches("([0-9a-fA-F]{2})+")) {
            byte[] raw = new byte[compact.length() / 2];
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (byte) Integer.parseInt(compact.substring(2 * i, 2 * i + 2), 16);
            }
            candidates.add(raw);
        }
        for (byte[] raw : candidates) {
            try {
                byte[] plain = rsa ? rsaDecrypt(raw) : aesDecrypt(raw);
                return GSON.fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
            } catch (Exception ignored) {
                // try the next reading
            }
        }
        return null;
    }

    private byte[] aesDecrypt(byte[] raw) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
        return cipher.doFinal(raw);
    }

    /** Decrypts each key-sized block and joins the results. */
    private byte[] rsaDecrypt(byte[] raw) throws Exception {
        int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
        if (raw.length == 0 || raw.length % block != 0) {
            throw new IllegalArgumentException("not whole RSA blocks");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < raw.length; off += block) {
            out.write(cipher.doFinal(raw, off, block));
        }
        return out.toByteArray();
    }

    private static PrivateKey loadPrivateKey(String location) {
        try {
            Path path = Paths.get(location);
            byte[] pem;
            if (Files.isRegularFile(path)) {
                pem = Files.readAllBytes(path);
            } else {
                try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(path.getFileName().toString())) {
                    if (in == null) {
                        return null;
                    }
                    pem = in.readAllBytes();
                }
            }
            String base64 = new String(pem, StandardCharsets.US_ASCII).replaceAll("-----[^-]*-----", "").replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            System.err.println("Cannot read the RSA private key " + location + ": " + e);
            return null;
        }
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Backend.Part> multipart(byte[] body, String contentType) {
        Map<String, Backend.Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(b.group(1)))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            String content = chunk.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (name.find()) {
                parts.put(name.group(1), new Backend.Part(file.find() ? file.group(1) : "", type.find() ? type.group(1).trim() : "",
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return parts;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
