/*
 * Robolectric tests that build the app's screens, click their views and check where each click
 * leads. The shared helper reads its arguments as triples of view id, expected title and expected
 * URL; for each it takes the intent the click recorded, checks it targets BayarTunai, then builds
 * BayarTunai from that intent and compares its title text and the URL its WebView loaded. The
 * offline test first marks every network as disconnected and then expects a toast and no started
 * activity. The back test finds the button labelled Kembali on each screen and checks that
 * clicking it finishes the activity.
 */
package id.indi.lazismu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 13 and 18: Produk, Zakat and Donasi open their pages in BayarTunai, none without a
 * network, and the back control closes each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * All seven zakat buttons load this one page and differ only in the title they pass.
     */
    private static final String BAYAR_ZAKAT = "https://www.lazismu.org/bayar-zakat";
    /**
     * Shared by three donation buttons: 1000 UMKM, Indonesia Mobile Klinik and Save Our School.
     */
    private static final String PAKET = "https://amal-portal.example/2016/paket-donasi/";

    /**
     * Clicks each view in turn and checks that it opens BayarTunai with the title and URL that
     * follow it in pages, shown and loaded there.
     */
    private static void assertOpens(Class<? extends AppCompatActivity> screen, Object... pages) {
        // setup() drives the activity through create, start and resume, so layouts and click
        // listeners exist before any click. One instance serves every click in the loop.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Steps by three through the triples; with 27 arguments i takes 0, 3, … 24. A length that
        // is not a multiple of three makes pages[i + 1] or pages[i + 2] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pages.length; i += 3) {
            activity.findViewById((Integer) pages[i]).performClick();
            // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
            // checked once. If the click started nothing it returns null, and the next line throws
            // NullPointerException.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(BayarTunai.class.getName(), started.getComponent().getClassName());
            // Building BayarTunai from the recorded intent hands it the same extras it would
            // receive when launched for real.
            BayarTunai web = Robolectric.buildActivity(BayarTunai.class, started).setup().get();
            assertEquals(pages[i + 1], ((TextView) web.findViewById(R.id.title)).getText().toString());
            // The shadow reports the last URL passed to loadUrl, so the page is checked without
            // any network traffic.
            assertEquals(pages[i + 2], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void productImagesAndButtonsOpenTheirPages() {
        // The Beli buttons do not line up with the images by number: btnBeli1 and btnBeli2 both
        // open Al Quran Tulis.
        assertOpens(Produk.class,
                R.id.produk1, "Al Quran Tulis", "https://alqurantulis.lazismu.org/",
                R.id.produk2, "School Kit", "https://www.lazismu.org/donasi-school-kit/",
                R.id.produk3, "Matahati", "https://www.lazismu.org/majalahmatahati/",
                R.id.produk4, "Surya Led", "https://www.lazismu.org/shop/produk/suryaled7watt/",
                R.id.btnBeli1, "Al Quran Tulis", "https://alqurantulis.lazismu.org/",
                R.id.btnBeli2, "Al Quran Tulis", "https://alqurantulis.lazismu.org/",
                R.id.btnBeli3, "School Kit", "https://www.lazismu.org/donasi-school-kit/",
                R.id.btnBeli4, "Matahati", "https://www.lazismu.org/majalahmatahati/",
                R.id.btnBeli5, "Surlya Led", "https://www.lazismu.org/shop/produk/suryaled7watt/");
    }

    @Test
    public void zakatButtonsOpenThePaymentPageWithTheirTitles() {
        assertOpens(Zakat.class,
                R.id.btnTunai1, "Zakat Emas", BAYAR_ZAKAT,
                R.id.btnTunai2, "Zakat Niaga/Usaha", BAYAR_ZAKAT,
                R.id.btnTunai3, "Zakat Peternakan", BAYAR_ZAKAT,
                R.id.btnTunai4, "Zakat Pertanian", BAYAR_ZAKAT,
                R.id.btnTunai5, "Zakat Hasil Tambang dan Kekayaan Laut", BAYAR_ZAKAT,
                R.id.btnTunai6, "Zakat Rikaz/Barang Temuan", BAYAR_ZAKAT,
                R.id.btnTunai7, "Zakat Gaji/Profesi/Pendapatan", BAYAR_ZAKAT);
    }

    @Test
    public void donationButtonsOpenTheirPages() {
        assertOpens(Donasi.class,
                R.id.btnDonasi2, "Schooll Kit", "https://www.amal-portal.example/shop/paket-donasi/donasi-paket-school-kit/",
                R.id.btnDonasi3, "Orang Tua Asuh", "https://www.amal-portal.example/shop/paket-donasi/donasi-orang-tua-asuh/",
                R.id.btnDonasi4, "1000 UMKM", PAKET,
                R.id.btnDonasi5, "Da'i Mandiri", "https://www.amal-portal.example/shop/paket-donasi/donasi-dai-mandiri/",
                R.id.btnDonasi6, "Indonesia Mobile Klinik", PAKET,
                R.id.btnDonasi7, "Indonesia Terang", "https://www.amal-portal.example/shop/infaq/donasi-indonesia-terang/",
                R.id.btnDonasi8, "Trensains", "https://www.amal-portal.example/shop/paket-donasi/donasi-trensains/",
                R.id.btnDonasi9, "Save Our School (SOS)", PAKET,
                R.id.btnDonasi10, "Indonesia Siaga", "https://www.amal-portal.example/shop/paket-donasi/donasi-indonesia-siaga/");
    }

    @Test
    public void withoutANetworkLinksOnlyShowAToast() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The state is set on each NetworkInfo shadow, so a screen that asks the
        // ConnectivityManager finds no connected network.
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // Each pair holds an index into screens and a view id; for example {3,
        // R.id.matahati_image} builds Kabar and clicks its image.
        int[][] links = {{0, R.id.produk1}, {0, R.id.btnBeli5}, {1, R.id.btnTunai3}, {2, R.id.btnDonasi10}, {3, R.id.matahati_image}};
        Class<?>[] screens = {Produk.class, Zakat.class, Donasi.class, Kabar.class};
        for (int[] link : links) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screens[link[0]]).setup().get();
            // Clears toasts left by earlier iterations, so the check below sees only this click's
            // toast.
            ShadowToast.reset();
            activity.findViewById(link[1]).performClick();
            assertEquals("Fitur membutuhkan koneksi internet", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void backControlClosesEachScreen() {
        // BayarTunai is built here without an intent, so its back control must work without
        // extras.
        Class<?>[] screens = {Produk.class, Zakat.class, Donasi.class, Kabar.class, KalkulatorZakat.class, BayarTunai.class, KabarTerbaru.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            Button back = null;
            // Scans the touchable views of the whole window. The last Button whose text matches
            // Kembali wins; contentEquals compares the CharSequence directly, so styled text also
            // matches.
            for (android.view.View view : activity.getWindow().getDecorView().getTouchables()) {
                if (view instanceof Button && "Kembali".contentEquals(((Button) view).getText())) back = (Button) view;
            }
            back.performClick();
            // The screen's simple name is the failure message, identifying which screen did not
            // finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
