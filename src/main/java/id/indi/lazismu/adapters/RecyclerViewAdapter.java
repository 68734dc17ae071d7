/*
 * Builds the home menu grid, pairing each title in titles with the drawable resource id at the
 * same index in imageid. Tapping either the image or the card opens a screen chosen by the row's
 * position: positions 0 to 5 open Kabar, Produk, Zakat, KalkulatorZakat, Donasi and TentangKami,
 * and any later position shows a toast instead. getItemCount follows titles, so imageid needs at
 * least as many entries.
 */
package id.indi.lazismu.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import id.indi.lazismu.Donasi;
import id.indi.lazismu.Kabar;
import id.indi.lazismu.KalkulatorZakat;
import id.indi.lazismu.Produk;
import id.indi.lazismu.R;
import id.indi.lazismu.TentangKami;
import id.indi.lazismu.Zakat;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * Both arrays are kept as passed in; their order decides which screen each row opens.
     */
    String[] titles;
    int[] imageid;
    Context context;
    public RecyclerViewAdapter(Context ctx, String[] title, int[] imgid) {
        titles = title;
        imageid = imgid;
        context = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_item, parent,false);
        ViewHolder viewHolder=new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder Vholder, final int position) {
        // Copied into a final local so that the click listeners created below capture this bind's
        // position.
        final int pos = position;
        // Any exception is swallowed; for example, if imageid is shorter than titles, the row
        // keeps its title but gets no image and no click listeners.
        try {
            Vholder.textView.setText(titles[pos]);

            // Glide treats an int as an Android resource id. Both callbacks return false, so Glide
            // itself delivers the result or the failure to the target.
            Glide.with(context).load(imageid[position])
                .listener(new RequestListener<Drawable>() {
                @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;   // return false if you want Glide to handle everything else.
                }
            })
                .into(Vholder.imgView);

            Vholder.imgView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // The same position mapping is repeated for singleCard below, so a change to one
                  // branch has to be made in both.
                  if(pos == 0) {
                      Intent intent = new Intent(context, Kabar.class);
                      context.startActivity(intent);
                  } else if(pos == 1) {
                    Intent intent = new Intent(context, Produk.class);
                    context.startActivity(intent);
                  } else if(pos == 2) {
                      Intent intent = new Intent(context, Zakat.class);
                      context.startActivity(intent);
                  } else if(pos == 3) {
                      Intent intent = new Intent(context, KalkulatorZakat.class);
                      context.startActivity(intent);
                  } else if(pos == 4) {
                      Intent intent = new Intent(context, Donasi.class);
                      context.startActivity(intent);
                  } else if(pos == 5) {
                      Intent intent = new Intent(context, TentangKami.class);
                      context.startActivity(intent);
                  } else {
                      // Fallback for positions 6 and above: the toast shows "Anda memilih", the
                      // title, and the device's smallest screen width in dp, for example ending in
                      // " sw: 360" on a device 360dp wide.
                      int sw = context.getResources().getConfiguration().smallestScreenWidthDp;
                      Toast.makeText(context, "Anda memilih " + titles[pos] + " sw: "+ sw, Toast.LENGTH_SHORT).show();
                  }
              }
          });
            // Card taps behave exactly like image taps, so the whole row is clickable.
            Vholder.singleCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pos == 0) {
                        Intent intent = new Intent(context, Kabar.class);
                        context.startActivity(intent);
                    } else if(pos == 1) {
                        Intent intent = new Intent(context, Produk.class);
                        context.startActivity(intent);
                    } else if(pos == 2) {
                        Intent intent = new Intent(context, Zakat.class);
                        context.startActivity(intent);
                    } else if(pos == 3) {
                        Intent intent = new Intent(context, KalkulatorZakat.class);
                        context.startActivity(intent);
                    } else if(pos == 4) {
                        Intent intent = new Intent(context, Donasi.class);
                        context.startActivity(intent);
                    } else if(pos == 5) {
                        Intent intent = new Intent(context, TentangKami.class);
                        context.startActivity(intent);
                    } else {
                        int sw = context.getResources().getConfiguration().smallestScreenWidthDp;
                        Toast.makeText(context, "Anda memilih " + titles[pos] + " sw: "+ sw, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch(Exception e) {

        }
    }

    //Specifying the size of the dataset
    @Override
    public int getItemCount() {
        // Based on titles only; the length of imageid is not checked.
        return titles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imgView;
        public RelativeLayout singleCard;
        /**
         * Finds the three views once per holder; if an id is missing from single_item, its field
         * stays null and binding fails inside the catch.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textview);
            imgView = (ImageView) v.findViewById(R.id.imageview);
            singleCard = (RelativeLayout) v.findViewById(R.id.single_card);
        }
    }

}
