/*
 * Sets up the process-wide state the app needs before any screen opens. It keeps a static instance
 * and turns on MultiDex. On Android P and later it gives WebView its own data folder in each
 * secondary process. It routes uncaught RxJava 3 and RxJava 2 errors to the log, then sets the
 * debug flag and API version and starts the toast, preferences, base URL and Matisse path helpers.
 * Heavier work is held back until the stored privacy-agreement flag is true. That work is
 * registering with WeChat and opening the database through init(), and it runs only in the main
 * process.
 */
package com.example.yao12345.mvp.ui.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.mvp.utils.BaseUrlAmbientUtil;
import com.example.yao12345.mvp.utils.InternalDataBase;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.kongzue.dialog.util.DialogSettings;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xormlite.YaoDataBaseRepository;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;

public class App extends Application {
    private IWXAPI api;
    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before
     * Application.onCreate.
     */
    private static App mInstance;
    private Disposable mDisposable;

    public static App getInstance() {
        return mInstance;
    }

    /**
     * 分包，解决65535问题
     * @param context
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by everything that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // From API 28, processes of one app may not share a WebView data directory, so each
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Installed before the other setup, so an error that reaches RxJava with no subscriber to
        // take it is logged instead of going to the thread's uncaught-exception handler.
        setRxJavaErrorHandler();
        L.isDebug = true;
        Contants.API_VERSION = "5.50";
        ToastUtil.init(this);
        T.init(this);
        // SPUtils must be initialised here because the privacy check below reads from it.
        SPUtils.init(this);
        BaseUrlAmbientUtil.init();
        FilePathUtil.initMatissePath(this);//初始化matisse文件存储路径
        // The flag defaults to false, so on a fresh install nothing in init() runs until the user
        // has agreed.
        if (SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false)) {
            init();
        }
    }

    public void init() {
        // The current process name is looked up by pid. A null result never equals the package
        // name, so an unknown process also returns early.
        if (!this.getPackageName().equals(getProcessName(getApplicationContext(), android.os.Process.myPid()))) {
            //如果不是主进程，直接返回
            return;
        }
        // WeChat registration runs on its own thread, while the database setup below continues on
        // the calling thread without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                regToWx();
            }
        }
        ).start();
        //初始化数据库
        YaoDataBaseRepository.getInstance()
                .setIDatabase(new InternalDataBase())
                .init(this);
    }

    private static void initDialog(Application application) {
        //@1 初始化Dialog样式库
        DialogSettings.init();
        //@2 设置是否启用Debug模式（默认关闭）
        DialogSettings.DEBUGMODE = L.isDebug;
        //@3 设置弹窗呼出时是否自动开启输入法/软键盘
        DialogSettings.autoShowInputKeyboard = true;
        //@4 设置对话框样式
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        //@5 设置对话框主题
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
    }

    //将应用的appId注册到微信
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //注册小程序
        WechatOperationUtil.initMiniProgram(api, getApplicationContext());
        //动态监听微信启动广播进行registerApp
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private final int MAX_BACKSTAGE_TIME = 30;
    private int currentTime = 0;

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    /**
     * 设置RxJava的统一异常
     */
    private void setRxJavaErrorHandler() {
        //全局捕获rxJava异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 这里打印的是对应的异常
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });
        //全局捕获rxJava异常 适用于RxJava 2.0
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 这里打印的是对应的异常
                L.e("setRxJavaErrorHandler=" + throwable.getMessage());
            }
        });
    }

    /**
     * Finds the running process with this pid. If none matches, the name stays "" and the result
     * is false.
     */
    private boolean isMain() {
        int pid = android.os.Process.myPid();
        String mainProcessName = "";
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                mainProcessName = appProcess.processName;
                break;
            }
        }
        if (mainProcessName.equals(getPackageName()))
            return true;
        return false;
    }

    /**
     * Returns null when there is no ActivityManager, no process list, or no entry matching the
     * pid.
     */
    public String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取当前进程名
     */
    private String getProcessName(Context context) {
        // Same lookup for the current pid, used by onCreate. A null context gives null.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
