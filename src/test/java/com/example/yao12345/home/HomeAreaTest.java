package com.example.yao12345.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.account.AccountAreaTest;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.youth.banner.Banner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of this area's tests: the main window on a tab, rows, banners and started screens. */
abstract class HomeAreaTest extends AccountAreaTest {

    /** The main window as MainActivity.start(context, tab) opens it. */
    static MainActivity main(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static View item(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps page index of the banner once it shows (a banner of several pages loops: its first is at 1). */
    static void tapBanner(Banner banner, int index) throws Exception {
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.setCurrentItem(index + 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem()));
    }

    /** The screen activity started, checked to be of class cls. */
    static Intent started(Activity activity, Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The product a goods page was started on (the plain form carries it as its first value). */
    static String product(Intent intent) {
        String[] values = intent.getStringArrayExtra("values");
        return values == null ? intent.getStringExtra("product_id") : values[0].replace("商品编号：", "");
    }
}
