/*
 * Shows a list of image strings in a swipeable pager, one zoomable PhotoView per page, with an
 * "n/total" counter under it. Callers launch it through the static start methods, which pack the
 * list, start page and flags into the Intent, and initView reads them back and builds the pager.
 * In delete mode the title-bar right button removes the page held in thisPosition from the same
 * list object the adapter reads. The title-bar back button and the Back key both go through
 * setResult, which sends the edited list back with RESULT_OK only when delete mode is on and the
 * list size has changed since start.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.R;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 * 1.可显示删除按钮，通过onActivityResult返回更新后的图片list集合
 * 2.可隐藏图片下方的页码信息
 */
public class PreviewActivity extends BaseActivity {
    private static final String POSITION = "position";
    private static final String REQUEST_CODE = "request_code";
    private static final String IS_SHOW_DELETE = "is_show_delete";//是否显示删除按钮，默认false不显示，
    private static final String HIDE_COUNT = "hide_count";//是否隐藏图片下方的页码信息，默认false显示
    public static final String LIST = "list";
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPager mPager;
    private TextView tv_img_position;
    /**
     * Page the caller asked to open first; thisPosition is the page currently shown, and it is the
     * page a delete removes.
     */
    private int showPosition = 0;
    private int thisPosition = 0;
    /**
     * Read from the REQUEST_CODE extra, which none of the start methods here put, so it keeps the
     * default -1 for them.
     */
    private int requestCode = -1;
    private boolean isShowDelete = false;
    /**
     * List size when the page opened; setResult compares the current size against it to tell
     * whether anything was deleted.
     */
    private int listCount = 0;
    private boolean hideCount;//下方页码默认显示，true表示隐藏
    private List<String> list = new ArrayList<>();


