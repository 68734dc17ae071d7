/*
 * Feeds a RecyclerView with post items held in appResults and can show a loading row at the end
 * while more are fetched. The loading row is a blank SingleItemModel appended by addLoadingFooter.
 * The isLoadingAdded flag makes getItemViewType report LOADING for the last position, so
 * onCreateViewHolder inflates a progress layout for it. Item rows show a title, date, excerpt and
 * a Glide-loaded image, and their link opens KabarTerbaru for the post. add, remove and clear
 * change the list and send the matching notify calls, which keeps the view in step.
 */
package id.indi.lazismu.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import id.indi.lazismu.KabarTerbaru;
import id.indi.lazismu.R;
import id.indi.lazismu.models.SingleItemModel;

import java.util.ArrayList;
import java.util.List;

public class PaginationAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context  context;

    /**
     * Holds the real items and, while isLoadingAdded is true, one placeholder at the end;
     * getItemCount counts the placeholder too.
     */
    private List<SingleItemModel> appResults;

    public List<SingleItemModel> getApp(){
        return appResults;
    }

    /**
     * True only between addLoadingFooter and removeLoadingFooter or clear; it decides whether the
     * last position is drawn as the loading row.
     */
    private boolean isLoadingAdded = false;

    public PaginationAdapter(Context context) {
        this.context = context;
        appResults = new ArrayList<>();
    }
    /**
     * Swaps in the caller's list by reference without notifying the view. The caller must trigger
     * a refresh, and later add or remove calls change that same list.
     */
    public void setMovies(List<SingleItemModel> appResults) {
        this.appResults = appResults;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(viewGroup, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, viewGroup, false);
                ProgressBar pb = (ProgressBar) v2.findViewById(R.id.loadmore_progress);
                // Tints the spinner's indeterminate drawable with a fixed color in SRC_ATOP mode,
                // which keeps its shape and replaces its color.
                pb.getIndeterminateDrawable().setColorFilter(Color.parseColor("#f7901b"), android.graphics.PorterDuff.Mode.SRC_ATOP);

                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.postdetails, parent, false);
        viewHolder = new AppVH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SingleItemModel app = appResults.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final AppVH appVH = (AppVH) holder;

                // Any exception during binding is caught and dropped, which can leave the row
                // partly filled.
                try {
                    appVH.mTitle.setText(app.getTitle());
                    appVH.mDate.setText(app.getDate());
                    appVH.mExcert.setText(app.getExcert());
                    String url = app.getImage_url();
                    // The spinner is made visible before each load because a recycled holder may
                    // still have it hidden from an earlier bind; both Glide callbacks hide it
                    // again.
                    appVH.mProgress.setVisibility(View.VISIBLE);
                    appVH.mProgress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#f7901b"), android.graphics.PorterDuff.Mode.SRC_ATOP);

                    Glide.with(context).load(url)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    appVH.mProgress.setVisibility(View.GONE);
                                    // Returning false lets Glide continue with its normal handling
                                    // of the failure.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // image ready, hide progress now
                                    appVH.mProgress.setVisibility(View.GONE);
                                    return false;   // return false if you want Glide to handle everything else.
                                }
                            })
                            .into(appVH.mIconImg);

                        appVH.mUrlLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Builds the post address from the id as a query parameter; for
                                // example, id 1234 gives a URL ending in "?p=1234", which is
                                // passed to KabarTerbaru as the "url" extra.
                                int appId = app.getId();
                                String inURL = "https://www.lazismu.org/?p=" + String.valueOf(appId);
                                Intent intent = new Intent(context, KabarTerbaru.class);
                                intent.putExtra("url", inURL);
                                context.startActivity(intent);
                            }
                        });
                } catch (Exception e) {

                }

                break;
            case LOADING:
//                Do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        return appResults == null ? 0 : appResults.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries and isLoadingAdded true, position 4 is LOADING and positions
        // 0 to 3 are ITEM; with the flag false, all five are ITEM.
        return (position == appResults.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }


    /*
   Helpers
   _________________________________________________________________________________________________
    */
    public void add(SingleItemModel r) {
        appResults.add(r);
        notifyItemInserted(appResults.size() - 1);
    }

    /**
     * Inserts one item at a time, so the view gets one notifyItemInserted per item.
     */
    public void addAll(List<SingleItemModel> moveResults) {
        for (SingleItemModel result : moveResults) {
            add(result);
        }
    }
    public void remove(SingleItemModel r) {
        // indexOf compares with equals, so the first matching entry is removed; a value not in the
        // list is ignored.
        int position = appResults.indexOf(r);
        if (position > -1) {
            appResults.remove(position);
            notifyItemRemoved(position);
        }
    }
    public void clear() {
        // Reset first, so that while the list shrinks getItemViewType no longer treats the current
        // last entry as the loading row.
        isLoadingAdded = false;
        // Always removes index 0, so each remove call finds position 0 and issues
        // notifyItemRemoved(0) until the list is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
    /**
     * Call once per load; a second call before removeLoadingFooter would append another
     * placeholder.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new SingleItemModel());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry; on an empty list, position is -1 and getItem
        // throws IndexOutOfBoundsException.
        int position = appResults.size() - 1;
        SingleItemModel result = getItem(position);

        if (result != null) {
            appResults.remove(position);
            notifyItemRemoved(position);
        }
    }
    public SingleItemModel getItem(int position) { return appResults.get(position); }

    /*
   View Holders
   _________________________________________________________________________________________________
    */

    /**
     * Main list's content ViewHolder
     */
    protected class AppVH extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDate;
        private TextView mExcert;
        private TextView mUrlLink;
        private ImageView mIconImg;
        private ProgressBar mProgress;

        /**
         * Looks up the six views once per holder, so onBindViewHolder only sets their content.
         */
        public AppVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDate = (TextView) itemView.findViewById(R.id.date);
            mExcert = (TextView) itemView.findViewById(R.id.excert);
            mUrlLink = (TextView) itemView.findViewById(R.id.url_link);
            mIconImg = (ImageView) itemView.findViewById(R.id.icon_image);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        /**
         * The loading row needs no view references, since its spinner is tinted once in
         * onCreateViewHolder.
         */
        public LoadingVH(View view) {
            super(view);
        }
    }



}
