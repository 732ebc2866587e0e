package com.example.yao12345.mvp.utils;

import android.Manifest;
import android.content.Context;

import com.example.mvplibrary.utils.debug_util.T;
import com.example.yao12345.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请
 */
public class PermissionUtils {

    /**
     * 申请相机权限，被拒时提示
     */
    public static void requestCamera(final Context context, RxPermissions rxPermissions) {
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(isGranted -> {
            if (!isGranted) {
                T.showShort(context.getString(R.string.get_power_refuse));
            }
        });
    }
}
