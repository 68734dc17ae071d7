/*
 * Shows the about-the-app screen: onCreate only inflates a fixed layout, reading no extras and
 * keeping no state.
 */
package id.indi.lazismu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About the app: its name.
 */
public class TentangAplikasi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tentang_aplikasi);
    }
}
