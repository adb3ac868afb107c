/*
 * Callback that receives the index of a tapped category tab.
 */
package com.pelnotra.mobibazzar.listiners;

public interface TabCategoryClickListener {
    void OnTabClick(int index);
}
