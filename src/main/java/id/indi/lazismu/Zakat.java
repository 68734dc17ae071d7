package id.indi.lazismu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Zakat extends AppCompatActivity {
    /**
     * Shared across instances and null until the first onCreate.
     */
    private static Context con;

    private Button mZakatButton1;
    private Button mZakatEmasButton, mZakatNiagaButton, mZakatTernakButton, mZakatTaniButton, mZakatTambangButton, mZakatTemuanButton, mZakatProfesiButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat);
        con = this;
        initZakat();
    }


    /**
     * Wires the buttons from activity_zakat; the seven categories map in order to btnTunai1
     * through btnTunai7.
     */
    private void initZakat() {

        mZakatButton1 = (Button) findViewById(R.id.btnTunai1);
        mZakatButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("", "https://www.lazismu.org/bayar-zakat");
            }
        });
        // btnTunai1 was already given a listener just above. A View holds a single click listener,
        // so this assignment replaces that one, and a tap on the button passes the title "Zakat
        // Emas" rather than an empty one.
        mZakatEmasButton = (Button) findViewById(R.id.btnTunai1);
        mZakatEmasButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Emas", "https://www.lazismu.org/bayar-zakat");
            }
        });

        // The URL is identical for every category; only the title differs.
        mZakatNiagaButton = (Button) findViewById(R.id.btnTunai2);
        mZakatNiagaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Niaga/Usaha", "https://www.lazismu.org/bayar-zakat");
            }
        });

        mZakatTernakButton = (Button) findViewById(R.id.btnTunai3);
        mZakatTernakButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Peternakan", "https://www.lazismu.org/bayar-zakat");
            }
        });
        mZakatTaniButton = (Button) findViewById(R.id.btnTunai4);
        mZakatTaniButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Pertanian", "https://www.lazismu.org/bayar-zakat");
            }
        });
        mZakatTambangButton = (Button) findViewById(R.id.btnTunai5);
        mZakatTambangButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Hasil Tambang dan Kekayaan Laut", "https://www.lazismu.org/bayar-zakat");
            }
        });
        mZakatTemuanButton = (Button) findViewById(R.id.btnTunai6);
        mZakatTemuanButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Rikaz/Barang Temuan", "https://www.lazismu.org/bayar-zakat");
            }
        });
        mZakatProfesiButton = (Button) findViewById(R.id.btnTunai7);
        mZakatProfesiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openWebURL("Zakat Gaji/Profesi/Pendapatan", "https://www.lazismu.org/bayar-zakat");
            }
        });

    }

    /**
     * Connectivity is checked first, so an offline tap always shows the toast, even for an empty
     * URL; when online, an empty URL does nothing.
     */
    public void openWebURL(String title, String inURL) {
        if (isNetworkAvailable(con)) {
            if (!inURL.contentEquals("")) {
                String url = inURL;

                // Add a scheme when none is given
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;

                Intent intent = new Intent(this, BayarTunai.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);

            }
        } else {
            Toast.makeText(getApplicationContext(), "Fitur membutuhkan koneksi internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a string resource via the static con; it throws NullPointerException if no Zakat
     * instance has been created yet.
     */
    public static String getStr(int id) {
        return con.getResources().getString(id);
    }


    /**
     * Scans every NetworkInfo from the ConnectivityManager and reports true if any one is
     * CONNECTED; a missing service or a null array yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Closes this screen, so the previous activity in the back stack is shown again.
     */
    public void btnBack(View v) {
        finish();
    }

}
