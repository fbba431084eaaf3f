// Stands in for the Aliyun OSS storage service the app's videos live in: a small server on
// 127.0.0.1 that answers ListObjects (XML, by prefix) and GET of an object from a local folder.
package com.gd.logo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One bucket over a folder, addressed path style (/bucket/key): the object keys are the files'
 * paths under the folder. Point the app's oss.endpoint and oss.bucket settings at it.
 */
public class OssServer {

    private static final String XML = "application/xml";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer server;
    private final File folder;
    private final String bucket;

    private OssServer(File folder, String bucket) throws IOException {
        this.folder = folder;
        this.bucket = bucket;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static OssServer start(File folder, String bucket) throws IOException {
        return new OssServer(folder, bucket);
    }

    /** The endpoint the app's oss.endpoint setting takes. */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int slash = path.indexOf('/');
        String bucketName = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        File file = new File(folder, key);
        if (!bucket.equals(bucketName)) {
            reply(exchange, 404, XML, error("NoSuchBucket"));
        } else if (key.isEmpty()) {
            reply(exchange, 200, XML, list(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
            // The Content-Type is always octet-stream, where OSS answers with the type stored for
            // the object, and no ETag or Last-Modified header is sent.
            reply(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, XML, error("NoSuchKey"));
        }
    }

    private String list(Map<String, String> query) {
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", "");
        // max-keys defaults to 100 as in OSS, but a delimiter parameter is ignored, so this stub
        // never groups keys into CommonPrefixes the way OSS does.
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "100"));
        List<String> keys = new ArrayList<>();
        collect(folder, "", keys);
        Collections.sort(keys);
        StringBuilder contents = new StringBuilder();
        String last = null;
        boolean truncated = false;
        int count = 0;
        for (String key : keys) {
            if (!key.startsWith(prefix) || key.compareTo(marker) <= 0) {
                continue;
            }
            if (count++ == maxKeys) {
                truncated = true;
                break;
            }
            File file = new File(folder, key);
            // The ETag is a hash of the key, not of the file's content as OSS gives, so it stays
            // the same when the file changes.
            contents.append("<Contents><Key>").append(escape(key)).append("</Key><LastModified>").append(DATE.format(Instant.ofEpochMilli(file.lastModified()))).append("</LastModified>")
                    .append("<ETag>\"").append(Integer.toHexString(key.hashCode())).append("\"</ETag><Type>Normal</Type><Size>")
                    .append(file.length()).append("</Size><StorageClass>Standard</StorageClass></Contents>");
            last = key;
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>" + bucket + "</Name><Prefix>"
                + escape(prefix) + "</Prefix><Marker>" + escape(marker) + "</Marker><MaxKeys>"
                + query.getOrDefault("max-keys", "100") + "</MaxKeys><IsTruncated>" + truncated + "</IsTruncated>"
                + (truncated ? "<NextMarker>" + escape(last) + "</NextMarker>" : "") + contents + "</ListBucketResult>";
    }

    private static void collect(File dir, String prefix, List<String> keys) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                collect(file, prefix + file.getName() + "/", keys);
            } else {
                keys.add(prefix + file.getName());
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /**
     * The Message repeats the code, and the RequestId and HostId that OSS error bodies carry are
     * left out.
     */
    private static byte[] error(String code) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
