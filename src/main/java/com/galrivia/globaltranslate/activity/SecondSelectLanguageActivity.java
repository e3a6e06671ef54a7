/*
 * Lets the user pick a target language from two stacked lists: a recent list built from
 * TargetRecentUse rows, and a full list of every BeanArray entry. onCreate runs initData first,
 * which loads the recent rows and the stored selection, then findView, which builds both adapters
 * from that state and sizes each ListView to its content. A tap in either list stores the chosen
 * BeanArray index under "secondselect", returns it in the result intent and closes the screen. The
 * adapter's remove callback deletes a recent row from the database and from both in-memory lists,
 * then resizes the lists.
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

import com.galrivia.globaltranslate.adapter.AllLanguageAdapter;
import com.galrivia.globaltranslate.adapter.SelectLanguageAdapter;
import com.galrivia.globaltranslate.data.Bean;
import com.galrivia.globaltranslate.data.BeanArray;
import com.galrivia.tablayoutview.R;
import com.galrivia.translate.gen.TargetRecentUseDao;
import com.galrivia.translatecnen.Entity.TargetRecentUse;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SecondSelectLanguageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, SelectLanguageAdapter.CallBack {
    /**
     * Recent-language beans shown in the upper list; static, so it is shared by every instance and
     * replaced on each initData.
     */
    private static List<Bean> mDatas;
    private SelectLanguageAdapter mSelectLanguageAdapter;
    private ListView mSelectList;
    private ListView mAllList;
    private AllLanguageAdapter mAllLanguageAdapter;
    private Toolbar toolbar;
    /**
     * BeanArray index of each entry in mDatas, at the same position; click relies on the two lists
     * staying aligned.
     */
    private static List<Integer> mIndexArray;
    private TargetRecentUseDao mTargetRecentUseDao;
    private static List<Bean> allBean;
    /**
     * Last chosen target index read from preferences and handed to AllLanguageAdapter; 99 when
     * nothing is stored.
     */
    private static int mSelectIndex;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectlanguage);
        // initData must run before findView, because findView builds its adapters from mDatas and
        // mSelectIndex.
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
        toolbar.setTitle(R.string.label_lang_picker_to);
    }

    private void initData() {
        mTargetRecentUseDao = MyApplication.getInstances().getDaoSession().getTargetRecentUseDao();
        mDatas = getDesLanguageFromDB();
        Log.e("gucdxj", "78==" + mDatas.size());
        allBean = BeanArray.getBeanArray(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "data");
        mSelectIndex = sharedPreferencesHelper.getInt("secondselect", 99);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving through the home arrow skips setResult, so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    //    动态设置listView的高度
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
//            当adapter为空的时候
            return;
        }
        // Sums each row's measured height and adds one divider between each pair of rows, so the
        // list is tall enough for every row; e.g. 3 rows of 48px with a 2px divider give 144 + 2*2
        // = 148.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
            listViewItem.measure(0, 0);
            totalHeight = totalHeight + listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public TargetRecentUse getTargetRecentUse() {
        // Key and index are both the BeanArray position, the same pairing every insert uses; click
        // depends on it when it deletes by rebuilding an entity from the index alone.
        return new TargetRecentUse(Long.valueOf(99), 99);
    }

    public Bean getDefaultBean() {
        return BeanArray.getBeanArray(this).get(99);
    }

    public List<Bean> getDesLanguageFromDB() {
        mDatas = new ArrayList<>();
        mIndexArray = new ArrayList<>();
        // An empty table is seeded with the entry at index 99, so the recent list has one row on
        // first open and the table keeps that row afterwards.
        if (mTargetRecentUseDao.queryBuilder().list().size() == 0) {
            mDatas.add(getDefaultBean());
            mIndexArray.add(99);
            mTargetRecentUseDao.insert(getTargetRecentUse());
        } else {
            for (int i = 0; i < mTargetRecentUseDao.queryBuilder().list().size(); i++) {
                // Each stored row's index selects the matching BeanArray entry, and mDatas and
                // mIndexArray are filled in step.
                Bean bean = BeanArray.getBeanArray(this).get(mTargetRecentUseDao.queryBuilder().list().get(i).getIndex());
                mDatas.add(bean);
                mIndexArray.add(mTargetRecentUseDao.queryBuilder().list().get(i).getIndex());
            }
        }
        return mDatas;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // Both lists share this listener; the view id tells the recent list from the full list.
        if (adapterView.getId() == R.id.list_view) {
            // Position i is read from the i-th row of a fresh query, so this relies on the query
            // returning rows in the same order used to build mDatas.
            intent.putExtra("index", mTargetRecentUseDao.queryBuilder().list().get(i).getIndex());
            sharedPreferencesHelper.putInt("secondselect", mTargetRecentUseDao.queryBuilder().list().get(i).getIndex());
        } else {
            // In the full list the tapped position is itself the BeanArray index.
            if (i < allBean.size()) {
                List<TargetRecentUse> list = mTargetRecentUseDao.queryBuilder().where(TargetRecentUseDao.Properties.Index.eq(i)).build().list();
                try {
                    // A language already in the recent table is not added again, but the selection
                    // is stored either way.
                    if (list.size() == 0) {
                        mTargetRecentUseDao.insert(new TargetRecentUse(Long.valueOf(i), i));
                        mDatas.add(BeanArray.getBeanArray(this).get(i));
                        mIndexArray.add(i);
                    }
                    sharedPreferencesHelper.putInt("secondselect", i);
                } catch (Exception e) {
                    // A failed insert or preference write is only logged; the result still carries
                    // index i.
                    e.printStackTrace();
                }
                intent.putExtra("index", i);
            }
        }
        // When i is out of range, the intent carries no "index" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    private int getIndexFromList(Bean bean, List<Bean> beans) {
        int mIndex = 0;
        for (int index = 0; index < beans.size(); index++) {
            if (bean.getLanguage() == beans.get(index).getLanguage()) {
                mIndex = index;
            }
        }
        return mIndex;
    }

    @Override
    public void click(View view) {
        // The tag is read as the row's position in the recent list and used to index both
        // mIndexArray and mDatas.
        int clickIndex = (int) view.getTag();
        if (clickIndex >= mIndexArray.size()) {
            return;
        }
        // The entity is rebuilt with key equal to index, matching how rows are inserted, so the
        // delete reaches the stored row.
        mTargetRecentUseDao.delete(new TargetRecentUse(Long.valueOf(mIndexArray.get(clickIndex)), mIndexArray.get(clickIndex)));
        // Removing the same position from both lists keeps them aligned.
        mDatas.remove(clickIndex);
        mIndexArray.remove(clickIndex);
        refreshView();
    }

    public void refreshView() {
        // Both lists are re-measured after the adapter is notified, since the recent list's row
        // count may have changed.
        mSelectLanguageAdapter.notifyDataSetChanged();
        setListViewHeight(mSelectList);
        setListViewHeight(mAllList);
    }
}
