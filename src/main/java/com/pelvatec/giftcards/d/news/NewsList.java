/*
 * Plain holder for one news item, with a getter and setter for each field and no checks, so any
 * field stays null until it is set.
 */
package com.pelvatec.giftcards.d.news;

/**
 * One news item: poster, title, text and creation date.
 */
public class NewsList {

    private String posterUrl;
    private String title;
    private String news;
    /**
     * The creation date is kept as the text it was given; nothing here parses or checks its
     * format.
     */
    private String created;

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
