/*
 * Starts a local HttpServer for each test on a free port, points HttpClient at it, and drives
 * BaseRequest subclasses, an upload and a download against it. The server's handle method parses
 * both URL-encoded and multipart bodies into a form map and picks a canned reply by path. It
 * echoes userId, flag and the file text back, so the assertions can see what the client sent. Each
 * request records its hook calls in order, and await idles the main looper until the test's
 * condition holds, so tests send, wait, then assert on the events and on the received list.
 */
package com.drarinor.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarinor.http.okhttp.callback.FileDownloadCallback;
import com.drarinor.request.BaseRequest;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests go through the app's own BaseRequest/ResponseCallback to a local server: relative
 * paths get the host, the {msg, data, flag} envelope is routed by the flag the server echoes,
 * "error" and HTTP failures take their own branches, and every request starts and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    /**
     * Filled on the server's handler thread and read on the test thread, hence the synchronized
     * wrapper; each entry is the method, path and body joined by spaces.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    /** Records the hooks BaseRequest calls, in order. */
    static class RecordingRequest extends BaseRequest {
        final List<String> events = new ArrayList<>();
        boolean finished;

        void send(String url, Map<String, String> params) {
            request(url, params);
        }

        @Override protected void onStart() { events.add("start"); }
        @Override protected void onSuccess(String msg) { events.add("success:" + msg); }
        @Override protected void onFlagSuccess(String msg, String flag) { events.add("flag:" + flag + ":" + msg); }
        @Override protected void onFailure() { events.add("failure"); }
        @Override protected void onError() { events.add("error"); }
        /**
         * super.onFinish runs first and finished is set last, so await stops only once "finish" is
         * already in the list.
         */
        @Override protected void onFinish() {
            super.onFinish();
            events.add("finish");
            finished = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root sends every path to handle, which does its own routing by path.
        server.createContext("/", this::handle);
        server.start();
        // The trailing slash joins a relative path such as users/show into /users/show, the path
        // the server matches.
        HttpClient.setHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that no later test sends to this stopped server.
        HttpClient.setHost(null);
    }

    /** Replies like the API server: the flag field, if sent, is echoed back. */
    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        received.add(exchange.getRequestMethod() + " " + path + " " + body);
        Map<String, String> form = new HashMap<>();
        // Matches each multipart part: name="x", an optional filename, any further header lines, a
        // blank line, then the value up to the next CR; for the upload below this yields userId=7,
        // flag=avatar and file=JPEGDATA.
        Matcher part = Pattern.compile("name=\"(\\w+)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(body);
        while (part.find()) {
            form.put(part.group(1), part.group(2));
        }
        // URL-encoded bodies such as userId=7&flag=basic are split here; a multipart body starts
        // with its "--" boundary and an empty GET body has no "=", so both skip the loop.
        for (String pair : body.contains("=") && !body.startsWith("--") ? body.split("&") : new String[0]) {
            // The limit of 2 keeps any "=" inside a value.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        byte[] reply;
        int status = 200;
        if (path.startsWith("/files/")) {
            reply = "PNGDATA".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/users/show")) {
            // A missing flag would be echoed as the text null; the one test that hits this path
            // sends a flag.
            reply = ("{\"msg\":\"SUCCESS\",\"data\":{\"userId\":\"" + form.get("userId") + "\"},\"flag\":\"" + form.get("flag") + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/users/set_user_url")) {
            // The data string is userId:file, so the upload test sees 7:JPEGDATA.
            reply = ("{\"msg\":\"SUCCESS\",\"data\":\"" + form.get("userId") + ":" + form.get("file") + "\",\"flag\":\"" + form.get("flag") + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/users/user_type")) {
            // No flag and null data: the case that must fall back to the msg.
            reply = "{\"msg\":\"SUCCESS\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/wallet/get_wallet")) {
            // A msg of "error" is what sends the request to onError.
            reply = "{\"msg\":\"error\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
        } else {
            // Any other path answers 500, which the client reports as a failure.
            status = 500;
            reply = "oops".getBytes(StandardCharsets.UTF_8);
        }
        // The exact length is sent up front; every reply here is non-empty.
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /**
     * Reads the stream to its end in 4096-byte chunks.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the main looper until the worker thread's callbacks have all arrived. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds, so a callback that never arrives fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs whatever the worker has posted to the main looper so far; the short sleep then
            // gives the worker time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static RecordingRequest send(String url, Map<String, String> params) throws Exception {
        final RecordingRequest request = new RecordingRequest();
        request.send(url, params);
        await(() -> request.finished);
        return request;
    }

    @Test
    public void postWithFlagIsRoutedToFlagSuccessWithTheDataText() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "7");
        params.put("flag", "basic");
        // A null value must be dropped from the body, which is checked below by the absence of
        // skipped.
        params.put("skipped", null);
        RecordingRequest request = send("users/show", params);

        // The data object reaches onFlagSuccess as its raw JSON text, together with the echoed
        // flag.
        assertEquals(Arrays.asList("start", "flag:basic:{\"userId\":\"7\"}", "finish"), request.events);
        String sent = received.get(0);
        assertTrue(sent, sent.startsWith("POST /users/show "));
        assertTrue(sent, sent.contains("userId=7") && sent.contains("flag=basic") && !sent.contains("skipped"));
    }

    @Test
    public void getWithoutFlagAndNullDataGivesTheMsg() throws Exception {
        // Null params make a GET with an empty body, hence the trailing space in the recorded
        // line.
        RecordingRequest request = send("users/user_type", null);

        assertEquals(Arrays.asList("start", "success:SUCCESS", "finish"), request.events);
        assertEquals("GET /users/user_type ", received.get(0));
    }

    @Test
    public void errorReplyAndHttpFailureTakeTheirOwnBranches() throws Exception {
        assertEquals(Arrays.asList("start", "error", "finish"), send("wallet/get_wallet", new HashMap<String, String>()).events);
        // A 500 reply takes onFailure, yet onStart and onFinish still run around it.
        assertEquals(Arrays.asList("start", "failure", "finish"), send("no/such_path", null).events);
    }

    @Test
    public void uploadSendsParamsFlagAndFileAsMultipart() throws Exception {
        File file = File.createTempFile("portrait", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        Map<String, String> params = new HashMap<>();
        params.put("userId", "7");
        final RecordingRequest request = new RecordingRequest();
        // The last argument travels as the flag field, and the file is sent as the part named
        // file.
        request.upload("users/set_user_url", params, Collections.singletonList(file), "avatar");
        await(() -> request.finished);

        assertEquals(Arrays.asList("start", "flag:avatar:7:JPEGDATA", "finish"), request.events);
    }

    @Test
    public void downloadOfAnAbsoluteUrlSavesTheFile() throws Exception {
        final File dir = Files.createTempDirectory("download").toFile();
        final List<Object> results = new ArrayList<>();
        final List<Float> progress = new ArrayList<>();
        // An absolute URL is used as given, without the host set above.
        HttpClient.download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/a.png",
                new FileDownloadCallback(dir.getPath(), "saved.png") {
                    @Override public void onError(Request request, Exception e) { results.add(e); }
                    @Override public void inProgress(float value) { progress.add(value); }
                    @Override public void onResponse(File file) { results.add(file); }
                });
        // Waits for either outcome, so a failed download shows up as an exception in results
        // rather than as a timeout.
        await(() -> !results.isEmpty());

        assertEquals(new File(dir, "saved.png"), results.get(0));
        assertArrayEquals("PNGDATA".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dir, "saved.png").toPath()));
        // The last progress report is 1.0 once the whole body is written.
        assertEquals(1.0f, progress.get(progress.size() - 1), 0f);
    }
}
