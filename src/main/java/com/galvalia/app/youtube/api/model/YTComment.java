/*
 * Holds the author, avatar, text, time and like count of one video comment.
 */
package com.galvalia.app.youtube.api.model;

import java.io.Serializable;

/**
 * A comment on a video.
 */
public class YTComment implements Serializable {
    public String author;
    public String authorAvatar;
    public String content;
    public String publishedTime;
    public String likeCount;
}
