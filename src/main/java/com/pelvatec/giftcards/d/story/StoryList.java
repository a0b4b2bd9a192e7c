/*
 * Plain holder for one story, with a getter and setter for each field and no checks, so any field
 * stays null until it is set.
 */
package com.pelvatec.giftcards.d.story;

/**
 * One story: poster, title, text and creation date.
 */
public class StoryList {

    private String posterUrl;
    private String title;
    private String story;
    /**
     * The creation date is stored as the text it was given and is never parsed or checked here.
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

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
