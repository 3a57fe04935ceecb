/*
 * Runs the app's HTTP request path end to end against a loopback server, the same way the app runs
 * it. For each request, send builds a RequestParams, adds it to the client's pendingRequests,
 * hands a RequestTask to the client's executor, and then advances the main looper until the
 * callback has run. A new server is created for every test on a port the OS picks and is stopped
 * afterwards, so base changes from test to test. One test covers successful GET, POST and download
 * replies. The other covers what the callback receives for a 404, an untyped body, a failed
 * download, a refused connection and a malformed URL.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.lib.core.net.NetClient;
import app.lib.core.net.RequestTask;
import app.net.RequestParams;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/** BaseConnection's GET, POST and download paths, run as the app runs them: RequestTask on NetClient. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest extends AppTestBase {
    /**
     * Each test gets its own directory for download targets, and the rule deletes it after the
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * This is filled in by setUp from the port the OS chose, and send puts it in front of every
     * relative path.
     */
    private String base;
    /**
     * The same client serves every request in a test, which lets send check afterwards that the
     * finished task took its own entry out of pendingRequests.
     */
    private final NetClient client = new NetClient();

    /** What the callback received, on the main thread. */
    private static class Reply {
        /**
         * The callback sets this after success and data, so when waitFor sees it true, both other
         * fields already hold the reply.
         */
        boolean done;
        boolean success;
        String data;
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The echo puts method, User-Agent and Content-Length on the first line, then the
            // body, then a word with a non-ASCII letter, so one reply shows what the client sent
            // and how it decoded the answer.
            String text = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Length") + "\n" + body + "\ncafé";
            // The reply is encoded in ISO-8859-1 and labeled that way, so the é only comes back
            // correctly if the client decodes with the charset the response declares.
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
            respond(exchange, 200, text.getBytes(StandardCharsets.ISO_8859_1));
        });
        // The last value, 255, is a byte that is not valid as text on its own, so a text decoding
        // step anywhere in the download path would change the saved file.
        server.createContext("/file", exchange -> respond(exchange, 200, new byte[]{0, 1, 2, (byte) 255}));
        // This reply carries no Content-Type header, and failuresGiveAnEmptyReply expects its data
        // to arrive as "".
        server.createContext("/plain", exchange -> respond(exchange, 200, "no type".getBytes()));
        // The 404 still has a body, so the test shows that a failure is reported from the status
        // code and not from a missing body.
        server.createContext("/missing", exchange -> respond(exchange, 404, "gone".getBytes()));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        // Giving the exact length sends a fixed Content-Length, and closing the stream in the try
        // finishes the exchange.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A null postData sends a GET and a non-null one sends a POST. A non-null downloadFile writes
     * the body to that file. A path that starts with "http" is used as it stands, which lets the
     * refused-connection case point at a different port.
     */
    private Reply send(String path, byte[] postData, File downloadFile) {
        Reply reply = new Reply();
        RequestParams params = new RequestParams();
        params.url = path.startsWith("http") ? path : base + path;
        params.headers = new HashMap<>();
        params.headers.put("User-Agent", "Mozilla/5.0");
        params.postData = postData;
        params.downloadFile = downloadFile;
        params.callback = (success, data) -> {
            reply.success = success;
            reply.data = data;
            reply.done = true;
        };
        // The entry is added before the task runs, as the app does it, so the check at the end
        // shows that the task itself removes it.
        client.pendingRequests.add(params);
        client.executor.execute(new RequestTask(client, params));
        // waitFor advances the main looper, so a callback posted to the main thread gets to run.
        // It gives up after 15 seconds.
        waitFor(() -> reply.done);
        assertFalse(client.pendingRequests.contains(params));
        return reply;
    }

    @Test
    public void getPostAndDownload() throws IOException {
        Reply get = send("/echo", null, null);
        assertTrue(get.success);
        // A GET sends no Content-Length, so the header reads "null". Both newlines from the echo
        // are missing from the data, so the text arrives with its lines joined and nothing between
        // them.
        assertEquals("GET Mozilla/5.0 nullcafé", get.data);

        Reply post = send("/echo", "a=1&b=2".getBytes(), null);
        // The 7 is the byte length of "a=1&b=2", which the client sent as Content-Length.
        assertEquals("POST Mozilla/5.0 7a=1&b=2café", post.data);

        File file = new File(folder.getRoot(), "x.bin");
        Reply download = send("/file", null, file);
        assertTrue(download.success);
        // For a download, a successful callback receives the target file's absolute path, not the
        // body.
        assertEquals(file.getAbsolutePath(), download.data);
        assertArrayEquals(new byte[]{0, 1, 2, (byte) 255}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failuresGiveAnEmptyReply() throws IOException {
        Reply notFound = send("/missing", null, null);
        assertFalse(notFound.success);
        // A text request that fails gives "" to the callback, not null.
        assertEquals("", notFound.data);

        // Only the data is checked for the untyped reply, not the success flag.
        assertEquals("", send("/plain", null, null).data);

        File file = new File(folder.getRoot(), "y.bin");
        Reply downloadNotFound = send("/missing", null, file);
        assertFalse(downloadNotFound.success);
        // A failed download reports null data, unlike a failed text request, and leaves no file
        // behind.
        assertNull(downloadNotFound.data);
        assertFalse(file.exists());

        int closedPort;
        // Binding to port 0 and then closing the socket leaves a port that nothing listens on, so
        // the next request to it is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Reply refused = send("http://127.0.0.1:" + closedPort + "/echo", null, null);
        assertFalse(refused.success);
        assertEquals("", refused.data);
        assertFalse(send("not a url", null, null).success);
    }
}
