/*
 * Result of fetching one media item by id. Gson fills only the id and guid keys of the response
 * and ignores any other key.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Media {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("guid")
    @Expose
    private WPArray guid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WPArray getGuid() {
        return guid;
    }

    public void setGuid(WPArray guid) {
        this.guid = guid;
    }
}
