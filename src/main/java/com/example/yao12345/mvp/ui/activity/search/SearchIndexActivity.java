/*
 * Search entry screen. It keeps search history in a local database through
 * DBService<SearchRecordModel>, shows the newest history as tags, and shows hot keywords requested
 * through SearchIndexPresenter. A keyboard search, a history tag and a hot tag all go through
 * onQueryResult. That method opens SearchResultActivity, then inserts or re-timestamps the record
 * and refreshes the history. Hot keywords come back through getSearchHotListSuccess, which
 * rebuilds mHotData for its adapter.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchIndexContact;
import com.example.yao12345.mvp.presenter.presenter.SearchIndexPresenter;
import com.example.yao12345.mvp.ui.adapter.search.SearchHotTagAdapter;
import com.example.yao12345.mvp.ui.adapter.search.SearchRecordTagAdapter;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.ViewUtil;
import com.xuexiang.xormlite.YaoDataBaseRepository;
import com.xuexiang.xormlite.db.DBService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchIndexActivity extends BaseActivity<SearchIndexContact.presenter> implements SearchIndexContact.view {
    private NestLinearLayout ll_search;
    private EditText et_text_input;
    private TextView tv_cancel;
    private ImageView mIvDelete;
    private String mSearchText;
    private RecyclerView mRecyclerViewHistory;
    private RecyclerView mRecyclerViewHot;
    /**
     * Set in initEditTextContent. Every history read and write here uses records whose type column
     * is 1.
     */
    private DBService<SearchRecordModel> mDBService;
    /**
     * Holds the full type-1 history from the last refresh, not only the tags shown. The delete
     * button removes everything in this list.
     */
    private List<SearchRecordModel> mData = new ArrayList<>();
    private List<SearchHotModel> mHotData = new ArrayList<>();
    private SearchRecordTagAdapter mRecordAdapter;
    private SearchHotTagAdapter mHotAdapter;

    public static void start(Context mContext, String value) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(mContext, SearchIndexActivity.class);
            intent.putExtra("value",value);
            mContext.startActivity(intent);
        }
    }

    @Override
    public SearchIndexContact.presenter initPresenter() {
        return new SearchIndexPresenter(this);
    }

    @Override
    public void unLogin() {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_index;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Order matters here. findView must come first. initEditTextContent sets mDBService and
        // initHistoryRecord creates mRecordAdapter, and refreshHistoryRecord needs both.
        // initHotSearch creates mHotAdapter before any hot data can arrive.
        findView();
        initEditTextContent();
        initHistoryRecord();
        initHotSearch();
        refreshHistoryRecord();
        initListeners();

        getSearchHotData();
    }

    private void initListeners() {
        tv_cancel.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        // A keyboard search action searches the trimmed field text. Returning false leaves the
        // action to the editor's default handling.
        et_text_input.setOnEditorActionListener((v, actionId , event )->{
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onQueryResult(et_text_input.getText().toString().trim());
            }
            return false;
        });
    }

    private void findView() {
        ll_search = findViewById(R.id.ll_search);
        et_text_input = findViewById(R.id.et_text_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        mIvDelete = findViewById(R.id.mIvDelete);
        mRecyclerViewHistory = findViewById(R.id.mRecyclerViewHistory);
        mRecyclerViewHot = findViewById(R.id.mRecyclerViewHot);
        ll_search.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
        et_text_input.setBackgroundColor(getResources().getColor(R.color.backGround16Color));
    }

    private void initEditTextContent() {
        Intent intent = getIntent();
        if (intent!=null) {
            mSearchText = intent.getStringExtra("value");
        }
        // Assigned whether or not the intent carried a value, so history works even when the
        // screen opens empty.
        mDBService = YaoDataBaseRepository.getInstance().getDataBase(SearchRecordModel.class);
        // A preset value only fills the field, with the cursor at its end (for "abc", position 3).
        // It does not start a search.
        if (ObjectUtils.isNotEmpty(mSearchText)){
            et_text_input.setText(mSearchText);
            et_text_input.setSelection(mSearchText.length());
        }
    }

    private void initHistoryRecord() {
        mRecyclerViewHistory.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mRecordAdapter = new SearchRecordTagAdapter();
        mRecyclerViewHistory.setAdapter(mRecordAdapter);
        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchRecordModel searchRecordModel =
                        (SearchRecordModel)adapter.getItem(position);
                // A tap with no item at that position is ignored.
                if (searchRecordModel!=null) {
                    onQueryResult(searchRecordModel.getContent());
                }
            }
        });
    }

    private void initHotSearch() {
        mRecyclerViewHot.setLayoutManager(ViewUtil.getFlexboxLayoutManager(this));
        mHotAdapter = new SearchHotTagAdapter();
        mRecyclerViewHot.setAdapter(mHotAdapter);
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHotModel mSearchHotModel =
                        (SearchHotModel) adapter.getItem(position);
                if (mSearchHotModel!=null) {
                    onQueryResult(mSearchHotModel.getKeyword());
                }
            }
        });
    }

    private void refreshHistoryRecord() {
        try {
            // Loads the type-1 records sorted on the time column and replaces mData on every
            // refresh, so a later delete acts on the current set.
            mData = mDBService.queryAndOrderBy("type", 1,"time", false);
            List<SearchRecordModel> datas = new ArrayList<>();
            // At most the newest 6 show: 7 or more records show subList(0,6), indices 0 to 5,
            // as exactly 6 records show all 6. The sublist is a view backed by mData.
            if (mData.size() > 6) {
                datas = mData.subList(0,6);
            } else {
                datas = mData;
            }
            mRecordAdapter.refresh(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void onQueryResult(String key) {
        // A key that fails ObjectUtils.isNotEmpty shows the empty-keyword toast and stores
        // nothing.
        if (ObjectUtils.isNotEmpty(key)) {
            hideKeyboard();
            // Writing the key into the field keeps it in step when the search came from a tapped
            // tag.
            et_text_input.setText(key);
            // The results screen opens before the database write, so a failed write still lets the
            // search proceed.
            SearchResultActivity.start(this,key);
            try{
                // History is deduplicated by content. Searching "x" twice leaves one record whose
                // time is the latest search, which moves it toward the front instead of adding a
                // second row.
                SearchRecordModel existingRecord = mDBService.queryForColumnFirst("type", 1, "content", key);
                if (existingRecord == null) {
                    SearchRecordModel searchRecordModel = new SearchRecordModel();
                    searchRecordModel.setType(1).setContent(key).setTime(System.currentTimeMillis());
                    mDBService.insert(searchRecordModel);
                } else {
                    existingRecord.setTime(System.currentTimeMillis());
                    mDBService.updateData(existingRecord);
                }
                refreshHistoryRecord();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort("搜索关键词不能为空");
        }
    }

    private void getSearchHotData() {
        // The hot-list request passes the string "8". getSearchHotListSuccess handles the result.
        presenter.getSearchHotList("8");
    }

    @Override
    public void getSearchHistoryListSuccess(String string) {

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvDelete:
                try{
                    // Deletes every record loaded into mData, including ones beyond the six shown.
                    // The list is reloaded only when at least one row was removed.
                    if (mDBService.deleteDatas(mData) > 0) {
                        refreshHistoryRecord();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void getSearchHotListSuccess(String result) {
        if (ObjectUtils.isNotEmpty(result)) {
            // The result is parsed as a JSON array of strings, each wrapped as a SearchHotModel.
            // Clearing first makes a repeated result replace the tags rather than append to them.
            List<String> list = JsonUtil.fromJson(result,new TypeToken<List<String>>(){}.getType());
            mHotData.clear();
            for (String string : list) {
                SearchHotModel mSearchHotModel = new SearchHotModel();
                mSearchHotModel.setKeyword(string);
                mHotData.add(mSearchHotModel);
            }
            mHotAdapter.setNewData(mHotData);
        }
    }
}
