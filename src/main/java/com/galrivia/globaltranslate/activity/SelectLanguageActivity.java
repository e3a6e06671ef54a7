/*
 * Lets the user pick a source language: the upper list shows recently used languages stored as
 * SourceRecentUse rows, the lower one every BeanArray entry. onCreate loads state in initData and
 * then builds the views in findView, which depends on that state. Choosing a row saves its
 * BeanArray index under the "select" preference key, puts it in the result intent and finishes.
 * Removing a recent row through the adapter callback deletes it from the database and from the
 * parallel mDatas and mIndexArray lists before both lists are resized.
 */
package com.galrivia.globaltranslate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.galrivia.globaltranslate.adapter.AllLanguageAdapter;
import com.galrivia.globaltranslate.adapter.SelectLanguageAdapter;
import com.galrivia.globaltranslate.data.Bean;
import com.galrivia.globaltranslate.data.BeanArray;
import com.galrivia.tablayoutview.R;
import com.galrivia.translate.gen.SourceRecentUseDao;
import com.galrivia.translatecnen.Entity.SourceRecentUse;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

//选择语言界面
public class SelectLanguageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, SelectLanguageAdapter.CallBack {
    /**
     * Recent source-language beans backing the upper list; static, so every instance shares it and
     * initData rebuilds it.
     */
    private static List<Bean> mDatas;
    private SelectLanguageAdapter mSelectLanguageAdapter;
    private ListView mSelectList;
    private ListView mAllList;
    private AllLanguageAdapter mAllLanguageAdapter;
    private Toolbar toolbar;
    /**
     * BeanArray position for each mDatas entry, kept at matching positions so click can map a row
     * back to its stored index.
     */
    private static List<Integer> mIndexArray;
    private SourceRecentUseDao mSourceRecentUseDao;
    private static List<Bean> allBean;
    /**
     * Previously chosen source index from preferences, 103 when absent, passed to
     * AllLanguageAdapter.
     */
    private static int mSelectIndex;
    private static int mSelectedLanguageLength;
    private SharedPreferencesHelper sharedPreferencesHelper;
    AppBarLayout mAppBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectlanguage);
        // Order matters: findView reads mDatas and mSelectIndex, which initData sets.
        initData();
        findView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void findView() {
        mSelectList = findViewById(R.id.list_view);
        mAllList = findViewById(R.id.list_view2);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mSelectLanguageAdapter = new SelectLanguageAdapter(this, mDatas, this);
        mSelectList.setAdapter(mSelectLanguageAdapter);
        mSelectList.setOnItemClickListener(this);
        mAllLanguageAdapter = new AllLanguageAdapter(this, BeanArray.getBeanArray(this), mSelectIndex);
        mAllList.setAdapter(mAllLanguageAdapter);
        mAllList.setOnItemClickListener(this);

        setListViewHeight(mSelectList);
        setListViewHeight(mAllList);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle(R.string.label_lang_picker_from);
        // Title text is set black explicitly, unlike the target picker.
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
    }

    private void initData() {
        mSourceRecentUseDao = MyApplication.getInstances().getDaoSession().getSourceRecentUseDao();
        mDatas = getDesLanguageFromDB();
        allBean = BeanArray.getBeanArray(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
        mSelectIndex = sharedPreferencesHelper.getInt("select", 103);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes without a result, so the caller sees RESULT_CANCELED and keeps
        // its current language.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 动态设置listView的高度
     */
    public void setListViewHeight(ListView listView) {
//        获取ListVie对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
//            当adapter为空的时候
            return;
        }
        // Total height is the sum of measured row heights plus (count - 1) dividers; e.g. 4 rows
        // of 50px and a 1px divider give 200 + 3 = 203, enough to show every row at once.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
//            listAdapter.getCount()返回数据项的数目
            View listViewItem = listAdapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, letting each row measure at its natural height.
            listViewItem.measure(0, 0);
            totalHeight = totalHeight + listViewItem.getMeasuredHeight();
            //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public SourceRecentUse getSourceRecentUse() {
        // Uses the last BeanArray position as both key and index, the same pairing used for other
        // inserts, so a later delete rebuilt from the index finds this row.
        return new SourceRecentUse(Long.valueOf(BeanArray.getBeanArray(this).size() - 1), BeanArray.getBeanArray(this).size() - 1);
    }

    public Bean getDefaultBean() {
        return BeanArray.getBeanArray(this).get(BeanArray.getBeanArray(this).size() - 1);
    }

    public List<Bean> getDesLanguageFromDB() {
        mDatas = new ArrayList<>();
        mIndexArray = new ArrayList<>();
        // On first use the table is empty, so it is seeded with the last BeanArray entry and that
        // row is stored for later opens.
        if (mSourceRecentUseDao.queryBuilder().list().size() == 0) {
            mDatas.add(getDefaultBean());
            mIndexArray.add(BeanArray.getBeanArray(this).size() - 1);
            mSourceRecentUseDao.insert(getSourceRecentUse());
        } else {
            for (int i = 0; i < mSourceRecentUseDao.queryBuilder().list().size(); i++) {
                // Each stored index picks its BeanArray bean; the index is also recorded so both
                // lists stay position-aligned.
                Bean bean = BeanArray.getBeanArray(this).get(mSourceRecentUseDao.queryBuilder().list().get(i).getIndex());
                mDatas.add(bean);
                mIndexArray.add(mSourceRecentUseDao.queryBuilder().list().get(i).getIndex());
            }
        }
        return mDatas;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // The upper and lower lists share this listener and are told apart by view id.
        if (adapterView.getId() == R.id.list_view) {
            // The tapped position is looked up in a new query of the table, so it assumes rows
            // come back in the order used to fill mDatas.
            intent.putExtra("index", mSourceRecentUseDao.queryBuilder().list().get(i).getIndex());
            sharedPreferencesHelper.putInt("select", mSourceRecentUseDao.queryBuilder().list().get(i).getIndex());
        } else {
            // For the full list, position i is the BeanArray index directly.
            if (i < allBean.size()) {
                List<SourceRecentUse> list = mSourceRecentUseDao.queryBuilder().where(SourceRecentUseDao.Properties.Index.eq(i)).build().list();
                try {
                    // Only languages not yet in the recent table are inserted and appended; the
                    // preference is written in both cases.
                    if (list.size() == 0) {
                        mSourceRecentUseDao.insert(new SourceRecentUse(Long.valueOf(i), i));
                        mDatas.add(BeanArray.getBeanArray(this).get(i));
                        mIndexArray.add(i);
                    }
                    sharedPreferencesHelper.putInt("select", i);
                } catch (Exception e) {
                    // An exception here is printed and ignored, and the intent below still gets
                    // index i.
                    e.printStackTrace();
                }


                intent.putExtra("index", i);
            }
        }
        // The caller reads the BeanArray position from "index".
        setResult(RESULT_OK, intent);
        finish();
    }

    private int getIndexFromList(Bean bean, List<Bean> beans) {
        int mIndex = 0;
        for (int index = 0; index < beans.size(); index++) {
            // Compares languages with ==, and a later match overwrites an earlier one, so the last
            // matching position wins; 0 is returned when nothing matches.
            if (bean.getLanguage() == beans.get(index).getLanguage()) {
                mIndex = index;
            }
        }
        Log.e("gucdxj", "index=" + mIndex);
        return mIndex;
    }

    @Override
    public void click(View view) {
        // The view's tag holds the row position in the recent list and is unboxed to an int.
        int clickIndex = (int) view.getTag();
        // Positions beyond mIndexArray are ignored, leaving the database and lists unchanged.
        if (clickIndex >= mIndexArray.size()) {
            return;
        }
        // Delete uses a rebuilt entity whose key equals its index, matching the key each insert
        // used.
        mSourceRecentUseDao.delete(new SourceRecentUse(Long.valueOf(mIndexArray.get(clickIndex)), mIndexArray.get(clickIndex)));
        mDatas.remove(clickIndex);
        // Both lists lose the same position so they remain parallel.
        mIndexArray.remove(clickIndex);
        refreshView();
    }

    public void refreshView() {
        // After notifying the adapter, both ListViews are resized because the recent list's row
        // count may have changed.
        mSelectLanguageAdapter.notifyDataSetChanged();
        setListViewHeight(mSelectList);
        setListViewHeight(mAllList);
    }
}
