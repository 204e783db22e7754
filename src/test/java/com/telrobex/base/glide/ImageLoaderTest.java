/*
 * Loads the app's launcher PNG into two ImageViews through ImageLoader: once from a file path in
 * the cache directory, once from a loopback HttpServer. The main looper is polled until both views
 * have a drawable. The User-Agent the server recorded then shows which HTTP client made the
 * request.
 */
package com.telrobex.base.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    @Test
    public void localFileAndHttpUrlReachTheirImageViews() throws Exception {
        // The path is relative to the module directory, which is the working directory when the
        // tests run.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher.png"));
        List<String> agents = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            // The exact length is sent, so the body needs no chunked encoding.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            File file = new File(activity.getCacheDir(), "pic.png");
            Files.write(file.toPath(), png);
            LinearLayout root = new LinearLayout(activity);
            ImageView local = new ImageView(activity);
            ImageView remote = new ImageView(activity);
            // A fixed 48 by 48 size gives Glide a target size, since it waits for one before
            // loading into a view.
            root.addView(local, new LinearLayout.LayoutParams(48, 48));
            root.addView(remote, new LinearLayout.LayoutParams(48, 48));
            activity.setContentView(root);

            ImageLoader.load(local, file.getAbsolutePath());
            ImageLoader.load(remote, "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");

            // Loading runs on background threads, so the loop sleeps 10 ms and runs posted
            // main-thread work, up to 500 times (about 5 seconds).
            for (int i = 0; i < 500 && (local.getDrawable() == null || remote.getDrawable() == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(local.getDrawable());
            assertNotNull(remote.getDrawable());
            // GlideConfiguration (manifest meta-data) routes http through OkHttp
            assertTrue(agents.toString(), agents.get(0).startsWith("okhttp"));
        } finally {
            // Stopping in finally frees the server's port even when an assertion fails.
            server.stop(0);
        }
    }
}
