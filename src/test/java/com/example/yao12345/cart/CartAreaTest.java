package com.example.yao12345.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.AppTest;
import com.example.yao12345.standin.StandInServer;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of this area's tests. */
public abstract class CartAreaTest extends AppTest {

    /** A screen the user is on, to start others from. */
    protected static Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    /** The screen from just started, set up. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static View item(View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // a frame later the list has laid out that row
        waitFor(() -> {
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The store's cart rows as "product:specifications×number", in order. */
    protected static String cart(String shopId) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement row : StandInServer.filter("cart", "shop_id", shopId)) {
            sb.append(row.getAsJsonObject().get("product_id").getAsString()).append(':')
                    .append(row.getAsJsonObject().get("specifications").getAsString()).append('×')
                    .append(row.getAsJsonObject().get("car_number").getAsString()).append(' ');
        }
        return sb.toString().trim();
    }
}
