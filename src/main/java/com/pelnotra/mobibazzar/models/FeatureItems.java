/*
 * Serializable model of a video entry: title, channel, description, video and thumbnail URLs,
 * points earned, duration and a watched flag. Because it is Serializable, it can be placed in a
 * Bundle or Intent as one object, and serialization also covers any nested youtube_list entries.
 * The fields are plain get/set pairs with no validation, so nulls and any int values are stored as
 * given.
 */
package com.pelnotra.mobibazzar.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FeatureItems implements Serializable {

    private String mTitle;
    private String channelName;
    private String mDescription;
    private int id;
    private int earningPoints;
    private boolean isWatched;
    private String mUrl;
    private String thumbUrl;
    private int timeDuration;
    /**
     * Not set by the constructor, so it stays null until setYoutube_list is called; callers of
     * getYoutube_list must handle null.
     */
    private  ArrayList<FeatureItems> youtube_list;

    /**
     * The argument order differs from the field order: description comes before channelName, and
     * url before thumbUrl. Several of these are adjacent Strings, so a swapped argument still
     * compiles.
     */
    public FeatureItems(int id, String mTitle, String mDescription, String channelName, String mUrl, String thumbUrl, int earningPoints, int timeDuration, boolean isWatched) {
        this.id = id;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.channelName = channelName;
        this.mUrl = mUrl;
        this.thumbUrl = thumbUrl;
        this.earningPoints = earningPoints;
        this.timeDuration = timeDuration;
        this.isWatched = isWatched;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEarningPoints() {
        return earningPoints;
    }

    public void setEarningPoints(int earningPoints) {
        this.earningPoints = earningPoints;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this item.
     */
    public ArrayList<FeatureItems> getYoutube_list() {
        return youtube_list;
    }

    public void setYoutube_list(ArrayList<FeatureItems> youtube_list) {
        this.youtube_list = youtube_list;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
