/*
 * Runs the form for creating an authentication application and submitting it through the
 * presenter. On start-up it parses the bundled area JSON into three parallel lists for the
 * province–city–county picker, binds the views and wires eight photo grids, each tagged 0–7. The
 * chosen application type drives which sections are visible and which checks apply at submit. A
 * grid tap stores its tag in mCurrentClick, and the picked image flows through onActivityResult,
 * Luban compression and presenter.upLoadImage before upLoadImageSuccess adds it to that grid's
 * list. A successful submit sends the local broadcast "update_auth" and opens MyAuthActivity.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.ProvinceBean;
import com.example.yao12345.mvp.presenter.contact.AuthCreateContact;
import com.example.yao12345.mvp.presenter.presenter.AuthCreatePresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建认证
 */
public class AuthCreateActivity extends BaseActivity<AuthCreateContact.presenter> implements AuthCreateContact.view
        , View.OnClickListener, GridPhotoAdapter.ChooseCallBack {

    /**
     * Request code for the image picker. The upload-record result comes back under
     * UploadImagesActivity.REQUEST_CODE instead.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;
    /**
     * Built together with the activity object, so every permission request made in selectImage
     * goes through this one instance.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Step indicators; findView marks only step 1 and its tip as selected, and nothing else in
     * this class changes them.
     */
    private TextView tv_step1, tv_step1_tips, tv_step2, tv_step2_tips, tv_step3, tv_step3_tips;
    private NestLinearLayout ll_merchant_auth_tips;
    private TextView tv_merchant_auth_tips;
    private LinearLayout ll_apply_type;
    private TextView tv_apply_type;
    private LinearLayout ll_person_bill_type, ll_other_bill_type;
    private TextView tv_person_bill_type, tv_other_bill_type;
    private NestLinearLayout ll_person_salesman_mobile;
    private LinearLayout ll_other_salesman_mobile;
    private EditText et_person_salesman_mobile, et_other_salesman_mobile;//联系方式/联系电话(业务员电话)
    private LinearLayout ll_buyer_mobile;
    private EditText et_buyer_mobile;//联系方式/联系电话
    private NestLinearLayout ll_person_contact;
    private EditText et_name, et_address;//姓名/详细地址
    private LinearLayout ll_area;
    private TextView tv_area;//所在区域
    private EditText et_mobile;//联系方式
    private NestLinearLayout ll_qualification;
    private LinearLayout ll_business_license;
    private TextView tv_business_license_title;
    private NoScrollGridView gv_business_license;
    private LinearLayout ll_food_limit;
    private NoScrollGridView gv_food_limit;
    private LinearLayout ll_yao_limit;
    private NoScrollGridView gv_yao_limit;
    private LinearLayout ll_medical_establishment;
    private NoScrollGridView gv_medical_establishment;
    private LinearLayout ll_cai_gou;
    private NoScrollGridView gv_cai_gou;
    private LinearLayout ll_cai_gou_identify;
    private NoScrollGridView gv_cai_gou_identify;
    private LinearLayout ll_kai_piao;
    private NoScrollGridView gv_kai_piao;
    private LinearLayout ll_other;
    private NoScrollGridView gv_other;
    private TextView tv_upload;

    /**
     * Starts the activity only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent starter = new Intent(context, AuthCreateActivity.class);
            context.startActivity(starter);
        }
    }

    /**
     * -1 means nothing chosen; 0 drugstore, 1 individual person, 2 clinic, 3 self-employed
     * business. The same value is used as the child index to highlight in the type dialog's
     * ll_content, so the option order there must follow these numbers.
     */
    private int mCurApplyType = -1;//当前申请类型
    /**
     * -1 until a choice is made; chooseDialogBillType sets 1 for an ordinary invoice and 2 for a
     * VAT special invoice.
     */
    private int mCurBillType = -1;//当前发票类型

    @Override
    public void unLogin() {
        // Opens the login screen and leaves this activity on the back stack.
        LoginActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        // Empties all three picker lists and resets the loaded flag before the base class tears
        // down.
        mOptions1Items.clear();
        mOptions2Items.clear();
        mOptions3Items.clear();
        mHasLoaded = false;
        super.onDestroy();
    }

    @Override
    public AuthCreateContact.presenter initPresenter() {
        // The presenter gets this activity as its view, so createAuthSuccess, upLoadImageSuccess
        // and unLogin are called back here.
        return new AuthCreatePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_auth_create;
    }

    @Override
    protected String getTitleText() {
        return "填写信息";
    }

    /**
     * Nothing is fetched here; all form data comes from the bundled asset read in initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen supplies no broadcast receiver and no matching filter.
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void initView() {
        // Order matters: findView must bind the views before initGridViewAdapter attaches adapters
        // to the grids. updateType(-1) then hides every type-dependent section and clears the type
        // label, so the form opens with only the type row showing.
        initData();
        findView();
        initGridViewAdapter();
        updateType(mCurApplyType);
    }

    private void initData() {
        // Reads area.json from assets. A TypeToken is needed because a plain List class cannot
        // carry the ProvinceBean element type through Java's type erasure.
        String areaJson = AssetsUtils.getOriginalFundData(mContext, "area.json");
        List<ProvinceBean> provinceBeans = JsonUtil.fromJson(areaJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());

        initAreaData(provinceBeans);
    }

    /**
     * Builds three parallel lists with matching indices. Province i is mOptions1Items.get(i), its
     * cities are mOptions2Items.get(i), and city j's areas are mOptions3Items.get(i).get(j). For
     * example, province 2 with cities A and B produces mOptions2Items[2] = [A, B] and
     * mOptions3Items[2] = [A's areas, B's areas].
     */
    private void initAreaData(List<ProvinceBean> options1Items) {//设置地址数据
        mOptions1Items = options1Items;
        for (ProvinceBean bean : options1Items) {
            List<ProvinceBean.CityBean> city = bean.getData();
            List<List<ProvinceBean.CityBean.AreaBean>> area = new ArrayList<>();

            for (ProvinceBean.CityBean cityBean : city) {
                area.add(cityBean.getList());
            }
            mOptions2Items.add(city);
            mOptions3Items.add(area);
        }
        // Set only after all three levels are filled; showPickerView refuses to open until then.
        mHasLoaded = true;
    }

    private void findView() {
        tv_step1 = findViewById(R.id.tv_step1);
        tv_step1_tips = findViewById(R.id.tv_step1_tips);
        tv_step2 = findViewById(R.id.tv_step2);
        tv_step2_tips = findViewById(R.id.tv_step2_tips);
        tv_step3 = findViewById(R.id.tv_step3);
        tv_step3_tips = findViewById(R.id.tv_step3_tips);
        ll_merchant_auth_tips = findViewById(R.id.ll_merchant_auth_tips);
        tv_merchant_auth_tips = findViewById(R.id.tv_merchant_auth_tips);

        ll_apply_type = findViewById(R.id.ll_apply_type);
        tv_apply_type = findViewById(R.id.tv_apply_type);

        ll_person_bill_type = findViewById(R.id.ll_person_bill_type);
        tv_person_bill_type = findViewById(R.id.tv_person_bill_type);

        ll_other_bill_type = findViewById(R.id.ll_other_bill_type);
        tv_other_bill_type = findViewById(R.id.tv_other_bill_type);

        ll_buyer_mobile = findViewById(R.id.ll_buyer_mobile);
        et_buyer_mobile = findViewById(R.id.et_buyer_mobile);

        ll_other_salesman_mobile = findViewById(R.id.ll_other_salesman_mobile);
        et_other_salesman_mobile = findViewById(R.id.et_other_salesman_mobile);

        ll_person_contact = findViewById(R.id.ll_person_contact);
        et_name = findViewById(R.id.et_name);
        ll_area = findViewById(R.id.ll_area);
        tv_area = findViewById(R.id.tv_area);
        et_address = findViewById(R.id.et_address);
        et_mobile = findViewById(R.id.et_mobile);

        ll_person_salesman_mobile = findViewById(R.id.ll_person_salesman_mobile);
        et_person_salesman_mobile = findViewById(R.id.et_person_salesman_mobile);

        ll_qualification = findViewById(R.id.ll_qualification);
        ll_business_license = findViewById(R.id.ll_business_license);
        tv_business_license_title = findViewById(R.id.tv_business_license_title);
        gv_business_license = findViewById(R.id.gv_business_license);
        ll_food_limit = findViewById(R.id.ll_food_limit);
        gv_food_limit = findViewById(R.id.gv_food_limit);
        ll_yao_limit = findViewById(R.id.ll_yao_limit);
        gv_yao_limit = findViewById(R.id.gv_yao_limit);
        ll_medical_establishment = findViewById(R.id.ll_medical_establishment);
        gv_medical_establishment = findViewById(R.id.gv_medical_establishment);
        ll_cai_gou = findViewById(R.id.ll_cai_gou);
        gv_cai_gou = findViewById(R.id.gv_cai_gou);
        ll_cai_gou_identify = findViewById(R.id.ll_cai_gou_identify);
        gv_cai_gou_identify = findViewById(R.id.gv_cai_gou_identify);
        ll_kai_piao = findViewById(R.id.ll_kai_piao);
        gv_kai_piao = findViewById(R.id.gv_kai_piao);
        ll_other = findViewById(R.id.ll_other);
        gv_other = findViewById(R.id.gv_other);
        tv_upload = findViewById(R.id.tv_upload);


        //设置默认认证步骤
        tv_step1.setSelected(true);
        tv_step1_tips.setSelected(true);

        // Only these five views get listeners, and onClick switches on exactly their ids.
        ll_apply_type.setOnClickListener(this);
        ll_person_bill_type.setOnClickListener(this);
        ll_other_bill_type.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
    }

    /**
     * Each adapter carries a tag from 0 to 7 that comes back in choose, delete and reset.
     * addPicUrl and delete map that tag back to the matching list and adapter.
     */
    private GridPhotoAdapter mBusinessLicenseAdapter, mFoodLimitAdapter, mYaoAdapter, mMedicalEstablishmentAdapter
            , mCaiGouAdapter, mCaiGouIdentifyAdapter, mKaiPiaoAdapter, mOtherAdapter;
    /**
     * Image paths per grid, one list per adapter and in the same tag order. Each list is handed to
     * its adapter once in initGridViewAdapter, and every later add or remove is followed by
     * notifyDataSetChanged on that adapter.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();
    private List<String> mUpPathFoodLimit = new ArrayList<>();
    private List<String> mUpPathYao = new ArrayList<>();
    private List<String> mUpPathMedicalEstablish = new ArrayList<>();
    private List<String> mUpPathCaiGou = new ArrayList<>();
    private List<String> mUpPathCaiGouIdentify = new ArrayList<>();
    private List<String> mUpPathKaiPiao = new ArrayList<>();
    private List<String> mUpPathOther = new ArrayList<>();

    /**
     * All eight grids are configured the same way: a shared layout inflater, no placeholder
     * resource, this activity as callback, and the list bound through update. They differ only in
     * tag and image limit: tags 0–6 allow one image each and tag 7 allows six.
     */
    private void initGridViewAdapter() {
        mBusinessLicenseAdapter = new GridPhotoAdapter(this);
        mBusinessLicenseAdapter.setLayoutInflater(getLayoutInflater());
        mBusinessLicenseAdapter.setMaxImageSize(1);
        mBusinessLicenseAdapter.setNoImgResource(0);
        mBusinessLicenseAdapter.setTag(0);
        mBusinessLicenseAdapter.setCallBack(this);
        mBusinessLicenseAdapter.update(mUpPathBusinessLicenses);
        gv_business_license.setAdapter(mBusinessLicenseAdapter);

        mFoodLimitAdapter = new GridPhotoAdapter(this);
        mFoodLimitAdapter.setLayoutInflater(getLayoutInflater());
        mFoodLimitAdapter.setMaxImageSize(1);
        mFoodLimitAdapter.setNoImgResource(0);
        mFoodLimitAdapter.setTag(1);
        mFoodLimitAdapter.setCallBack(this);
        mFoodLimitAdapter.update(mUpPathFoodLimit);
        gv_food_limit.setAdapter(mFoodLimitAdapter);

        mYaoAdapter = new GridPhotoAdapter(this);
        mYaoAdapter.setLayoutInflater(getLayoutInflater());
        mYaoAdapter.setMaxImageSize(1);
        mYaoAdapter.setNoImgResource(0);
        mYaoAdapter.setTag(2);
        mYaoAdapter.setCallBack(this);
        mYaoAdapter.update(mUpPathYao);
        gv_yao_limit.setAdapter(mYaoAdapter);

        mMedicalEstablishmentAdapter = new GridPhotoAdapter(this);
        mMedicalEstablishmentAdapter.setLayoutInflater(getLayoutInflater());
        mMedicalEstablishmentAdapter.setMaxImageSize(1);
        mMedicalEstablishmentAdapter.setNoImgResource(0);
        mMedicalEstablishmentAdapter.setTag(3);
        mMedicalEstablishmentAdapter.setCallBack(this);
        mMedicalEstablishmentAdapter.update(mUpPathMedicalEstablish);
        gv_medical_establishment.setAdapter(mMedicalEstablishmentAdapter);

        mCaiGouAdapter = new GridPhotoAdapter(this);
        mCaiGouAdapter.setLayoutInflater(getLayoutInflater());
        mCaiGouAdapter.setMaxImageSize(1);
        mCaiGouAdapter.setNoImgResource(0);
        mCaiGouAdapter.setTag(4);
        mCaiGouAdapter.setCallBack(this);
        mCaiGouAdapter.update(mUpPathCaiGou);
        gv_cai_gou.setAdapter(mCaiGouAdapter);

        mCaiGouIdentifyAdapter = new GridPhotoAdapter(this);
        mCaiGouIdentifyAdapter.setLayoutInflater(getLayoutInflater());
        mCaiGouIdentifyAdapter.setMaxImageSize(1);
        mCaiGouIdentifyAdapter.setNoImgResource(0);
        mCaiGouIdentifyAdapter.setTag(5);
        mCaiGouIdentifyAdapter.setCallBack(this);
        mCaiGouIdentifyAdapter.update(mUpPathCaiGouIdentify);
        gv_cai_gou_identify.setAdapter(mCaiGouIdentifyAdapter);

        mKaiPiaoAdapter = new GridPhotoAdapter(this);
        mKaiPiaoAdapter.setLayoutInflater(getLayoutInflater());
        mKaiPiaoAdapter.setMaxImageSize(1);
        mKaiPiaoAdapter.setNoImgResource(0);
        mKaiPiaoAdapter.setTag(6);
        mKaiPiaoAdapter.setCallBack(this);
        mKaiPiaoAdapter.update(mUpPathKaiPiao);
        gv_kai_piao.setAdapter(mKaiPiaoAdapter);

        // The only grid with a limit above one image; its six paths are later joined by
        // AssistUtils.listToString into one argument of createAuth.
        mOtherAdapter = new GridPhotoAdapter(this);
        mOtherAdapter.setLayoutInflater(getLayoutInflater());
        mOtherAdapter.setNoImgResource(0);
        mOtherAdapter.setMaxImageSize(6);
        mOtherAdapter.setTag(7);
        mOtherAdapter.setCallBack(this);
        mOtherAdapter.update(mUpPathOther);
        gv_other.setAdapter(mOtherAdapter);
    }

    /**
     * Called from the type dialog: it records the type, moves the highlight to the tapped option,
     * rebuilds the visible sections, and closes the dialog.
     */
    private void chooseDialogApplyType(CustomDialog dialog, LinearLayout ll_content, int curApplyType) {
        mCurApplyType = curApplyType;
        chooseDialogTextView(ll_content, mCurApplyType);

        updateType(mCurApplyType);

        dialog.doDismiss();
    }

    /**
     * Selects the child at curPosition and deselects all the others. With 4 children and
     * curPosition 2, only the third child ends up selected. A value of -1 leaves every child as it
     * was. Every child is cast to TextView, so the dialog's ll_content may hold only TextViews.
     */
    private void chooseDialogTextView(LinearLayout ll_content, int curPosition) {
        if (curPosition != -1) {
            int childCount = ll_content.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView tv_child = (TextView) ll_content.getChildAt(i);
                if (i == curPosition) {
                    tv_child.setSelected(true);
                } else {
                    tv_child.setSelected(false);
                }
            }
        }
    }

    /**
     * Hides all ten type-dependent sections first and then shows the ones for the chosen type.
     * Switching from drugstore to clinic therefore hides ll_yao_limit and shows
     * ll_medical_establishment. The business license title says optional for types 0 and 2 and
     * required for type 3, which matches the submit check that demands a license only for type 3.
     */
    private void updateType(int curApplyType) {
        ll_person_bill_type.setVisibility(View.GONE);
        ll_other_bill_type.setVisibility(View.GONE);
        ll_buyer_mobile.setVisibility(View.GONE);
        ll_other_salesman_mobile.setVisibility(View.GONE);
        ll_person_contact.setVisibility(View.GONE);
        ll_person_salesman_mobile.setVisibility(View.GONE);
        ll_qualification.setVisibility(View.GONE);
        ll_food_limit.setVisibility(View.GONE);
        ll_yao_limit.setVisibility(View.GONE);
        ll_medical_establishment.setVisibility(View.GONE);

        switch (curApplyType) {
            case -1://未选择
                tv_apply_type.setText("");
                break;

            case 0://药店
                tv_apply_type.setText("药店");
                tv_business_license_title.setText("营业执照许可证（选填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_yao_limit.setVisibility(View.VISIBLE);
                break;

            // For a person, the invoice row stays hidden and its label is forced to "no invoice
            // needed". onClick submits that label text as the bill type for type 1.
            case 1://个人
                tv_apply_type.setText("个人");
                tv_person_bill_type.setText("不需要发票");
                ll_person_bill_type.setVisibility(View.GONE);
                ll_person_contact.setVisibility(View.VISIBLE);
                ll_person_salesman_mobile.setVisibility(View.VISIBLE);
                break;

            case 2://诊所
                tv_apply_type.setText("诊所");
                tv_business_license_title.setText("营业执照许可证（选填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_medical_establishment.setVisibility(View.VISIBLE);
                break;

            case 3://个体户
                tv_apply_type.setText("个体户");
                tv_business_license_title.setText("营业执照许可证（必填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_food_limit.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the label into both bill-type TextViews, so whichever row is visible shows the
     * choice. For types other than 1, onClick submits the text of tv_other_bill_type. Values other
     * than 1 or 2 change no label.
     */
    private void chooseDialogBillType(CustomDialog dialog, LinearLayout ll_content, int curBillType) {
        mCurBillType = curBillType;

        switch (mCurBillType) {
            case 1:
                tv_person_bill_type.setText("普通发票");
                tv_other_bill_type.setText("普通发票");
                break;

            case 2:
                tv_person_bill_type.setText("增值税专用发票");
                tv_other_bill_type.setText("增值税专用发票");
                break;
        }

        chooseDialogTextView(ll_content, mCurBillType);

        dialog.doDismiss();
    }

    /**
     * Picker data filled by initAreaData; the selection listener indexes straight into these lists
     * with the picker's positions.
     */
    private List<ProvinceBean> mOptions1Items = new ArrayList<>();
    private List<List<ProvinceBean.CityBean>> mOptions2Items = new ArrayList<>();
    private List<List<List<ProvinceBean.CityBean.AreaBean>>> mOptions3Items = new ArrayList<>();
    /**
     * Shows a "loading" toast and returns if the area data is not ready yet. Otherwise it opens
     * the three-level picker scrolled to the previous selection from getDefaultCity, with a dialog
     * style only when showDialog is true.
     */
    private void showPickerView(boolean showDialog) {
        if (!mHasLoaded) {
            ToastUtil.showShort("数据加载中...");
            return;
        }


        int[] provinceCityCountyIndex = getDefaultCity();

        // The three positions index the parallel lists built in initAreaData. Each selection
        // overwrites the six name and code fields and refreshes tv_area, which the person-type
        // check reads at submit.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AuthCreateActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvinceName = mOptions1Items.get(options1).getProvince();
                mProvinceId = mOptions1Items.get(options1).getProvincecode();

                mCityName = mOptions2Items.get(options1).get(option2).getCity();
                mCityId = mOptions2Items.get(options1).get(option2).getCitycode();

                mCountyName = mOptions3Items.get(options1).get(option2).get(options3).getName();
                mCountyId = mOptions3Items.get(options1).get(option2).get(options3).getCode();

                tv_area.setText(getArea());
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isDialog(showDialog)
                .setSelectOptions(provinceCityCountyIndex[0], provinceCityCountyIndex[1], provinceCityCountyIndex[2])
                .build();
        // The same three lists are handed to the picker, so its positions line up with the lookups
        // in the listener above.
        pvOptions.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        pvOptions.show();
    }

    /**
     * Names start as empty strings so that getDefaultCity's equals calls and getArea never see
     * null. The codes stay null until the first selection.
     */
    private String mProvinceName = "", mCityName = "", mCountyName = "";
    private String mProvinceId, mCityId, mCountyId;

    /**
     * Joins the three names with single spaces, for example "P C D" for province P, city C and
     * county D.
     */
    private String getArea() {
        return mProvinceName + " " + mCityName + " " + mCountyName;
    }

    /**
     * Walks the lists and matches by name, level by level, returning at the deepest level that
     * matched. Levels that did not match keep 0. A matched province at index 3 with no matching
     * city returns {3, 0, 0}; with no earlier match at all the result is {0, 0, 0}.
     */
    private int[] getDefaultCity() {
        int[] result = {0, 0, 0};

        List<ProvinceBean.CityBean> cityList;//该省的城市列表（第二级）
        List<ProvinceBean.CityBean.AreaBean> areaList;//该城市的所有地区列表
        ProvinceBean provincePOJO;
        ProvinceBean.CityBean cityPOJO;
        ProvinceBean.CityBean.AreaBean areaPOJO;


        for (int i = 0; i < mOptions1Items.size(); i++) {//遍历省份
            provincePOJO = mOptions1Items.get(i);
            if (mProvinceName.equals(provincePOJO.getProvince())) {
                result[0] = i;

                cityList = provincePOJO.getData();
                for (int j = 0; j < cityList.size(); j++) {//遍历该省份的所有城市
                    cityPOJO = cityList.get(j);
                    if (mCityName.equals(cityPOJO.getCity())) {
                        result[1] = j;

                        areaList = cityPOJO.getList();
                        for (int k = 0; k < areaList.size(); k++) {//遍历该城市的所有地区，数量可能为0
                            areaPOJO = areaList.get(k);
                            if (mCountyName.equals(areaPOJO.getName())) {

                                result[2] = k;
                                return result;
                            }
                        }
                        // The county was not found, or the city has no areas, so the city match is
                        // returned with county index 0.
                        return result;
                    }
                }
                return result;
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Apply type, both bill-type rows, area and the submit button are the only views given
        // this listener.
        switch (v.getId()) {
            case R.id.ll_apply_type:
                showApplyTypeDialog();
                break;

            case R.id.ll_person_bill_type:
            case R.id.ll_other_bill_type:
                showFaPiaoTypeDialog();
                break;

            case R.id.ll_area:
                showPickerView(false);
                break;

            case R.id.tv_upload:
                // All values are read and trimmed up front; the checks below then run in a fixed
                // order, and the first failure shows a toast and stops.
                String applyType = tv_apply_type.getText().toString().trim();
                String personBillType = tv_person_bill_type.getText().toString().trim();
                String otherBillType = tv_other_bill_type.getText().toString().trim();
                String buyerMobile = et_buyer_mobile.getText().toString().trim();
                String otherSalesmanMobile = et_other_salesman_mobile.getText().toString().trim();

                String name = et_name.getText().toString().trim();
                String area = tv_area.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                String mobile = et_mobile.getText().toString().trim();

                String personSalesmanMobile = et_person_salesman_mobile.getText().toString().trim();

                // The type is checked through its label, which updateType clears to empty while no
                // type has been chosen.
                if (ObjectUtils.isEmpty(applyType)) {
                    ToastUtil.showShort("请选择申请类型");
                    return;
                }

                // Every type except person must have a bill type and a buyer phone.
                if (mCurApplyType != 1 && ObjectUtils.isEmpty(otherBillType)) {
                    ToastUtil.showShort("请选择发票类型");
                    return;
                }

                if (mCurApplyType != 1 && ObjectUtils.isEmpty(buyerMobile)) {
                    ToastUtil.showShort("请输入采购人联系电话");
                    return;
                }

                //个人-电话
                //非个人-采购人电话
                buyerMobile = mCurApplyType != 1 ? buyerMobile : mobile;
                // Remaps values by type. For a person, the buyer phone becomes the contact phone,
                // the salesman phone comes from the person field, and the bill type is the "no
                // invoice needed" label. For the other types, all three come from the "other"
                // fields.
                personSalesmanMobile = mCurApplyType != 1 ? otherSalesmanMobile : personSalesmanMobile;
                personBillType = mCurApplyType != 1 ? otherBillType : personBillType;

                // Only a person must supply a name, an area, an address and a phone, checked in
                // that order.
                if (mCurApplyType == 1) {
                    if (ObjectUtils.isEmpty(name)) {
                        ToastUtil.showShort("请输入姓名");
                        return;
                    }

                    if (ObjectUtils.isEmpty(area)) {
                        ToastUtil.showShort("请选择所在区域");
                        return;
                    }

                    if (ObjectUtils.isEmpty(address)) {
                        ToastUtil.showShort("请输入详细地址");
                        return;
                    }

                    if (ObjectUtils.isEmpty(mobile)) {
                        ToastUtil.showShort("请输入联系方式");
                        return;
                    }
                }

                // Document checks by type: type 3 needs a business license and then a food permit,
                // type 0 a drug permit, and type 2 a medical institution permit. For type 3, a
                // missing license is reported before a missing food permit.
                if (mCurApplyType == 3 && mUpPathBusinessLicenses.size() == 0) {
                    ToastUtil.showShort("请上传营业执照");
                    return;
                }

                if (mCurApplyType == 0 && mUpPathYao.size() == 0) {
                    ToastUtil.showShort("请上传药品经营许可证");
                    return;
                }

                if (mCurApplyType == 2 && mUpPathMedicalEstablish.size() == 0) {
                    ToastUtil.showShort("请上传医疗机构执业许可证");
                    return;
                }

                if (mCurApplyType == 3 && mUpPathFoodLimit.size() == 0) {
                    ToastUtil.showShort("请上传食品经营许可证");
                    return;
                }

                // Only one qualification list is sent, chosen by type; a person sends an empty
                // string.
                String userQualificationPath = "";
                if (mCurApplyType == 0) {//药品经营许可证
                    userQualificationPath = AssistUtils.listToString(mUpPathYao);
                } else if (mCurApplyType == 2) {//医疗机构执业许可证
                    userQualificationPath = AssistUtils.listToString(mUpPathMedicalEstablish);
                } else if (mCurApplyType == 3) {//食品经营许可证
                    userQualificationPath = AssistUtils.listToString(mUpPathFoodLimit);
                }

                // Every non-person type also needs images in mUpPathCaiGou and
                // mUpPathCaiGouIdentify.
                if (mCurApplyType != 1 && mUpPathCaiGou.size() == 0) {
                    ToastUtil.showShort("请上传采购人委托书");
                    return;
                }

                if (mCurApplyType != 1 && mUpPathCaiGouIdentify.size() == 0) {
                    ToastUtil.showShort("请上传采购人身份证复印件");
                    return;
                }

                // Name, the three area names and the address are passed for every type, not only
                // for a person.
                presenter.createAuth(applyType, personBillType, buyerMobile, personSalesmanMobile
                        , AssistUtils.listToString(mUpPathBusinessLicenses), userQualificationPath
                        , AssistUtils.listToString(mUpPathCaiGou), AssistUtils.listToString(mUpPathCaiGouIdentify)
                        , AssistUtils.listToString(mUpPathKaiPiao), AssistUtils.listToString(mUpPathOther)
                        , name, mProvinceName, mCityName, mCountyName, address);
                break;
        }
    }

    /**
     * Opens a bottom-aligned, full-screen, cancelable dialog with the current type highlighted.
     * Each option passes its fixed type number to chooseDialogApplyType. Any exception while
     * building or showing the dialog is printed, and no dialog appears.
     */
    private void showApplyTypeDialog() {
        try {
            CustomDialog.build(this
                    , R.layout.dialog_auth_apply_type
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            LinearLayout ll_content = v.findViewById(R.id.ll_content);
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_drugstore = v.findViewById(R.id.tv_drugstore);
                            TextView tv_person = v.findViewById(R.id.tv_person);
                            TextView tv_clinic = v.findViewById(R.id.tv_clinic);
                            TextView tv_individual_household = v.findViewById(R.id.tv_individual_household);

                            chooseDialogTextView(ll_content, mCurApplyType);

                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            tv_drugstore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//药店
                                    chooseDialogApplyType(dialog, ll_content, 0);
                                }
                            });

                            tv_person.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//个人
                                    chooseDialogApplyType(dialog, ll_content, 1);
                                }
                            });

                            tv_clinic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//诊所
                                    chooseDialogApplyType(dialog, ll_content, 2);
                                }
                            });

                            tv_individual_household.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//个体户
                                    chooseDialogApplyType(dialog, ll_content, 3);
                                }
                            });
                        }
                    })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the type dialog but offers two options, passing 1 or 2 to chooseDialogBillType.
     * It opens from both the person and the non-person bill row.
     */
    private void showFaPiaoTypeDialog() {
        try {
            CustomDialog.build(this
                    , R.layout.dialog_auth_bill_type
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            LinearLayout ll_content = v.findViewById(R.id.ll_content);
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_common = v.findViewById(R.id.tv_common);
                            TextView tv_special = v.findViewById(R.id.tv_special);

                            chooseDialogTextView(ll_content, mCurBillType);

                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            tv_common.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//普通发票
                                    chooseDialogBillType(dialog, ll_content, 1);
                                }
                            });

                            tv_special.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//增值税专用发票
                                    chooseDialogBillType(dialog, ll_content, 2);
                                }
                            });
                        }
                    })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag of the grid that last asked for an image. Camera, album and upload results arrive later
     * and all land in the grid named here, so a later choose or reset moves where the next image
     * goes.
     */
    private int mCurrentClick = 0;

    @Override
    public void choose(int position, int tag) {
        mCurrentClick = tag;

        //弹出选择弹框，拍照还是从相册中选取图片
        try {
            CustomDialog.build(this
                    , R.layout.dialog_upload_pic
                    , new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            LinearLayout ll_camera = v.findViewById(R.id.ll_camera);
                            LinearLayout ll_look_upload_record = v.findViewById(R.id.ll_look_upload_record);
                            LinearLayout ll_photo = v.findViewById(R.id.ll_photo);

                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });

                            ll_camera.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//拍照
                                    // Each option closes this dialog before opening the next
                                    // screen.
                                    dialog.doDismiss();

                                    selectImage(true);
                                }
                            });

                            ll_look_upload_record.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//查看上传记录
                                    dialog.doDismiss();

                                    // A pick from the upload record returns in onActivityResult
                                    // under UploadImagesActivity.REQUEST_CODE. It is added without
                                    // compression or upload.
                                    UploadImagesActivity.start(AuthCreateActivity.this);
                                }
                            });

                            ll_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//相册
                                    dialog.doDismiss();

                                    selectImage(false);
                                }
                            });
                        }
                    })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the camera and storage-write permissions together. RxPermissions' request emits one
     * boolean that is true only when all requested permissions are granted.
     */
    private void selectImage(boolean selectFromCamera) {
        rxPermissions.request(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(isGranted -> {
                    // With permission, Matisse opens for a single image with capture enabled;
                    // onlyCapture(true) goes straight to the camera, and false shows the album
                    // with a capture option. No picker opens if any permission is refused.
                    if (isGranted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(1)
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120.0F))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .capture(true)
                                .onlyCapture(selectFromCamera)
                                .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority()
                                        , FilePathUtil.getMatisseDirectory()))
                                .imageEngine(new Glide4Engine())
                                .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K))
                                .thumbnailScale(0.85f)
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_PHOTOGRAPH);
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }

    //向gridView加入单张路径
    private void addPicUrl(String url) {
        // Chooses the target list from mCurrentClick, not from a parameter. A tag outside 0–7 adds
        // nothing.
        switch (mCurrentClick) {
            case 0://营业执照
                mUpPathBusinessLicenses.add(url);
                mBusinessLicenseAdapter.notifyDataSetChanged();
                break;

            case 1://食品
                mUpPathFoodLimit.add(url);
                mFoodLimitAdapter.notifyDataSetChanged();
                break;

            case 2://药品
                mUpPathYao.add(url);
                mYaoAdapter.notifyDataSetChanged();
                break;

            case 3://医疗
                mUpPathMedicalEstablish.add(url);
                mMedicalEstablishmentAdapter.notifyDataSetChanged();
                break;

            case 4://采购
                mUpPathCaiGou.add(url);
                mCaiGouAdapter.notifyDataSetChanged();
                break;

            case 5://采购人身份证
                mUpPathCaiGouIdentify.add(url);
                mCaiGouIdentifyAdapter.notifyDataSetChanged();
                break;

            case 6://开票
                mUpPathKaiPiao.add(url);
                mKaiPiaoAdapter.notifyDataSetChanged();
                break;

            case 7://其他
                mUpPathOther.add(url);
                mOtherAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void delete(int position, int tag) {
        // Removes by index from the list matching the adapter's tag. An index outside the list
        // makes List.remove throw IndexOutOfBoundsException.
        switch (tag) {
            case 0://营业执照
                mUpPathBusinessLicenses.remove(position);
                mBusinessLicenseAdapter.notifyDataSetChanged();
                break;

            case 1://食品
                mUpPathFoodLimit.remove(position);
                mFoodLimitAdapter.notifyDataSetChanged();
                break;

            case 2://药品
                mUpPathYao.remove(position);
                mYaoAdapter.notifyDataSetChanged();
                break;

            case 3://医疗
                mUpPathMedicalEstablish.remove(position);
                mMedicalEstablishmentAdapter.notifyDataSetChanged();
                break;

            case 4://采购
                mUpPathCaiGou.remove(position);
                mCaiGouAdapter.notifyDataSetChanged();
                break;

            case 5://采购人身份证
                mUpPathCaiGouIdentify.remove(position);
                mCaiGouIdentifyAdapter.notifyDataSetChanged();
                break;

            case 6://开票
                mUpPathKaiPiao.remove(position);
                mKaiPiaoAdapter.notifyDataSetChanged();
                break;

            case 7://其他
                mUpPathOther.remove(position);
                mOtherAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void reset(int position, int tag) {
        // Records the tag but replaces nothing; the user is only told to delete the image first.
        mCurrentClick = tag;

        ToastUtil.showShort("请删除后再上传");
    }

    /**
     * Compresses the picked image before upload. Luban leaves files under 100 KB uncompressed, the
     * predicate keeps empty paths and GIFs out of compression, and output goes to the directory
     * from FilePathUtil.getImageCompressSavePath(). Success uploads the resulting file through the
     * presenter, and upLoadImageSuccess then adds the returned value to the grid in mCurrentClick.
     */
    private void luban(String filePath) {
        Luban.with(AuthCreateActivity.this)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading dialog stays up for the compression step only; onSuccess
                        // closes it before the upload starts.
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is uploaded: the loading dialog closes and the user is told.
                        dismissLoadingDialog();
                        ToastUtil.showShort("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    // maxSelectable(1) limits the picker to one image, so only the first path is
                    // compressed; an empty result does nothing.
                    List<String> select = Matisse.obtainPathResult(data);
                    if (select.size() > 0) {
                        luban(select.get(0));
                    }
                    break;

                case UploadImagesActivity.REQUEST_CODE://上传记录中选取的单张图
                    // The upload record returns the chosen image under the extra "value", which
                    // goes straight into the grid recorded in mCurrentClick.
                    String path = data.getStringExtra("value");
                    addPicUrl(path);
                    break;
            }
        }
    }

    /**
     * Guards showPickerView; becomes true at the end of initAreaData.
     */
    private boolean mHasLoaded = false;//是否完成三级联动地址
    /**
     * Handed to presenter.upLoadImage as the upload listener. The image is added through
     * upLoadImageSuccess, not through this callback's onSuccess.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        @Override
        public void onLoading(long count, long total) {
            super.onLoading(count, total);
            // onLoading reports progress off the main thread, so any view update for it must be
            // posted through runOnUiThread.
            AuthCreateActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }
    };

    @Override
    public void upLoadImageSuccess(String message) {
        // The presenter's success message is used as the image's path and appended to the grid
        // named by mCurrentClick.
        addPicUrl(message);
    }

    @Override
    public void createAuthSuccess(String message) {
        // After a successful submit, the user is told to wait for review.
        ToastUtil.showShort("创建成功，请等待审核");

        // A local "update_auth" broadcast lets other screens in this process that listen for it
        // refresh. MyAuthActivity then opens on top, and this activity is not finished here.
        Intent intent = new Intent("update_auth");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        MyAuthActivity.start(this);
    }
}
