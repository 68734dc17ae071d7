/*
 * Gson model that maps the upper-case ID and URL keys explicitly; the class has no accessors.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("ID")
    private long id;

    private String name;
    private String slug;
    private String avatar;
    private EntityMeta meta;

    @SerializedName("URL")
    private String url;

}
