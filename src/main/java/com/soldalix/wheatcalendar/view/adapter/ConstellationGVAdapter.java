/*
 * Adapts ConstellationBean items to grid cells that show a name and a time range, styled by
 * whether the bean is selected. getView reuses recycled cells through a ViewHolder tag, then sets
 * text, background and both text colors on every call. Selection is stored in the beans, and the
 * adapter only reads isSelected.
 */
package com.soldalix.wheatcalendar.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationBean;
import com.soldalix.wheatcalendar.utils.UiUtils;

import java.util.List;

public class ConstellationGVAdapter extends BaseAdapter {

    List<ConstellationBean> dataList;
    LayoutInflater layoutInflater;
    /**
     * Kept only to load the background drawables from resources.
     */
    private Context mContext;

    public ConstellationGVAdapter(Context context, List<ConstellationBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gv_constellation, null);
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = convertView.findViewById(R.id.ll_item_gv_constellation_content);
            viewHolder.constellationName = convertView.findViewById(R.id.tv_item_gv_constellationName);
            viewHolder.constellationTime = convertView.findViewById(R.id.tv_item_gv_constellationTime);
            convertView.setTag(viewHolder);
        } else {
            // Recycled cells already hold their ViewHolder, so the three child lookups happen once
            // per cell.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ConstellationBean bean = dataList.get(position);
        viewHolder.constellationName.setText(bean.getName());
        viewHolder.constellationTime.setText(bean.getTime());
        // Both branches set the background and both colors, so a recycled cell that showed a
        // selected item is fully reset when it is bound to an unselected one.
        if (bean.isSelected()) {
            // Selected: highlighted background with white name and time text.
            viewHolder.rootLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_gv_constellation_selected));
            viewHolder.constellationName.setTextColor(UiUtils.getColor(R.color.white));
            viewHolder.constellationTime.setTextColor(UiUtils.getColor(R.color.white));
        } else {
            // Unselected: normal background with both texts in the gray line color.
            viewHolder.rootLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_gv_constellation_normal));
            viewHolder.constellationName.setTextColor(UiUtils.getColor(R.color.AlmanacView_gray_line));
            viewHolder.constellationTime.setTextColor(UiUtils.getColor(R.color.AlmanacView_gray_line));
        }
        return convertView;
    }

    /**
     * Holds the cell's root layout and its two labels for reuse.
     */
    class ViewHolder {
        LinearLayout rootLayout;
        TextView constellationName;
        TextView constellationTime;
    }

}
