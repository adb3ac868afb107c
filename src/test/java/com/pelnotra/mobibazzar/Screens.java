/*
 * Test helpers shared by the Robolectric tests: a depth-first reader of visible text and a polling
 * wait that drives the main looper.
 */
package com.pelnotra.mobibazzar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests read off a screen, and waiting for work that ends on the main looper. */
final class Screens {
    private Screens() {
    }

    /**
     * The texts of the shown TextViews under root, in order: buttons included, and an empty
     * field's hint.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so none of its children are
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // A field with empty text falls back to its hint, and if both are empty nothing is
            // added.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // A parent is read before its children, which are visited in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Runs the main looper until condition holds, giving background threads up to 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs callbacks that background threads have posted to the main looper, such
            // as ApiCalling's results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a result posted just in time still
            // passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // The real sleep gives the worker thread time to run, since idling alone does not
            // advance it.
            Thread.sleep(20);
        }
    }
}
