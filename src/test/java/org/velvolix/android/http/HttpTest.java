package org.velvolix.android.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.express.webwind.lang.Request;
import org.express.webwind.lang.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private final List<String> seen = new CopyOnWriteArrayList<String>();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sendsParamsAndHeaders() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("q", "a b&c");
        params.put("empty", "");
        Request get = new Request(base + "/echo?x=1", "GET", params);
        get.addHeader("X-Token", "Bearer a/b");
        Response response = Rest.request(get);
        assertEquals(200, response.getHttpStatusCode());
        assertEquals("ok", new String(response.getBody(), StandardCharsets.UTF_8));
        assertEquals("GET /echo?x=1&q=a+b%26c Bearer a/b ", seen.get(0));

        Request post = new Request(base + "/echo", "POST", params);
        post.addHeader("X-Token", null);
        assertEquals(200, Rest.request(post).getHttpStatusCode());
        assertEquals("POST /echo  q=a+b%26c&empty=", seen.get(1));
    }

    @Test
    public void errorStatusIsKeptAndTriedAgain() {
        assertEquals(404, Rest.request(new Request(base + "/missing", "GET", null)).getHttpStatusCode());
        assertEquals(2, seen.size());

        server.stop(0);
        Response down = Rest.request(new Request(base + "/echo", "GET", null));
        assertEquals(500, down.getHttpStatusCode());
        assertEquals(0, down.getBody().length);
    }

    @Test
    public void cacheWritesAndReadsOffTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = ResponseCacheManager.getExternalCacheDir(context);
        assertEquals(context.getExternalCacheDir(), dir);

        final BlockingQueue<Object[]> results = new LinkedBlockingQueue<Object[]>();
        ResponseCacheManager.OnCacheResult collect =
                (code, content) -> results.add(new Object[] {code, content, Thread.currentThread()});
        String file = new File(dir, "api/reply.cache").getPath();
        ResponseCacheManager.writeCache(file, "hello".getBytes(StandardCharsets.UTF_8), collect);
        Object[] written = results.poll(5, TimeUnit.SECONDS);
        assertEquals(0, written[0]);
        assertNotSame(Thread.currentThread(), written[2]);

        ResponseCacheManager.readCache(file, collect);
        Object[] read = results.poll(5, TimeUnit.SECONDS);
        assertEquals(0, read[0]);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), (byte[]) read[1]);

        ResponseCacheManager.readCache(new File(dir, "none.cache").getPath(), collect);
        assertEquals(500, results.poll(5, TimeUnit.SECONDS)[0]);
    }
}
