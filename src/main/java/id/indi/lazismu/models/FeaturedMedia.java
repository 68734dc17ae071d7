/*
 * One entry of the embedded featured media list, filled by Gson from its id and source_url keys. A
 * key missing from the JSON leaves 0 or null.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedMedia {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("source_url")
    @Expose
    private String source_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }
}
