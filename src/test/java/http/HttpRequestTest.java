/*
 * Checks that a request built by HttpRequest ends in the right ResponseCallback method.
 * MockWebServer on the loopback address serves one canned response, or the test uses a port where
 * nothing listens. send() enqueues the request and idles the Robolectric main looper until the
 * callback has recorded an outcome, which the test then compares.
 */
package http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private MockWebServer server;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url() then reports it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each outcome is recorded as a string, so a second callback for the same request would show
     * up as an extra entry and fail the equality checks.
     */
    private final ResponseCallback callback = new ResponseCallback(1) {
        @Override
        public void onSuccess(int code, Object body) {
            events.add(code + ":" + body);
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    private void send(String url) throws InterruptedException {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.params.put("q", "a b");
        request.build().enqueue(callback);
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds, and stops at the first
        // event. If nothing arrives, the list stays empty and the assertion fails.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getReachesOnSuccessWithTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        send(server.url("/page").toString());
        assertEquals(List.of("200:hello"), events);
        // The space in "a b" arrives form-encoded as a plus sign.
        assertEquals("/page?q=a+b", server.takeRequest().getPath());
    }

    @Test
    public void serverErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        send(server.url("/page").toString());
        // A 500 status with a body goes to onFailure, not to onSuccess with code 500.
        assertArrayEquals(new Object[]{"failure"}, events.toArray());
    }

    @Test
    public void refusedPortReachesOnFailure() throws Exception {
        int port;
        // The socket is closed before send, so nothing listens on that port and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        send("http://127.0.0.1:" + port + "/");
        assertArrayEquals(new Object[]{"failure"}, events.toArray());
    }
}
