/*
 * Holds one news post as plain fields with getters and setters. Nothing is computed or checked, so
 * any text field may be null until it is set.
 */
package id.indi.lazismu.models;

/**
 * One row of the news list: a post reduced to the text and image that PaginationAdapter shows.
 */
public class SingleItemModel {
    /**
     * Zero until setId runs; the feed tests count distinct ids to tell posts apart.
     */
    private int id;
    private String title;
    private String date;
    private String excert;
    /**
     * Holds a full image address, which the feed tests compare whole.
     */
    private String image_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExcert() {
        return excert;
    }

    public void setExcert(String excert) {
        this.excert = excert;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
