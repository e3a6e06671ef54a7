/*
 * Fills a list view with one row per Bean, showing its language text and flag image, and marks the
 * single row at position mIndex with a visible select icon. Rows are recycled through a ViewHolder
 * stored in the view's tag, so every bind must reset each field, including the icon's visibility.
 */
package com.galrivia.globaltranslate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.globaltranslate.data.Bean;
import com.galrivia.tablayoutview.R;

import java.util.List;

public class AllLanguageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
	private List<Bean> mDatas;
	/**
	 * Position of the row whose select icon is shown. No method here changes it after
	 * construction, and a value outside 0..size-1 leaves every icon hidden.
	 */
	private int mIndex;


	public AllLanguageAdapter(Context context, List<Bean> datas, int index) {
		mInflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.mIndex = index;
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int i) {
		return mDatas.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.all_language_adapter_row, viewGroup, false);
			holder = new ViewHolder();
			holder.languageTv = convertView.findViewById(R.id.txt_row_sel_lang);
			holder.flagIv = convertView.findViewById(R.id.img_flag);
			holder.selectIv = convertView.findViewById(R.id.language_select);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		Bean bean = mDatas.get(position);
		// The long goes through its decimal string into an int string resource id. A value above
		// Integer.MAX_VALUE would make parseInt throw NumberFormatException.
		holder.languageTv.setText(Integer.parseInt(String.valueOf(bean.getLanguage())));
		holder.flagIv.setImageResource(Integer.parseInt(String.valueOf(bean.getFlag())));
		// Both branches are required because a recycled view may still carry another row's icon
		// state. INVISIBLE keeps the icon's space so the rows stay aligned.
		if (position == mIndex) {
			holder.selectIv.setVisibility(View.VISIBLE);
		}else {
			holder.selectIv.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView languageTv;
		ImageView flagIv;
		ImageView selectIv;
	}

}
