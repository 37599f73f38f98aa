/*
 * Adapts a list of FortuneBean to list rows, each showing a title and its content. getView
 * inflates item_fortune only when no recycled row is passed in. It keeps the two TextViews in a
 * ViewHolder stored as the row's tag, so reused rows skip findViewById. The list is stored as
 * given, not copied.
 */
package com.soldalix.wheatcalendar.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.constellation.FortuneBean;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {

    List<FortuneBean> mFortuneBeanList;
    LayoutInflater layoutInflater;

    public ConstellationAdapter(Context context, List<FortuneBean> fortuneBeanList) {
        this.mFortuneBeanList = fortuneBeanList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mFortuneBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFortuneBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fortune, null);
            viewHolder = new ViewHolder();
            viewHolder.fortuneTitleTV = convertView.findViewById(R.id.tv_item_fortune_label);
            viewHolder.fortuneContentTV = convertView.findViewById(R.id.tv_item_fortune_content);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry the holder set above, so the cast holds as long as only rows
            // made by this adapter come back.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FortuneBean bean = mFortuneBeanList.get(position);
        viewHolder.fortuneTitleTV.setText(bean.getTitle());
        // Both texts are set on every call, which overwrites whatever a recycled row showed
        // before.
        viewHolder.fortuneContentTV.setText(bean.getContent());
        return convertView;
    }

    /**
     * Holds the row's views so a reused row can be rebound without another lookup.
     */
    class ViewHolder {
        TextView fortuneTitleTV;
        TextView fortuneContentTV;
    }

}
