/*
 * Stand-in for the update and statistics servers of com.garvotor.insdk (Matrix). The version check
 * answers the newest resource version, whether the caller's version needs it, and the address and
 * MD5 of its res.zip; the zip is built from the app's real asset files. The statistics endpoint
 * takes the upload and answers "ok". Tests set the newest version, or a damaged download.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatrixEndpoints {

    /** The newest resource version. */
    public static volatile String version = "1";
    /** When set, res.zip is served with one byte changed, so its MD5 no longer matches. */
    public static volatile boolean damaged = false;
    /** Paths and queries of the requests, in order. */
    public static final List<String> requests = new ArrayList<String>();

    static final File ASSETS = new File("src/main/assets");

    public static void register() {
        StandInServer.route("/matrix/update", request -> {
            log(request);
            String newest = version;
            JSONObject answer = new JSONObject();
            answer.put("version", newest);
            answer.put("update", newest.equals(request.get("version")) ? "no" : "yes");
            JSONArray address = new JSONArray();
            JSONObject file = new JSONObject();
            file.put("url", StandInServer.baseUrl() + "matrix/res/" + newest + "/res.zip");
            file.put("md5", md5(zip(newest)));
            address.put(file);
            answer.put("address", address);
            answer.put("type", "all");
            return StandInServer.Response.json(answer.toString());
        });
        StandInServer.route("/matrix/res/", request -> {
            log(request);
            String[] parts = request.path.split("/");
            byte[] body = zip(parts[parts.length - 2]);
            if (damaged) {
                body = Arrays.copyOf(body, body.length);
                body[body.length / 2] ^= 0x5a;
            }
            StandInServer.Response r = new StandInServer.Response();
            r.contentType = "application/zip";
            r.body = body;
            return r;
        });
        StandInServer.route("/matrix/sdk.html", request -> {
            log(request);
            StandInServer.Response r = StandInServer.Response.json(
                    request.get("appkey") != null && request.get("module") != null ? "ok" : "missing data");
            r.contentType = "text/plain; charset=utf-8";
            return r;
        });
    }

    public static synchronized int count(String pathPrefix) {
        int n = 0;
        for (String r : requests) {
            if (r.startsWith(pathPrefix)) {
                n++;
            }
        }
        return n;
    }

    private static synchronized void log(StandInServer.Request request) {
        requests.add(request.path + " " + request.params);
    }

    /** res.zip of a version: every asset file, and version.txt. */
    static byte[] zip(String ver) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        File[] files = ASSETS.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile()) {
                ZipEntry e = new ZipEntry(f.getName());
                e.setTime(f.lastModified());
                zip.putNextEntry(e);
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        ZipEntry e = new ZipEntry("version.txt");
        e.setTime(0);
        zip.putNextEntry(e);
        zip.write(ver.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
