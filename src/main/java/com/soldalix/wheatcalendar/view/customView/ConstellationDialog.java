/*
 * Shows a full-width grid of constellation names with their date ranges and reports the one the
 * user taps through the global event bus. The constructor stores the preselected index, and
 * onCreate inflates and binds the layout. initView then builds one bean per entry of
 * MyConstants.CONSTELLATION_DATA and marks the bean at that index as selected. A tap moves the
 * selection flag, posts an EventMessage of type 102 carrying the chosen name, and closes the
 * dialog. Back and outside touches do not cancel it, so it closes only through the close button or
 * a pick.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.constellation.ConstellationBean;
import com.soldalix.wheatcalendar.utils.MyConstants;
import com.soldalix.wheatcalendar.utils.eventbus.EventMessage;
import com.soldalix.wheatcalendar.utils.eventbus.GlobalEventBus;
import com.soldalix.wheatcalendar.view.adapter.ConstellationGVAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @description 星座选择弹窗
 */
public class ConstellationDialog extends Dialog {
    @BindView(R.id.iv_Constellation_closeBtn)
    ImageView constellationCloseBtnIV;
    @BindView(R.id.tv_Constellation_title)
    TextView titleTV;
    @BindView(R.id.gv_Constellation_content)
    GridView constellationItemGV;

    private List<ConstellationBean> constellationBeanList;
    private ConstellationGVAdapter mConstellationGVAdapter;

    // 默认选择的星座位置
    private int selectorPosition;

    /**
     * A position outside 0 to CONSTELLATION_DATA.length - 1, such as -1, leaves every item
     * unselected.
     */
    public ConstellationDialog(Context context, int position) {
        super(context, R.style.DialogBackgroundNull);
        selectorPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_constellation_select, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        if (getWindow() != null) {
            // A full-width dialog whose height fits its content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    private void initView() {
        titleTV.setText(R.string.Constellation_Label_SelectConstellation);

        constellationCloseBtnIV.setOnClickListener((v) -> {
            dismiss();
        });

        constellationBeanList = getConstellationBeans();
        mConstellationGVAdapter = new ConstellationGVAdapter(getContext(), constellationBeanList);
        constellationItemGV.setAdapter(mConstellationGVAdapter);
        constellationItemGV.setOnItemClickListener((parent, view, position, id) -> {
            // Exactly one bean ends up selected: tapping index 5 sets bean 5 true and every other
            // bean false.
            for (int i = 0; i < constellationBeanList.size(); i++) {
                ConstellationBean bean = constellationBeanList.get(i);
                if (position == i) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            selectorPosition = position;
            EventMessage message = new EventMessage();
            message.setMsgType(102);
            // Receivers get the name string from CONSTELLATION_DATA, not the index.
            message.setContent(MyConstants.CONSTELLATION_DATA[selectorPosition]);
            GlobalEventBus.getBus().post(message);
            dismiss();
        });
        setCancelable(false);
    }

    @NotNull
    private List<ConstellationBean> getConstellationBeans() {
        List<ConstellationBean> list = new ArrayList<>();
        for (int i = 0; i < MyConstants.CONSTELLATION_DATA.length; i++) {
            ConstellationBean bean = new ConstellationBean();
            bean.setName(MyConstants.CONSTELLATION_DATA[i]);
            // Both arrays are read with the same index, so CONSTELLATION_TIME_DATA must be at
            // least as long as CONSTELLATION_DATA.
            bean.setTime(MyConstants.CONSTELLATION_TIME_DATA[i]);
            if (selectorPosition == i) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }

            list.add(bean);
        }
        return list;
    }
}
