package com.example.ldb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.example.ldb.stub.ApiStubServer;
import com.example.ldb.utils.MyUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in server on the port the app is configured for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private Runnable stopServer;

    @Before
    public void startServer() throws Exception {
        serveStub();
        // Statics that outlive a test: the app utilcodex holds, and the last tap time, which a
        // previous test's clock may have set ahead of this one's.
        Utils.init(RuntimeEnvironment.getApplication());
        Field lastClick = MyUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -500);
    }

    @After
    public void stopServer() {
        stopServer.run();
    }

    /** (Re)starts the stand-in server, freshly seeded. */
    protected void serveStub() throws Exception {
        if (stopServer != null) {
            stopServer.run();
        }
        ApiStubServer server = ApiStubServer.start(8090);
        stopServer = server::stop;
    }

    /**
     * Replaces the stand-in server with one answering each path prefix with its fixed JSON; other
     * paths answer 404 until the test adds its own handler.
     */
    protected HttpServer answerOnly(String... prefixAndJson) throws Exception {
        stopServer.run();
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8090), 0);
        for (int i = 0; i < prefixAndJson.length; i += 2) {
            byte[] body = prefixAndJson[i + 1].getBytes(StandardCharsets.UTF_8);
            fixed.createContext(prefixAndJson[i], exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        fixed.start();
        stopServer = () -> fixed.stop(0);
        return fixed;
    }

    /** Runs the main looper until the condition holds, while requests answer in the background. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast (utilcodex shows it in a custom view). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
