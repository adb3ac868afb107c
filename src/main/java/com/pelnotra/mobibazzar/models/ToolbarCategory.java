/*
 * Pairs an id with a title; only the title can be read back.
 */
package com.pelnotra.mobibazzar.models;

public class ToolbarCategory {
    private int id;
    private String mTitle;

    public ToolbarCategory(int id, String mTitle) {
        this.id = id;
        this.mTitle = mTitle;
    }

    public String getmTitle() {
        return mTitle;
    }
}
