package se.syrenor.dto.poi;

/**
 * A place's listing on a rating site: its category, rating and page.
 */
public class Meta {
    private String category;
    private String rating;
    private String url;

    public String getCategory() {
        return category;
    }

    public String getRating() {
        return rating;
    }

    public String getUrl() {
        return url;
    }
}
