package id.indi.lazismu;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.indi.lazismu.adapters.PaginationAdapter;
import id.indi.lazismu.models.SingleItemModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 to 8: the news feed, read from the site's stand-in in stubs/ serving its 50 posts.
 */
@RunWith(RobolectricTestRunner.class)
public class KabarTest {
    /**
     * The prefix that the expected image addresses start with.
     */
    private static final String UPLOADS = "http://www.amal-portal.example/wp-content/uploads/2016/05/";
    private static Process site;
    private static int sitePort;

    @BeforeClass
    public static void startSite() throws Exception {
        // readLine below takes the script's first stdout line as its port, so the script must
        // print that before anything else; its stderr is discarded rather than piped.
        site = new ProcessBuilder("python3", "stubs/wordpress.py", "stubs/posts.json")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        sitePort = Integer.parseInt(new BufferedReader(new InputStreamReader(site.getInputStream())).readLine());
        // Only the host is fixed here; useSite sets the port, so every plain http request goes to
        // whichever local server is current.
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    @Before
    public void useTheStandIn() {
        // Runs before each test because error tests point the port elsewhere, and a failed
        // assertion could leave it there.
        useSite(sitePort);
    }

    private static void useSite(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A site that answers every request with 503 and closes the connection. */
    private static HttpServer failingSite() throws IOException {
        // Port 0 lets the OS pick a free port, which is read back after start.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Closing on every reply makes the client open a new connection for the next request
            // rather than reuse this one.
            exchange.getResponseHeaders().add("Connection", "close");
            // A length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // Later requests go to this server until the caller restores a port with useSite or the
        // @Before hook; callers stop it in finally.
        useSite(server.getAddress().getPort());
        return server;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Jumping to the top and idling first makes the jump to the last row a real scroll, so
        // onScrolled fires again even when the list already sat at its end.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // One simulated second lets layout and the scroll listener run and any posted work start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @AfterClass
    public static void stopSite() {
        site.destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each
        // time so that callbacks posted from network threads run. The final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Kabar firstPage() throws InterruptedException {
        // setup runs the activity through resume without waiting; the poll below waits for the
        // first reply to fill the adapter.
        Kabar kabar = Robolectric.buildActivity(Kabar.class).setup().get();
        RecyclerView list = kabar.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return kabar;
    }

    @Test
    public void firstPageShowsTenPostsReadable() throws InterruptedException {
        Kabar kabar = firstPage();
        RecyclerView list = kabar.findViewById(R.id.recycler_view);
        PaginationAdapter adapter = (PaginationAdapter) list.getAdapter();
        assertEquals(View.GONE, kabar.findViewById(R.id.progressbar).getVisibility());
        // The adapter holds ten posts plus one footer row, hence the minus one.
        assertEquals(10, adapter.getItemCount() - 1);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kabar 1", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Zakat  infaq-2", ((TextView) row.findViewById(R.id.excert)).getText().toString());
        assertEquals("30-05-2016 14:30", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals(UPLOADS + "kabar-1.jpg", adapter.getItem(0).getImage_url());
        assertEquals(UPLOADS + "isi-2-300x200.jpg", adapter.getItem(1).getImage_url());
        assertEquals("https://www.amal-portal.example/wp-content/uploads/2016/05/logo-3-e1465750111120.png",
                adapter.getItem(2).getImage_url());
    }

    @Test
    public void scrollingLoadsPagesTwoToFiveAndStops() throws InterruptedException {
        Kabar kabar = firstPage();
        RecyclerView list = kabar.findViewById(R.id.recycler_view);
        PaginationAdapter adapter = (PaginationAdapter) list.getAdapter();
        // Pages 2 to 5 each add ten rows behind a footer, so the count goes 10, 20, 30, 40, 50. At
        // page 6 the 50 posts should end with no footer, and scrolling should start nothing.
        for (int page = 2; page <= 6; page++) {
            int shown = adapter.getItemCount();
            boolean footer = page <= 5;
            // View type 1 is the loading footer and 0 is a post; the footer must be the last row
            // while pages remain.
            assertEquals(footer ? 1 : 0, adapter.getItemViewType(shown - 1));
            list.scrollToPosition(shown - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            if (footer) {
                waitFor(() -> adapter.getItemCount() > shown);
            } else {
                // With no footer there is nothing to wait for, so half a real second passes and
                // the spinner must still be hidden.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(View.GONE, kabar.findViewById(R.id.progressbar).getVisibility());
            }
        }
        // Counting distinct ids catches a page that was loaded twice: 50 rows with 50 ids means
        // each post appears once.
        Set<Integer> ids = new HashSet<>();
        for (SingleItemModel post : adapter.getApp()) {
            ids.add(post.getId());
        }
        assertEquals(50, adapter.getItemCount());
        assertEquals(50, ids.size());
    }

    @Test
    public void firstPageErrorStatusShowsAnEmptyFeed() throws Exception {
        // The first request gets a 503, so the spinner must hide and the adapter must stay empty,
        // without even a footer row.
        HttpServer failing = failingSite();
        try {
            Kabar kabar = Robolectric.buildActivity(Kabar.class).setup().get();
            waitFor(() -> kabar.findViewById(R.id.progressbar).getVisibility() == View.GONE);
            assertEquals(0, ((RecyclerView) kabar.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void failedNextPageIsAskedForAgainAndAnErrorStatusEndsTheList() throws Exception {
        Kabar kabar = firstPage();
        RecyclerView list = kabar.findViewById(R.id.recycler_view);
        PaginationAdapter adapter = (PaginationAdapter) list.getAdapter();
        View spinner = kabar.findViewById(R.id.progressbar);
        // Once the socket closes, nothing listens on its port, so the next page request fails to
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            useSite(closed.getLocalPort());
        }
        scrollToEnd(list);
        // Waits until the spinner hides after the failed connection.
        waitFor(() -> spinner.getVisibility() == View.GONE);
        useSite(sitePort);
        // Back on the script's port, scrolling again must ask for page two once more rather than
        // skip it; id 990 at index 10 is the first row after the first ten.
        scrollToEnd(list);
        waitFor(() -> adapter.getItemCount() > 11);
        assertEquals(990, adapter.getItem(10).getId());

        // Page three now gets a 503. The list must stay at exactly 20 posts with its footer gone,
        // and a further scroll must not show the spinner.
        HttpServer failing = failingSite();
        try {
            scrollToEnd(list);
            waitFor(() -> spinner.getVisibility() == View.GONE);
            assertEquals(20, adapter.getItemCount());
            scrollToEnd(list);
            assertEquals(View.GONE, spinner.getVisibility());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void postLinkOpensThePostPage() throws InterruptedException {
        Kabar kabar = firstPage();
        RecyclerView list = kabar.findViewById(R.id.recycler_view);
        // Row 1's link must start KabarTerbaru, and the post screen, built from that same intent,
        // must load the address the row carried.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.url_link).performClick();
        Intent started = shadowOf(kabar).getNextStartedActivity();
        assertEquals(KabarTerbaru.class.getName(), started.getComponent().getClassName());
        KabarTerbaru post = Robolectric.buildActivity(KabarTerbaru.class, started).setup().get();
        assertEquals("https://www.lazismu.org/?p=999",
                shadowOf((WebView) post.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void magazineImageOpensTheMagazinePage() {
        // No network wait is needed, because the magazine image works before any post has loaded.
        Kabar kabar = Robolectric.buildActivity(Kabar.class).setup().get();
        kabar.findViewById(R.id.matahati_image).performClick();
        Intent started = shadowOf(kabar).getNextStartedActivity();
        assertEquals(BayarTunai.class.getName(), started.getComponent().getClassName());
        assertEquals("Matahati", started.getStringExtra("title"));
        assertEquals("https://www.amal-portal.example/majalahmatahati/", started.getStringExtra("url"));
    }
}
