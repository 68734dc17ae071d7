/*
 * Shows a paged list of posts fetched from a WordPress REST service through Retrofit and displayed
 * by a PaginationAdapter. onCreate builds the list and then loads the first page. After that, the
 * scroll listener raises currentPage and calls loadNextPage, up to TOTAL_PAGES. The fields
 * isLoading, isLastPage and currentPage are shared between the listener and the network callbacks.
 * Each post becomes a SingleItemModel with a plain-text title and excerpt, a reformatted date and
 * an image URL. A header image opens a magazine page through BayarTunai, as openWebURL does in
 * Donasi.
 */
package id.indi.lazismu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import id.indi.lazismu.adapters.PaginationAdapter;
import id.indi.lazismu.api.WPApi;
import id.indi.lazismu.api.WPService;
import id.indi.lazismu.models.Embedded;
import id.indi.lazismu.models.FeaturedMedia;
import id.indi.lazismu.models.Post;
import id.indi.lazismu.models.SingleItemModel;
import id.indi.lazismu.models.WPArray;
import id.indi.lazismu.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kabar extends AppCompatActivity {
    private static final String TAG = "AmalPortal";

    PaginationAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    RecyclerView rv;
    ProgressBar progressBar;

    /**
     * Page 1 comes from getPosts without a page number, so the first scroll to the end asks for
     * page 2.
     */
    private static final int PAGE_START = 1;
    /**
     * Set to true in loadMoreItems and back to false when loadNextPage gets a response or fails.
     * The scroll listener reads it through isLoading().
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * Upper limit on pages. When page 5 arrives, isLastPage is set and no loading footer is added.
     */
    private int TOTAL_PAGES = 5;
    private int currentPage = PAGE_START;

    private WPService wpservice;
    /**
     * Static reference to the current Kabar, read by openWebURL and getStr.
     */
    private static Context con;
    boolean embed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kabar);
        con = this;
        // init_rv must run before loadFirstPage, because loadFirstPage uses wpservice, adapter and
        // progressBar.
        setupMatahati();
        init_rv();
        loadFirstPage();
    }

    private void init_rv(){
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new PaginationAdapter(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Applies the colour to the spinner drawable with SRC_ATOP, so its shape stays the same.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#f7901b"), android.graphics.PorterDuff.Mode.SRC_ATOP);

        wpservice = WPApi.getClient().create(WPService.class);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The page number is raised before the request. onFailure lowers it again so the
                // same page can be retried.
                isLoading = true;
                currentPage = currentPage + 1;
                progressBar.setVisibility(View.VISIBLE);
                // The Handler is made on the UI thread, so loadNextPage runs there after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

    }

    private void setupMatahati(){
        ImageView imgMataHati = (ImageView) findViewById(R.id.matahati_image);
        imgMataHati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebURL("Matahati", "https://www.amal-portal.example/majalahmatahati/");
            }
        });
    }

    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        // embed is passed to both service calls, so each post should carry the embedded data that
        // getEmbedded reads.
        Call<ArrayList<Post>> call = wpservice.getPosts(embed);
        call.enqueue(new Callback<ArrayList<Post>>() {
            @Override
            public void onResponse(Call<ArrayList<Post>> call, Response<ArrayList<Post>> response) {
                List<Post> post = response.body();
                // An error status gives no body: show no posts, as a failed request does.
                if (post == null) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }

                // Turns each post into a list item in the order the response gives them.
                for(int i=0;i<post.size();i++){
                    Embedded embedded = post.get(i).getEmbedded();
                    // A null list means the post has no featured media, and the image is then
                    // taken from the content.
                    List<FeaturedMedia> fm = embedded.getWp_featured_media();
                    String url = "";
                    if (fm != null){
                        url = fm.get(0).getSource_url();
                    }else{
                        // no featured media: take the image from a srcset attribute in the content
                        WPArray wp =  post.get(i).getContent();
                        String postContent = wp.getItemRendered();
                        String[] splited = postContent.split(" ");
                        for (int j=0;j<splited.length;j++)
                        {
                            if(splited[j].startsWith("srcset")){
                                url = splited[j].substring(8,splited[j].length());
                            }
                        }
                        // url still holds the initial literal when no token matched, and the site
                        // logo is used in that case.
                        if(url ==""){
                            url = "https://www.amal-portal.example/wp-content/uploads/2016/05/logo-3-e1465750111120.png";
                        }
                    }

                    String htmlexcert = post.get(i).getExcerpt().getItemRendered();
                    String excert = removeHtml(htmlexcert);
                    SingleItemModel item = new SingleItemModel();
                    String title = post.get(i).getTitle().getItemRendered();
                    title = removeHtml(title);
                    item.setTitle(title);
                    item.setId(post.get(i).getId());
                    String date = post.get(i).getDate();
                    // Reformats the date, so "2016-05-14T09:30:00" becomes "14-05-2016 09:30".
                    date = changeDate(date);
                    item.setDate(date);
                    item.setExcert(excert);
                    item.setImage_url(url);

                    adapter.add(item);
                }
                // The footer that loadNextPage removes before it appends page 2.
                adapter.addLoadingFooter();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Post>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void loadNextPage(){
        Log.d(TAG, "loadNextPage: " + currentPage);
        Call<ArrayList<Post>> call = wpservice.getPostPage(embed, currentPage);
        call.enqueue(new Callback<ArrayList<Post>>() {
            @Override
            public void onResponse(Call<ArrayList<Post>> call, Response<ArrayList<Post>> response) {
                // Removes the footer first so that it ends up after the new items when it is added
                // again.
                adapter.removeLoadingFooter();
                isLoading = false;
                List<Post> post = response.body();
                // An error status, as past the site's last page, gives no body and ends the list.
                if (post == null) {
                    isLastPage = true;
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                for(int i=0;i<post.size();i++){
                    Embedded embedded = post.get(i).getEmbedded();
                    List<FeaturedMedia> fm = embedded.getWp_featured_media();
                    String url = "";
                    if (fm != null){
                        url = fm.get(0).getSource_url();
                    }else{
                        // no featured media: take the image from a srcset attribute in the content
                        WPArray wp =  post.get(i).getContent();
                        String postContent = wp.getItemRendered();
                        String[] splited = postContent.split(" ");
                        for (int j=0;j<splited.length;j++)
                        {
                            if(splited[j].startsWith("srcset")){
                                url = splited[j].substring(8,splited[j].length());
                            }
                        }
                        if(url ==""){
                            url = "https://www.amal-portal.example/wp-content/uploads/2016/05/logo-3-e1465750111120.png";
                        }
                    }

                    String htmlexcert = post.get(i).getExcerpt().getItemRendered();
                    String excert = removeHtml(htmlexcert);
                    SingleItemModel item = new SingleItemModel();
                    String title = post.get(i).getTitle().getItemRendered();
                    title = removeHtml(title);
                    item.setTitle(title);
                    item.setId(post.get(i).getId());
                    String date = post.get(i).getDate();
                    date = changeDate(date);
                    item.setDate(date);
                    item.setExcert(excert);
                    item.setImage_url(url);

                    adapter.add(item);
                }
                // With TOTAL_PAGES at 5, pages 2 to 4 get a new footer, and page 5 marks the list
                // finished.
                if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<Post>> call, Throwable t) {
                // The footer from the last page is left in place, since only onResponse removes
                // it.
                Log.i("Coba WP", "Failed: " + t.getMessage());
                // The same page is asked for again at the next scroll to the end.
                isLoading = false;
                currentPage = currentPage - 1;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Strips tags and a few entities. "&amp;" is deleted, "&#8211;" becomes "-", and "Read more"
     * is removed. The replaceFirst also drops any text before the first remaining ">". For
     * example, "<p>Zakat &amp; infaq&#8211;2</p>" becomes "Zakat  infaq-2".
     */
    private String removeHtml(String html){
        return html.replaceAll("<(.*?)\\>", "").replaceAll("<(.*?)\\\n", "").replaceFirst("(.*?)\\>", "").replaceAll("<p>","").replaceAll("&nbsp;","").replaceAll("&amp;","").replaceAll("&#8211;","-").replaceAll("Read more","");
    }

    /**
     * Returns "" when the input does not parse, because stringToDate then gives null and
     * dateToString catches the failure.
     */
    private String changeDate(String datestr){
        Date date = stringToDate(datestr);

        return dateToString(date);

    }

    /**
     * Uses the device's default locale and time zone. parse stops after the seconds, so a trailing
     * fraction or zone in the text is ignored. A ParseException is printed and the method returns
     * null.
     */
    private Date stringToDate(String datestr){
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            date = format.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Formatting a null date throws inside the try block, so the result stays "".
     */
    private String dateToString(Date date){
        String dateTime = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try{
            dateTime = dateFormat.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dateTime;
    }

    public void openWebURL(String title, String inURL) {
        if (isNetworkAvailable(Kabar.con)){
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
            Toast.makeText(getApplicationContext(),"Fitur membutuhkan koneksi internet",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs onCreate to have set con, or it throws a NullPointerException.
     */
    public static String getStr(int input)
    {
        return con.getResources().getString(input);
    }

    /**
     * Returns true at the first network that reports CONNECTED, and false when there is no
     * manager, no array or no connected network.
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
     * Its signature fits a layout onClick handler. It closes this screen.
     */
    public void btnBack(View v)
    {
        finish();
    }
}
