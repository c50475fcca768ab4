/*
 * Serializable media item holding an id, a title and separate audio and video strings, all
 * read-only.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class MediaCourse implements Serializable {
    private String id;
    private String title;
    private String audio;
    private String video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }
}
