/*
 * Holds the shape shared by text fields in posts and media: a rendered string plus a protected
 * flag. Gson fills them from the rendered and protected keys.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WPArray {

    @SerializedName("rendered")
    @Expose
    private String itemRendered;

    /**
     * The key protected is a Java keyword, so the field takes another name and the annotation maps
     * it back.
     */
    @SerializedName("protected")
    @Expose
    private boolean itemProtected;

    public String getItemRendered() {
        return itemRendered;
    }

    public void setItemRendered(String itemRendered) {
        this.itemRendered = itemRendered;
    }

    public boolean getItemProtected() {
        return itemProtected;
    }

    public void setItemProtected(boolean itemProtected) {
        this.itemProtected = itemProtected;
    }
}
