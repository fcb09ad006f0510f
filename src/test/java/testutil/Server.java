/*
 * Talks to the test server at the server.url system property in two ways. post and admin send form
 * fields over HttpURLConnection and parse the JSON answer. call instead runs one of the app's own
 * request methods and idles the main looper until its listener fires. until and met are shared
 * with Host, whose own until also runs frames and reports the screen on timeout. Any failure,
 * including an error status making getInputStream throw, becomes an AssertionError.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import prirevia.util.Network.BaseError;
import prirevia.util.Network.BasePostListener;

/** Waits for answers of the stand-in server (started by the build, at the server.url setting). */
public final class Server {
    private Server() {}

    /**
     * Filled by call's listener; done is set last, and until polls it.
     */
    public static final class Result<T> {
        public BaseError error;
        public T data;
        public Map<String, String> params;
        boolean done;
    }

    /** Calls a control of the stand-in server (/admin/<name>) with form fields. */
    public static JSONObject admin(String name, String form) {
        return post("/admin/" + name, null, form);
    }

    /** Posts form fields to the stand-in server, as another device would, with its app token. */
    public static JSONObject post(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // admin passes a null token, so its calls go without an Authorization header.
            if (token != null) c.setRequestProperty("Authorization", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the prefix plus the first eight characters of a random UUID, e.g. "me" gives
     * "me3f9a0c12".
     */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Runs a request and idles the main looper, where Volley answers, until the listener is called. */
    public static <T> Result<T> call(Consumer<BasePostListener<T>> request) {
        Result<T> r = new Result<>();
        request.accept((error, data, params) -> {
            r.error = error;
            r.data = data;
            r.params = params;
            r.done = true;
        });
        // The listener runs on the main looper, so nothing arrives unless until keeps idling it.
        until(() -> r.done);
        return r;
    }

    /**
     * Checked exceptions from a condition fail the test rather than count as false.
     */
    static boolean met(Condition c) {
        try {
            return c.met();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Polls every 10 ms for at most 30 s, idling the main looper between checks; unlike Host.until
     * it runs no frame, so no activity or service started meanwhile is brought up.
     */
    public static void until(Condition c) {
        long end = System.currentTimeMillis() + 30000;
        while (!met(c)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