    /**
     * 静态方法：只提供list，启动图片预览页,
     * 无返回值
     */
    public static void start(Context mContext, List<String> srcList, int position) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, PreviewActivity.class);
            // The cast throws ClassCastException if the list class is not Serializable; nothing is
            // started when FastClick.isFastClick() returns false.
            intent.putExtra(LIST, (Serializable) srcList);
            intent.putExtra(POSITION, position);
            mContext.startActivity(intent);
        }
    }

    /**
     * 静态方法：只提供list，启动图片预览页,
     * 无返回值
     *
     * @param mContext
     * @param srcList
     * @param position
     */
    public static void start(Context mContext, List<String> srcList, int position, boolean hideCount) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, PreviewActivity.class);
            intent.putExtra(LIST, (Serializable) srcList);
            intent.putExtra(POSITION, position);
            // Same as the three-argument start plus HIDE_COUNT; delete mode stays off, so
            // setResult never sends a list back.
            intent.putExtra(HIDE_COUNT, hideCount);
            mContext.startActivity(intent);
        }
    }

    /**
     * 静态方法：提供list，返回预览页的图片集合数据,可显示删除按钮，通过onActivityResult返回
     * 提供requestCode
     */
    public static void startActivityForResultCustom(Fragment fragment, List<String> srcList, int position, int requestCode, boolean isShowDelete) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
            intent.putExtra(LIST, (Serializable) srcList);
            intent.putExtra(POSITION, position);
            intent.putExtra(IS_SHOW_DELETE, isShowDelete);
            // The requestCode is given only to startActivityForResult and not put as an extra; the
            // edited list reaches this fragment's onActivityResult under LIST.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 静态方法：提供list，返回预览页的图片集合数据,可显示删除按钮，通过onActivityResult返回
     * 提供requestCode
     *
     * @param context
     * @param srcList
     * @param position
     * @param requestCode
     */
    public static void startActivityForResultCustom(Activity context, List<String> srcList, int position, int requestCode, boolean isShowDelete) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PreviewActivity.class);
            intent.putExtra(LIST, (Serializable) srcList);
            intent.putExtra(POSITION, position);
            intent.putExtra(IS_SHOW_DELETE, isShowDelete);
            // Same as the Fragment overload, but the result goes to the given activity's
            // onActivityResult.
            context.startActivityForResult(intent, requestCode);
        }
    }



    @Override
    protected int getContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        mPager = findViewById(R.id.preview_pager);
        tv_img_position = findViewById(R.id.tv_img_position);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);

        list = (List<String>) getIntent().getSerializableExtra(LIST);
        showPosition = getIntent().getIntExtra(POSITION, 0);
        requestCode = getIntent().getIntExtra(REQUEST_CODE, -1);
        isShowDelete = getIntent().getBooleanExtra(IS_SHOW_DELETE, false);
        hideCount = getIntent().getBooleanExtra(HIDE_COUNT, false);
        // Taken after the list is read, so a deletion later shows up as a size change.
        listCount = getListSize();

        if (isShowDelete) {
            fl_base_title_right.setVisibility(View.VISIBLE);
            img_base_title_right.setVisibility(View.VISIBLE);
            img_base_title_right.setImageResource(R.mipmap.ic_del);
            // The back arrow is sent to onClick only in delete mode, so that leaving returns the
            // edited list through setResult.
            fl_base_title_right.setOnClickListener(this);
            ll_base_title_left.setOnClickListener(this);
        } else {
            fl_base_title_right.setVisibility(View.GONE);
            img_base_title_right.setVisibility(View.GONE);
        }

        if (hideCount) {
            tv_img_position.setVisibility(View.GONE);
        } else {
            tv_img_position.setVisibility(View.VISIBLE);
        }


        //显示图片的集合
        float density = getResources().getDisplayMetrics().density;
        // 15dp converted to pixels for the gap between pages; at density 3.0 this is 45 px.
        int width = (int) (15 * density);

        mPager.setPageMargin(width);
        // Built with null and then given the activity's own list object through setData, so
        // removals made in deleteImg are what the adapter reads too.
        mViewPagerAdapter = new ViewPagerAdapter(mContext, null);
        mViewPagerAdapter.setData(list);
        mPager.setAdapter(mViewPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override   //当页面被滑动时会执行此回调，该方法一直在被回调
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override          //当页面被选中时，会执行此回调
            public void onPageSelected(int position) {
                setImgShowPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only an index inside the list is applied; otherwise the pager stays on its first page.
        if (showPosition < getListSize()) {
            mPager.setCurrentItem(showPosition);
        }
        // Called directly so that thisPosition and the counter are set without depending on the
        // page-change callback.
        setImgShowPosition(showPosition);
    }

    /**
     * 删除图片的方法
     */
    private void deleteImg() {
        // Skips the delete when the index is out of range, for example when the list is empty and
        // thisPosition is 0.
        if (thisPosition >= 0 && thisPosition < getListSize()) {//判断是否有效的
            // Removing the last image needs confirmation; on confirm the list is emptied and
            // setResult returns it, because size 0 differs from listCount.
            if (getListSize() <= 1) {
                new DialogBuilder(mContext).message("这是最后一张了，确定要删除？").cancelText("取消").sureText("确定")
                        .setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                list.clear();
                                setResult();
                            }
                        })
                        .build().show();
            } else {
                // Removes in place, refreshes the counter for the same index, then rebuilds pages;
                // with 3 images on page 0 the counter becomes 1/2 and the former second image now
                // shows at page 0.
                list.remove(thisPosition);
                setImgShowPosition(thisPosition);
                mViewPagerAdapter.setData(list);
            }
        }
    }

    //设置返回的数据，如果有数据更新，就返回intent
    private void setResult() {
        // Example: opened with 4 images and one deleted, size 3 differs from 4, so the list goes
        // back with RESULT_OK; with no deletion the activity just finishes and no data is
        // returned.
        if (isShowDelete && (getListSize() != listCount)) {//显示删除按钮，并且进行了删除，并且集合有变化 则回传数据
            intent.putExtra(LIST, (Serializable) list);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Reused as the result Intent; field initializers run at construction, so it exists before
     * setResult first uses it.
     */
    private Intent intent = new Intent();

    @Override
    protected void loadData() {

    }

    /**
     * 更新图片顺序
     */
    private void setImgShowPosition(int position) {
        this.thisPosition = position;
        // The counter is 1-based: page index 2 of 5 images shows 3/5.
        ViewSetTextUtils.setTextViewText(tv_img_position, (position + 1) + "/" + getListSize());
    }


    /**
     * Pager adapter that creates one PhotoView for each page from the image strings in data.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        List<String> data = new ArrayList<>();
        private Context mContext;

        public ViewPagerAdapter(Context mContext, List<String> data) {
            this.data = data;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // This calls the adapter's own getListSize, which counts data rather than the
            // activity's list; after setData the two are the same object.
            return getListSize();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager discard and recreate every page on
            // notifyDataSetChanged, so pages after a deleted image show their new images.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView iv = new PhotoView(mContext);
            iv.enableRotate();
            iv.enable();
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each string is handed to GlideImgManager as the source for this page's image.
            GlideImgManager.glideLoader(mContext, data.get(position), iv);
            container.addView(iv);
            return iv;
        }

        public void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        private int getListSize() {
            if (Arith.hasList(data)) {
                return data.size();
            }
            return 0;
        }
    }

    private int getListSize() {
        if (Arith.hasList(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "图片详情";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and routed through setResult, so deletions are returned the
            // same way as from the title-bar back button.
            setResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar buttons that initView registered in delete mode reach this method.
        if (v.getId() == R.id.fl_base_title_right) {
            deleteImg();
        } else if (v.getId() == R.id.ll_base_title_left) {
            setResult();
        }
    }
}
