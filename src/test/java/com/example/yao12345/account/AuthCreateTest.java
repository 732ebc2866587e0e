/*
 * Fills in the store-authorisation form of AuthCreateActivity for a logged-in user, then checks
 * the screen, the toasts and the server. choose() taps a row and then an option in the dialog it
 * opens. addPicture() taps the last grid cell and then a row of the upload dialog. fromRecord()
 * builds the upload-record screen from the intent the form started, then hands its result back by
 * hand. Native graphics mode makes bitmaps really encode and decode, which the checks on the
 * uploaded picture's size and format depend on.
 */
package com.example.yao12345.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.auth.UploadImagesActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.standin.StandInServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthCreateTest extends AccountAreaTest {

    /**
     * A fresh activity for each test, built in open() after the login so it starts with the user's
     * token.
     */
    private AuthCreateActivity activity;

    @Before
    public void open() {
        loginAs("13800000001");
        activity = Robolectric.setupActivity(AuthCreateActivity.class);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void choose(int row, int option) {
        tap(activity.findViewById(row));
        // The option is looked up in the newest dialog, which is the one the row just opened.
        tap(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** Taps the "上传" cell of the grid, then the upload dialog's row. */
    private GridView addPicture(int grid, int row) {
        GridView gridView = activity.findViewById(grid);
        // The last child is the add cell, so pictures already added do not move it.
        tap(gridView.getChildAt(gridView.getChildCount() - 1).findViewById(R.id.iv_photo));
        tap(ShadowDialog.getLatestDialog().findViewById(row));
        return gridView;
    }

    /** Takes the newest picture of the upload record. */
    private void fromRecord(int grid) throws Exception {
        addPicture(grid, R.id.ll_look_upload_record);
        // The record screen is not started by itself; the test builds it from the intent the form
        // sent.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        UploadImagesActivity record = Robolectric.buildActivity(UploadImagesActivity.class, intent).setup().get();
        RecyclerView list = record.findViewById(R.id.rv_base_recycler);
        // Waits for the record list to load from the server, then taps its first item, the newest
        // picture.
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        // Delivers the record screen's result to the form as if the started activity had returned.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(record).getResultIntent());
    }

    @Test
    public void aDrugstoreApplicationUploadsItsPicturesAndCreatesTheStore() throws Exception {
        List<String> sent = record("update_auth");
        choose(R.id.ll_apply_type, R.id.tv_drugstore);
        assertEquals("药店", text(R.id.tv_apply_type));
        // The drugstore type shows the drug-licence grid and hides the food-licence and
        // personal-contact rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_yao_limit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_food_limit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_person_contact).getVisibility());
        choose(R.id.ll_other_bill_type, R.id.tv_common);
        assertEquals("普通发票", text(R.id.tv_other_bill_type));
        type(activity, R.id.et_buyer_mobile, "13800000001");

        // A 1500 x 300 photo from the gallery is sampled to half, compressed to a JPEG and uploaded.
        int[] pixels = new int[1500 * 300];
        // A fixed seed gives the same noisy pixels on every run, and the OR with 0xFF000000 makes
        // each pixel fully opaque.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt() | 0xFF000000;
        }
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, 1500, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting both permissions first sends the photo row straight to the picker, with no
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView yao = addPicture(R.id.gv_yao_limit, R.id.ll_photo);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the PNG file as the picked content.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid's first item stays null until the compressed picture has been uploaded and its
        // URL stored.
        waitFor(() -> yao.getAdapter().getItem(0) != null);
        String yaoUrl = (String) yao.getAdapter().getItem(0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header of the uploaded file, which gives its size and
        // type without decoding pixels.
        try (InputStream in = new URL(yaoUrl).openStream()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals("image/jpeg", bounds.outMimeType);
        // The 1500-pixel width sampled to half gives 750, and the MIME type shows the PNG was
        // turned into a JPEG.
        assertEquals(750, bounds.outWidth);

        fromRecord(R.id.gv_cai_gou);
        fromRecord(R.id.gv_cai_gou_identify);
        fromRecord(R.id.gv_other);
        fromRecord(R.id.gv_other);
        GridView other = activity.findViewById(R.id.gv_other);
        // Two record pictures plus the add cell make 3; deleting the second item leaves 2.
        assertEquals(3, other.getAdapter().getCount());
        tap(other.getChildAt(1).findViewById(R.id.tv_delete));
        assertEquals(2, other.getAdapter().getCount());

        tap(activity.findViewById(R.id.tv_upload));
        waitFor(() -> "创建成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Creating the store sends exactly one update_auth broadcast.
        assertEquals(Collections.singletonList("update_auth"), sent);
        assertEquals(MyAuthActivity.class.getName(), started(activity));
        // Looks up the new store by stores_id 4 in the server's data.
        JsonObject store = StandInServer.find("stores", "stores_id", "4");
        assertEquals("药店", store.get("apply_type").getAsString());
        assertEquals("普通发票", store.get("invoice_type").getAsString());
        // All three fields hold the same URL, because each record pick took the newest picture,
        // which is the one uploaded above.
        assertEquals(yaoUrl, store.get("industry_license").getAsString());
        assertEquals(yaoUrl, store.get("purchase_attorney").getAsString());
        assertEquals(yaoUrl, store.get("other_license").getAsString());
        // A new store is saved with status 0.
        assertEquals("0", store.get("status").getAsString());
    }

    @Test
    public void aPictureThatCannotBeCompressedClosesTheLoadingAndSaysSo() throws Exception {
        choose(R.id.ll_apply_type, R.id.tv_drugstore);
        File broken = new File(activity.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // 200 KB of bytes that form no image, so compressing this file fails.
            out.write(new byte[200 * 1024]);
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView yao = addPicture(R.id.gv_yao_limit, R.id.ll_photo);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        // Taken right after the result, so the test holds the loading dialog that the pick opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("图片压缩失败，请重新选择", ShadowToast.getTextOfLatestToast());
        // No picture was added, so the grid's first item is still null.
        assertNull(yao.getAdapter().getItem(0));
    }

    @Test
    public void aPersonsChecksRunInOrderAndTheAreaComesFromThePicker() {
        View submit = activity.findViewById(R.id.tv_upload);
        // Each tap stops at the next missing field in a fixed order: type, name, area, address,
        // contact.
        tap(submit);
        assertEquals("请选择申请类型", ShadowToast.getTextOfLatestToast());
        choose(R.id.ll_apply_type, R.id.tv_person);
        // Choosing the person type fills in the bill type without any input.
        assertEquals("不需要发票", text(R.id.tv_person_bill_type));
        tap(submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_name, "李四");
        tap(submit);
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.ll_area));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class);
        // NumberPicker wheels come in layout order, and the first one offers three values.
        assertEquals(3, wheels.get(0).getDisplayedValues().length);
        // Sets the third wheel to its second entry; the first Button found in the picker closes
        // it, and the chosen values are shown joined by spaces.
        wheels.get(2).setValue(1);
        tap(all(picker, Button.class).get(0));
        assertEquals("广东省 广州市 越秀区", text(R.id.tv_area));
        tap(submit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_address, "中山路 1 号");
        tap(submit);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPermissionOpensNoPicker() {
        choose(R.id.ll_apply_type, R.id.tv_drugstore);
        addPicture(R.id.gv_yao_limit, R.id.ll_camera);
        // The camera row asked for two permissions, and the test answers both as denied.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有获得权限，无法使用该功能", ShadowToast.getTextOfLatestToast());
        // The only activity started is the permission request itself; no camera or picker follows
        // it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
