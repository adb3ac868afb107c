/*
 * Adds fixed spacing around grid items so that neighbours share a single margin.
 */
package com.pelnotra.mobibazzar.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a list laid out in {@code columns} columns: a margin after every item, and
 * before the first item of each row and above the first row.
 */
public class RecyclerViewMargin extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int columns;

    public RecyclerViewMargin(int margin, int columns) {
        this.margin = margin;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With columns 2: position 0 gets all four sides, position 1 gets no left, and position 2
        // gets left, right and bottom but no top. columns must not be 0, or the modulo throws.
        int position = parent.getChildLayoutPosition(view);
        outRect.right = margin;
        outRect.bottom = margin;
        if (position < columns) {
            outRect.top = margin;
        }
        if (position % columns == 0) {
            outRect.left = margin;
        }
    }
}
