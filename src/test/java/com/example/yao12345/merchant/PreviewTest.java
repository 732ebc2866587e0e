/*
 * These tests cover PreviewActivity, whose views come from the library's R. open builds the intent
 * a caller would use: the picture list, a start position and one optional boolean flag. The
 * counter reads position+1/size. The delete button is hidden unless "is_show_delete" is set, and
 * "hide_count" hides the counter. After deleting, pressing back finishes with RESULT_OK and the
 * remaining list. Deleting the last picture asks for confirmation first.
 */
package com.example.yao12345.merchant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.example.mvplibrary.R;
import com.example.yao12345.AppTest;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewTest extends AppTest {

    /** The preview as its start methods open it. */
    private static PreviewActivity open(int position, String flag, String... pictures) {
        // Wrapping the list in an ArrayList gives putExtra a Serializable value, which the result
        // checks later read back as a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.LIST, new ArrayList<>(Arrays.asList(pictures))).putExtra("position", position);
        // A null flag adds no extra, which gives the default layout.
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static String counter(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_img_position)).getText().toString();
    }

    @Test
    public void picturesSwipeWithACounterThatCanBeHidden() {
        PreviewActivity activity = open(1, null, "a.png", "b.png", "c.png");
        // Position 1 of three pictures reads "2/3", and moving to index 2 reads "3/3".
        assertEquals("2/3", counter(activity));
        ((ViewPager) activity.findViewById(R.id.preview_pager)).setCurrentItem(2);
        assertEquals("3/3", counter(activity));
        // Without "is_show_delete", the right title button that deletes stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_base_title_right).getVisibility());

        assertEquals(View.GONE, open(0, "hide_count", "a.png").findViewById(R.id.tv_img_position).getVisibility());
    }

    @Test
    public void deletingReturnsTheShorterList() {
        PreviewActivity activity = open(1, "is_show_delete", "a.png", "b.png", "c.png");
        tap(activity.findViewById(R.id.fl_base_title_right));
        // Deleting b.png at position 1 leaves two pictures, and c.png, now at index 1, reads
        // "2/2".
        assertEquals("2/2", counter(activity));
        // The left title button finishes the screen and hands back the shortened list [a.png,
        // c.png].
        tap(activity.findViewById(R.id.ll_base_title_left));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("a.png", "c.png"), shadowOf(activity).getResultIntent().getSerializableExtra(PreviewActivity.LIST));
    }

    @Test
    public void deletingTheLastPictureAsksFirstAndReturnsNone() {
        PreviewActivity activity = open(0, "is_show_delete", "a.png");
        tap(activity.findViewById(R.id.fl_base_title_right));
        // With only one picture left, a confirm dialog appears. Its positive button deletes the
        // picture and returns an empty list.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new ArrayList<>(), shadowOf(activity).getResultIntent().getSerializableExtra(PreviewActivity.LIST));
    }
}
