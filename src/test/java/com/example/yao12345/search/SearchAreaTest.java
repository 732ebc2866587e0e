/*
 * Shared helpers for the tests of this package, built on AppTest: item makes a list row exist and
 * returns its view, text and count read a view's text and a list's adapter size, and started waits
 * for the next screen a screen started and checks its class.
 */
package com.example.yao12345.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of this area's tests: list rows, their texts, and the screen a screen started.
 */
abstract class SearchAreaTest extends AppTest {

    static View item(View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // Scrolling first makes RecyclerView lay the row out, since a position off screen has no
        // holder.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int listId) {
        // The adapter's count, so header and footer boxes of a BaseQuickAdapter are counted too.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The screen activity started, checked to be of class cls. */
    static Intent started(Activity activity, Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so successive started calls see
        // successive starts, and a second call for one start waits for another.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
