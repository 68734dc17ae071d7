/*
 * Holds the object Gson reads from a post's _embedded key. It keeps only the list found under the
 * wp:featuredmedia key and drops any other key.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Embedded {

    @SerializedName("wp:featuredmedia")
    @Expose
    private ArrayList<FeaturedMedia> wp_featured_media;

    public ArrayList<FeaturedMedia> getWp_featured_media() {
        return wp_featured_media;
    }

    public void setWp_featured_media(ArrayList<FeaturedMedia> wp_featured_media) {
        this.wp_featured_media = wp_featured_media;
    }
}
