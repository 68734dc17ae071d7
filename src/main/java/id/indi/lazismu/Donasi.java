/*
 * Shows a screen of donation buttons, each passing a title and web address on to the BayarTunai
 * activity. onCreate stores the activity in the static con and then calls initDonasi, which
 * attaches a click listener to each button. A click calls openWebURL, which checks connectivity
 * through isNetworkAvailable, adds a scheme when one is missing and starts BayarTunai with "title"
 * and "url" extras.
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
import android.widget.Toast;

public class Donasi extends AppCompatActivity {

    /**
     * Static reference to the most recently created Donasi, set in onCreate. openWebURL and getStr
     * both read it, so neither may run before onCreate.
     */
    private static Context con;
    private Button mDonasiButton1, mDonasiButton2, mDonasiButton3,
    mDonasiButton4, mDonasiButton5, mDonasiButton6, mDonasiButton7,
    mDonasiButton8, mDonasiButton9, mDonasiButton10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donasi);
        // Must be set before initDonasi attaches the listeners, because every click reaches
        // isNetworkAvailable(Donasi.con).
        con = this;
        initDonasi();
    }
    /**
     * Wires buttons 2 to 10 by view id, and each listener opens a fixed page under the given
     * label. Buttons 4, 6 and 9 share the same address, so they differ only in the title passed
     * on.
     */
    private void initDonasi(){
        mDonasiButton2 = (Button) findViewById(R.id.btnDonasi2);
        mDonasiButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Schooll Kit", "https://www.amal-portal.example/shop/paket-donasi/donasi-paket-school-kit/");
            }
        });
        mDonasiButton3 = (Button) findViewById(R.id.btnDonasi3);
        mDonasiButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openWebURL("Orang Tua Asuh", "https://www.amal-portal.example/shop/paket-donasi/donasi-orang-tua-asuh/");
            }
        });
        mDonasiButton4 = (Button) findViewById(R.id.btnDonasi4);
        mDonasiButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openWebURL("1000 UMKM", "https://amal-portal.example/2016/paket-donasi/");
            }
        });
        mDonasiButton5 = (Button) findViewById(R.id.btnDonasi5);
        mDonasiButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openWebURL("Da'i Mandiri", "https://www.amal-portal.example/shop/paket-donasi/donasi-dai-mandiri/");
            }
        });
        mDonasiButton6 = (Button) findViewById(R.id.btnDonasi6);
        mDonasiButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Indonesia Mobile Klinik", "https://amal-portal.example/2016/paket-donasi/");
            }
        });
        mDonasiButton7 = (Button) findViewById(R.id.btnDonasi7);
        mDonasiButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Indonesia Terang", "https://www.amal-portal.example/shop/infaq/donasi-indonesia-terang/");
            }
        });
        mDonasiButton8 = (Button) findViewById(R.id.btnDonasi8);
        mDonasiButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Trensains", "https://www.amal-portal.example/shop/paket-donasi/donasi-trensains/");
            }
        });
        mDonasiButton9 = (Button) findViewById(R.id.btnDonasi9);
        mDonasiButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Save Our School (SOS)", "https://amal-portal.example/2016/paket-donasi/");
            }
        });
        mDonasiButton10 = (Button) findViewById(R.id.btnDonasi10);
        mDonasiButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Indonesia Siaga", "https://www.amal-portal.example/shop/paket-donasi/donasi-indonesia-siaga/");
            }
        });
    }

    public void openWebURL(String title, String inURL) {
        if (isNetworkAvailable(Donasi.con)){
            if(!inURL.contentEquals("")) {
                String url = "";
                if(!inURL.startsWith("http://") && !inURL.startsWith("https://")){
                    url = "http://" + inURL;
                }else{
                    url = inURL;
                }

                Intent intent = new Intent(this,id.indi.lazismu.BayarTunai.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }else{
            // Offline is the only case that tells the user anything.
            Toast.makeText(getApplicationContext(),"Fitur membutuhkan koneksi internet",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a string resource through the static con. It throws a NullPointerException if no
     * Donasi has been created yet.
     */
    public static String getStr(int input)
    {
        return con.getResources().getString(input);
    }

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when there is
     * no ConnectivityManager, when the array is null or when no network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return connected;
    }

    /**
     * The single View parameter gives this the signature Android needs for a layout onClick
     * handler. It just closes this screen.
     */
    public void btnBack(View v)
    {
        finish();
    }
}
