// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Three wheels, each level listing the items under the one chosen above it; "确定" hands the
 * chosen indexes to the listener. Items show as their toString().
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
    }

    public void show() {
        final Dialog dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        LinearLayout row = new LinearLayout(options.context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setWrapSelectorWheel(false);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        Button sure = new Button(options.context);
        sure.setText("确定");
        sure.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        root.addView(sure);
        fill(wheels[0], items1, options.selected[0]);
        // A null second or third level throws here; the library accepts null levels and hides
        // those wheels.
        fill(wheels[1], items2.get(wheels[0].getValue()), options.selected[1]);
        fillLevel3(options.selected[2]);
        wheels[0].setOnValueChangedListener((p, old, value) -> {
            fill(wheels[1], items2.get(value), options.restoreItem ? 0 : wheels[1].getValue());
            fillLevel3(options.restoreItem ? 0 : wheels[2].getValue());
        });
        wheels[1].setOnValueChangedListener((p, old, value) -> fillLevel3(options.restoreItem ? 0 : wheels[2].getValue()));
        dialog.setContentView(root);
        dialog.getWindow().setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.show();
    }

    private void fillLevel3(int index) {
        fill(wheels[2], items3.get(wheels[0].getValue()).get(wheels[1].getValue()), index);
    }

    /** An empty level shows one blank item. */
    private static void fill(NumberPicker wheel, List<?> items, int index) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Items always show as String.valueOf here, while the library shows
            // getPickerViewText() for items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(index, names.length - 1));
    }
}
