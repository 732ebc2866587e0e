/*
 * Gives presenters one way to run a request and read its reply. unifiedGetDataRequest runs an
 * Observable on the io scheduler and delivers the ResponseModel on the main thread. The helpers
 * then test its code (isReturnOk, checkResponseLoginState), show errmsg, and turn the Gson data
 * element into a model, a list or text. requestParameter and formatBaseRequestParameter prepare
 * form fields and files for a request. The view is the state all of these share: detach() clears
 * it, and every path here that touches the view checks isViewAttached first, so a reply that
 * arrives after the screen is gone does not reach it.
 */
package com.welbetix.public_library.mvp.base;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Base of every presenter: keeps the view until detach(), sends requests and reads the reply
 * envelope.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    /**
     * Shared by all instances; every parse here only reads the element it is handed.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null after detach(). Check isViewAttached before using it, since replies can arrive after
     * the screen has closed.
     */
    protected V view;
    protected Context mContext;

    public BasePresenterImpl(V view) {
        this.view = view;
        // An activity passed as the view doubles as the context; for any other view mContext stays
        // null until setContext is called.
        if (view instanceof Context) {
            mContext = (Context) view;
        }
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void detach() {
        view = null;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    protected boolean isReturnOk(ResponseModel responseModel) {
        // A null reply counts as a failure, so callers need no separate null check.
        return responseModel != null && responseModel.getCode() == ResponseModel.CODE_OK;
    }

    protected void showErrorMsg(ResponseModel responseModel) {
        if (responseModel != null && responseModel.getErrmsg() != null) {
            ToastUtil.showShort(responseModel.getErrmsg());
        }
    }

    /**
     * Tells the view when the server says the user is not logged in.
     */
    protected void checkResponseLoginState(ResponseModel responseModel) {
        // Only the un-login code calls view.unLogin(), and only while a view is attached; every
        // other code is ignored here.
        if (responseModel != null && responseModel.getCode() == ResponseModel.CODE_UN_LOGIN && isViewAttached()) {
            view.unLogin();
        }
    }

    protected <T> T getModelData(ResponseModel responseModel, Class<T> cls) {
        // The reply must be non-null; null data gives a null model.
        return GSON.fromJson(responseModel.getData(), cls);
    }

    protected <T> List<T> getListData(ResponseModel responseModel, Class<T> cls) {
        List<T> list = new ArrayList<>();
        JsonElement data = responseModel.getData();
        // Null or non-array data gives an empty list rather than null, so callers can loop over it
        // directly.
        if (data != null && data.isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }

    /**
     * The whole data: a string as it is, anything else as JSON.
     */
    protected String getStringData(ResponseModel responseModel) {
        JsonElement data = responseModel.getData();
        if (data == null || data.isJsonNull()) {
            return "";
        }
        // A string comes back without quotes, and an object or array comes back as its JSON text.
        // For example, "abc" gives abc and {"n":1} gives {"n":1}.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    protected String getStringData(ResponseModel responseModel, String key) {
        JsonElement data = responseModel.getData();
        // Only an object can be looked up by key; non-object data, a missing key or a JSON null
        // all give "".
        if (data == null || !data.isJsonObject()) {
            return "";
        }
        JsonElement value = ((JsonObject) data).get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    protected boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * A multipart body of the params and files, reporting the bytes written through
     * callback.onLoading.
     */
    protected MultipartBody requestParameter(HashMap<String, String> params, HashMap<String, File> files,
                                             final RetrofitCallback<String> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values go out as empty fields.
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), entry.getValue());
            // The wrapper takes its type and length from fileBody and only adds byte counting in
            // writeTo.
            builder.addFormDataPart(entry.getKey(), entry.getValue().getName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return fileBody.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return fileBody.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // total is the file's length, passed as the second argument of every onLoading
                    // call.
                    final long total = contentLength();
                    // A new counting sink is made on each writeTo call, so if the body is written
                    // again the count starts from zero.
                    BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                        long written;

                        @Override
                        public void write(Buffer source, long byteCount) throws IOException {
                            super.write(source, byteCount);
                            written += byteCount;
                            if (callback != null) {
                                // Runs on the thread that writes the body. For example, a
                                // 20000-byte file that reaches the sink as 8192, 8192 and 3616
                                // bytes reports (8192, 20000), then (16384, 20000), then (20000,
                                // 20000).
                                callback.onLoading(written, total);
                            }
                        }
                    });
                    fileBody.writeTo(counting);
                    // Without this flush, bytes still held in counting would not reach sink, and
                    // the last progress call would be missed.
                    counting.flush();
                }
            });
        }
        return builder.build();
    }

    /**
     * Null values are sent as empty strings.
     */
    protected HashMap<String, String> formatBaseRequestParameter(HashMap<String, String> params) {
        HashMap<String, String> map = new HashMap<>();
        // Builds a new map and leaves the caller's map as it was.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return map;
    }

    /**
     * Sends the request off the main thread and hands the reply to the consumer on it. A failed
     * request closes the loading dialog and says so.
     */
    protected void unifiedGetDataRequest(Observable<ResponseModel> observable, Consumer<ResponseModel> consumer) {
        // subscribeOn runs the request on an io thread; observeOn delivers both the reply and any
        // error on the main thread, where toasts and view calls are allowed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After detach a failure shows nothing. Otherwise the loading dialog
                        // closes and a network-failure toast appears. On success, closing the
                        // dialog is left to the consumer.
                        if (isViewAttached()) {
                            view.dismissLoadingDialog();
                            ToastUtil.showShort("网络连接失败，请稍后重试");
                        }
                    }
                });
    }
}
