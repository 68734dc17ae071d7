/*
 * Lists products as four images and five buy buttons, each of which calls openWebURL with a
 * display title and a page address. openWebURL first asks isNetworkAvailable, then makes sure the
 * address has a scheme and starts BayarTunai with the title and URL as the extras "title" and
 * "url". The static con is set in onCreate and must be set before openWebURL or getStr runs,
 * because both read it.
 */
package id.indi.lazismu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Produk extends AppCompatActivity {
    /**
     * Static, so it points at the most recently created instance and is shared by getStr and
     * openWebURL; it stays null until the first onCreate.
     */
    private static Context con;
    ImageView imgProduk1, imgProduk2, imgProduk3, imgProduk4;
    private Button mProdukButton1,mProdukButton2, mProdukButton3, mProdukButton4, mProdukButton5;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produk);
        con = this;

        initProduk();
    }


    /**
     * Looks up each view by id and attaches a listener; findViewById returns null for an id
     * missing from activity_produk, and the following setOnClickListener would then throw during
     * onCreate.
     */
    private void initProduk() {

        imgProduk1 = (ImageView) findViewById(R.id.produk1);
        imgProduk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Al Quran Tulis", "https://alqurantulis.lazismu.org/");
            }
        });

        imgProduk2 = (ImageView) findViewById(R.id.produk2);
        imgProduk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("School Kit", "https://www.lazismu.org/donasi-school-kit/");
            }
        });

        imgProduk3 = (ImageView) findViewById(R.id.produk3);
        imgProduk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Matahati", "https://www.lazismu.org/majalahmatahati/");
            }
        });

        imgProduk4 = (ImageView) findViewById(R.id.produk4);
        imgProduk4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Surya Led", "https://www.lazismu.org/shop/produk/suryaled7watt/");
            }
        });


        //Button Beli
        mProdukButton1 = (Button) findViewById(R.id.btnBeli1);
        // The first two buy buttons pass the same title and page, so they behave identically.
        mProdukButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    openWebURL("Al Quran Tulis", "https://alqurantulis.lazismu.org/");
            }
        });

        mProdukButton2 = (Button) findViewById(R.id.btnBeli2);
        mProdukButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Al Quran Tulis", "https://alqurantulis.lazismu.org/");
            }
        });

        mProdukButton3 = (Button) findViewById(R.id.btnBeli3);
        mProdukButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("School Kit", "https://www.lazismu.org/donasi-school-kit/");
            }
        });

        mProdukButton4 = (Button) findViewById(R.id.btnBeli4);
        mProdukButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Matahati", "https://www.lazismu.org/majalahmatahati/");
            }
        });
        mProdukButton5 = (Button) findViewById(R.id.btnBeli5);
        mProdukButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Surlya Led", "https://www.lazismu.org/shop/produk/suryaled7watt/");
            }
        });
    }


    public void openWebURL(String title, String inURL) {
        if (isNetworkAvailable(con)) {
            // An empty URL is silently ignored: no activity starts and no toast is shown, unlike
            // the offline branch.
            if (!inURL.contentEquals("")) {
                String url = inURL;

                // Add a scheme when none is given
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;

                // The title and URL travel only as the "title" and "url" string extras on this
                // intent.
                Intent intent = new Intent(this, BayarTunai.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);

            }
        } else {
            // In the offline case only a short toast appears and the page is not opened.
            Toast.makeText(getApplicationContext(), "Fitur membutuhkan koneksi internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a string resource through con, so it works only after some Produk instance has run
     * onCreate; before that con is null and the call throws NullPointerException.
     */
    public static String getStr(int id) {
        return con.getResources().getString(id);
    }


    /**
     * Returns true when any network listed by the ConnectivityManager is in the CONNECTED state.
     * It stays false when the service is unavailable, when the list is null or empty, or when
     * every entry is in another state such as CONNECTING.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The loop doesn't stop at the first match, but the result is the same because
                    // it only ever flips from false to true.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Takes a View so its signature fits a click callback; finishing removes this screen and
     * returns to whichever activity started it.
     */
    public void btnBack(View v)
    {
        finish();
    }

}
