/*
 * Maps one post, whether it comes from the array of a page request or from a single-post request,
 * into plain fields through Gson. Text parts such as guid, title, excerpt and content arrive as
 * WPArray objects, each holding a rendered string and a protected flag. The embedded field is
 * filled only when the response carries an _embedded key. Otherwise it stays null, so callers must
 * check it before reading the featured media list.
 */
package id.indi.lazismu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The date is kept as the raw JSON string and is not parsed here, so callers convert it
     * themselves.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("guid")
    @Expose
    private WPArray guid;

    @SerializedName("title")
    @Expose
    private WPArray title;

    @SerializedName("excerpt")
    @Expose
    private WPArray excerpt;

    @SerializedName("content")
    @Expose
    private WPArray content;

    /**
     * Numeric id of the post's featured media, which can be passed to WPService.getMediaById when
     * no embedded copy came back. It is 0 if the key is missing.
     */
    @SerializedName("featured_media")
    @Expose
    private int featured_media;


    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public WPArray getGuid() {
        return guid;
    }

    public void setGuid(WPArray guid) {
        this.guid = guid;
    }

    public Embedded getEmbedded() {
        return embedded;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public WPArray getTitle() {
        return title;
    }

    public void setTitle(WPArray title) {
        this.title = title;
    }

    public WPArray getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(WPArray excerpt) {
        this.excerpt = excerpt;
    }

    public WPArray getContent() {
        return content;
    }

    public void setContent(WPArray content) {
        this.content = content;
    }

    public int getFeatured_media() {
        return featured_media;
    }

    public void setFeatured_media(int featured_media) {
        this.featured_media = featured_media;
    }
}
