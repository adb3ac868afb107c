/*
 * Decides how many grid columns each position takes.
 */
package com.pelnotra.mobibazzar.utils;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives every position that is a nonzero multiple of {@code interval} the full width, matching
 * FeaturedAdapter's ad rows, and {@code spanSize} to the others.
 */
public class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final int interval;
    private final int spanSize;
    private final int fullSpan;

    public MySpanSizeLookup(int interval, int spanSize, int fullSpan) {
        this.interval = interval;
        this.spanSize = spanSize;
        this.fullSpan = fullSpan;
    }

    @Override
    public int getSpanSize(int position) {
        // interval must not be 0, or every position except 0 throws ArithmeticException. With
        // interval 5, fullSpan 2 and spanSize 1, positions 5 and 10 get 2 and all others get 1,
        // the layout HomeTest expects.
        return position != 0 && position % interval == 0 ? fullSpan : spanSize;
    }
}
