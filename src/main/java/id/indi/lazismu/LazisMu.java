/*
 * Home screen with three parts: a banner pager that advances itself every ten seconds, a
 * two-column menu grid built from six titles and six icons, and an info button that opens
 * TentangAplikasi. The auto-advance is a runnable on handler that reposts itself. It shares pos
 * with the page listener, so after a manual swipe the next automatic step goes to the page
 * following the one chosen. onDestroy clears the handler to end the loop.
 */
package id.indi.lazismu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import id.indi.lazismu.adapters.RecyclerViewAdapter;
import id.indi.lazismu.adapters.SlidingImageAdapter;

import java.util.ArrayList;

public class LazisMu extends AppCompatActivity {

    private final static String TAG = "LazisMu";
    private Context con;
    ImageButton btnInfo;
    int screen_width = 0, screen_height = 0;
    /**
     * titles and images both have six entries and are passed together to RecyclerViewAdapter in
     * matching order.
     */
    String[] titles = {"Kabar","Produk","Zakat","Kalkulator Zakat","Donasi","Tentang Kami"};
    ImageView imgInfo;

    RecyclerView rv;

    int[] images = {
            R.mipmap.ic_kabar,
            R.mipmap.ic_produk,
            R.mipmap.ic_zakat,
            R.mipmap.ic_kalkulator_zakat,
            R.mipmap.ic_donasi,
            R.mipmap.ic_tentang_kami
    };

    private ViewPager mPager;
    private ArrayList<Integer> imgid = new ArrayList<Integer>();
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazis_mu);
        con = this;

        /** Slider */
        setupSlider();
    
        btnInfo = (ImageButton) findViewById(R.id.btn_info);
        RecyclerViewAdapter rva = new RecyclerViewAdapter(this, titles, images);
        rv = (RecyclerView) findViewById( R.id.recycler_view1 );
        // Two columns, so the six items form three rows.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(this,2);
        rv.setLayoutManager(recyclerViewLayoutManager);
        rv.setAdapter(rva);
    
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LazisMu.this, TentangAplikasi.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Index of the banner shown, written both by onPageSelected and by the slide runnable.
     */
    int pos = 0; // position handler

    private void setupSlider(){
        imgid.add(R.drawable.banner1);
        imgid.add(R.drawable.banner2);
        imgid.add(R.drawable.banner3);
        imgid.add(R.drawable.banner4);
        imgid.add(R.drawable.banner5);
        imgid.add(R.drawable.banner6);
        imgid.add(R.drawable.banner7);

        /** Initializing the ViewPager Object */
        SlidingImageAdapter adapter = new SlidingImageAdapter(con, imgid);

        mPager = (ViewPager) findViewById(R.id.main_pager);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        
            @Override
            public void onPageSelected(int position) {
                // Keeps pos in step with swipes, so the timer continues from the page the user
                // picked.
                pos = position;
            }
        
            @Override
            public void onPageScrollStateChanged(int state) {
    
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tab_layout);
        tabLayout.setupWithViewPager(mPager, true);

        /* handle the page sliding */
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Wraps after the last banner: with seven images, pos 6 becomes 7, equals the size
                // and resets to 0. The first run follows post without delay, so the pager moves to
                // page 1 right after setup.
                pos++; //increase pos +1
                if (pos == imgid.size()) {
                    pos = 0;
                }
                mPager.setCurrentItem(pos);
                // Reposting this same runnable keeps the loop going; it stops only when onDestroy
                // removes it.
                handler.postDelayed(this, 10000); // 10 seconds
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops the slider's runnable, which would otherwise repost itself forever.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
