/*
 * Builds a URL query from a Bundle and sends it with HttpURLConnection. openUrl tries the main URL
 * and then the backups in order, each through request, which encodes the Bundle with encodeUrl and
 * calls send. desEncode encrypts text with DES in ECB mode using the deskey string resource, and
 * the two public wrappers return Base64 or hex. logd writes nothing unless ENABLE_LOG is set.
 */
package com.alritra.gamecenter.android;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.alritra.R;
import com.alritra.jscall.SDKCopy;
import com.alritra.libs.res.GetStringFromIR;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP, JSON, logging and DES helpers of the older SDK facade.
 */
public class AlriTraUtil {
    /**
     * False by default, so logd is silent until some caller sets this to true.
     */
    public static boolean ENABLE_LOG = false;

    public static void logd(String tag, String msg) {
        if (ENABLE_LOG) {
            Log.d(tag, msg);
        }
    }

    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }

    /** The bundle's values as a URL query: k1=v1&k2=v2. */
    public static String encodeUrl(Bundle parameters) {
        if (parameters == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Keys follow the Bundle's keySet order. Each key and value is URL-encoded as UTF-8, and a
        // null value gives "key=". For example, a -> "x y" gives a=x+y.
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch does not run
                // in practice.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /**
     * Sends the parameters (a GET query or a POST form) and returns the answer's text. When the
     * server can't be reached, the backup URLs are tried in turn; the last failure is thrown.
     */
    public static String openUrl(String url, String method, Bundle params, String userAgent,
                                 List<String> backups) throws IOException {
        List<String> urls = new ArrayList<String>();
        urls.add(url);
        if (backups != null) {
            urls.addAll(backups);
        }
        IOException last = null;
        // The first URL that answers wins; if url fails and the first backup succeeds, the second
        // backup is never tried. HTTP status codes of 400 and above also count as failures,
        // because getInputStream throws an IOException for them. Exceptions other than IOException
        // stop the loop at once.
        for (String u : urls) {
            try {
                return request(u, method, params, userAgent);
            } catch (IOException e) {
                logd("AlriTraUtil", "request " + u + " failed: " + e);
                last = e;
            }
        }
        // last is never null here, because urls holds at least url and the loop only ends without
        // returning when every request threw.
        throw last;
    }

    static String request(String url, String method, Bundle params, String userAgent) throws IOException {
        // Any method other than exactly "POST", including null or "post", is sent as GET.
        return send(url, "POST".equals(method), encodeUrl(params), userAgent);
    }

    /** Sends the query (in the URL for a GET, as a form for a POST) and returns the answer's text. */
    public static String send(String url, boolean post, String query, String userAgent) throws IOException {
        if (!post && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A connect timeout of 10 s or a read timeout of 20 s surfaces as an IOException, which
        // makes openUrl move on to the next URL.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(post ? "POST" : "GET");
        if (userAgent != null && userAgent.length() > 0) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        if (post) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // The POST body is the same encoded query, written as UTF-8 bytes.
            out.write(query.getBytes("UTF-8"));
            out.close();
        }
        return SDKCopy.readAll(conn.getInputStream());
    }

    static byte[] desEncode(String s) {
        try {
            // DESKeySpec uses the first 8 bytes of the key text and throws InvalidKeyException
            // when the text has fewer than 8 bytes.
            DESKeySpec spec = new DESKeySpec(GetStringFromIR.Get(R.string.deskey).getBytes("UTF-8"));
            // PKCS5 padding rounds the output up to the next multiple of 8 bytes, so 5 input bytes
            // give 8 and 8 input bytes give 16.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return cipher.doFinal(s.getBytes("UTF-8"));
        } catch (Exception e) {
            // Any crypto failure becomes an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** DES of the text, in Base64. */
    public static String base64DesEncode(String s) {
        // null is encrypted as "", which still yields one padded 8-byte block.
        return Base64.encodeToString(desEncode(s == null ? "" : s), Base64.NO_WRAP);
    }

    /** DES of the text, in hex. */
    public static String desEncodeString(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : desEncode(s == null ? "" : s)) {
            // The & 0xff makes each byte unsigned, so -1 prints as "ff" and not "ffffffff". 16
            // cipher bytes give 32 hex characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
