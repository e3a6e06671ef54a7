/*
 * Lists chosen languages, one row per Bean with its text, flag and a delete icon, and passes
 * delete taps back to the owner through CallBack. The adapter itself is the click listener for
 * every delete icon. It writes the row position into that icon's tag, so the owner's click method
 * can read v.getTag() as an Integer to learn which row was tapped. Rows are recycled through a
 * ViewHolder kept in the view's tag.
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

public class SelectLanguageAdapter extends BaseAdapter implements View.OnClickListener{

    private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so getCount and getView read the caller's list as it is now.
	 */
	private List<Bean> mDatas;
    /**
     * Receives every delete tap. It must be non-null, or onClick throws NullPointerException.
     */
    private CallBack mCallBack;

	public SelectLanguageAdapter(Context context, List<Bean> datas, CallBack callBack) {
		mInflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.mCallBack = callBack;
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
			convertView = mInflater.inflate(R.layout.select_language_adapter_row, viewGroup, false);
			holder = new ViewHolder();
			holder.languageTv = convertView.findViewById(R.id.txt_row_sel_lang);
			holder.flagIv = convertView.findViewById(R.id.img_flag);
			holder.deleteIv = convertView.findViewById(R.id.delete_language);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

        Bean bean = mDatas.get(position);
		holder.languageTv.setText(Integer.parseInt(String.valueOf(bean.getLanguage())));
		holder.flagIv.setImageResource(Integer.parseInt(String.valueOf(bean.getFlag())));
        holder.deleteIv.setOnClickListener(this);
        // Rewritten on each bind because a recycled icon would otherwise keep the position of the
        // row it last showed. For example, row 5 reusing row 0's view would still report 0.
        holder.deleteIv.setTag(position);
		return convertView;
	}

	private class ViewHolder {
		TextView languageTv;
		ImageView flagIv;
		ImageView deleteIv;
	}

    public interface CallBack {
        void click(View v);
    }

    @Override
    public void onClick(View v) {
        mCallBack.click(v);
    }
}
