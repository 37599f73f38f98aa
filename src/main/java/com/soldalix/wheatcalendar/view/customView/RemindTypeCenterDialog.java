/*
 * Lets the user pick one reminder type from a vertical list and hands the chosen bean to a
 * callback. The constructor stores the list and callback, onCreate inflates and binds the layout,
 * and initView attaches the adapter and listeners. A row tap marks that bean as the only selected
 * one, remembers its index and enables confirm. Confirm passes the bean to selectData and closes
 * the dialog, while cancel just closes it. updateTypeData swaps in a new list and resets the
 * choice.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.bean.remind.RemindTypeCallbackData;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.view.adapter.RemindTypeVerticalAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindTypeCenterDialog extends Dialog {
    @BindView(R.id.actv_remind_type_dialog_title)
    AppCompatTextView titleACTV;
    @BindView(R.id.actv_remind_type_dialog_cancelBtn)
    AppCompatTextView cancelBtnACTV;
    @BindView(R.id.actv_remind_type_dialog_conformBtn)
    AppCompatTextView conformBtnACTV;
    @BindView(R.id.rv_dialog_remind_type_content)
    RecyclerView centerContentRV;

    /**
     * The constructor replaces this with its argument, and the adapter and selection loop share
     * that same list, so selection flags are written into the caller's beans.
     */
    private List<RemindTypeCallbackData.DataBean> mTypeData = new ArrayList<>();
    private RemindTypeVerticalAdapter mAdapter;

    /**
     * -1 means no pick has been made yet, and confirm stays disabled while it holds.
     */
    private int curSelectPosition = -1;

    private IConformSelectType mIConformSelectType;

    public RemindTypeCenterDialog(@NonNull Context context, IConformSelectType mIConformSelectType, List<RemindTypeCallbackData.DataBean> data) {
        super(context);
        mTypeData = data;
        this.mIConformSelectType = mIConformSelectType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_common_rv_layout, null);

        setContentView(view);
        ButterKnife.bind(this, view);
        initView();
    }

    void initView() {
        titleACTV.setText(UiUtils.getString(R.string.RemindView_Label_Type));
        conformBtnACTV.setEnabled(false);

        mAdapter = new RemindTypeVerticalAdapter(mTypeData);
        centerContentRV.setAdapter(mAdapter);
        centerContentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        centerContentRV.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Example: tapping row 2 of 4 selects bean 2, clears beans 0, 1 and 3, and sets
        // curSelectPosition to 2.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mTypeData.size(); i++) {
                RemindTypeCallbackData.DataBean bean = mTypeData.get(i);
                if (i == position) {
                    bean.setSelected(true);
                    curSelectPosition = i;
                    conformBtnACTV.setEnabled(true);
                } else {
                    bean.setSelected(false);
                }
            }
            // Rebinds every row so the list shows the new selected flags.
            mAdapter.notifyDataSetChanged();
        });

        cancelBtnACTV.setOnClickListener((v) -> {
            dismiss();
        });

        conformBtnACTV.setOnClickListener((v) -> {
            // curSelectPosition is a valid index here, because confirm is enabled only after a row
            // tap sets it.
            mIConformSelectType.selectData(mTypeData.get(curSelectPosition));
            dismiss();
        });

    }

    /**
     * Precondition: call after onCreate, since mAdapter is created there.
     */
    public void updateTypeData(List<RemindTypeCallbackData.DataBean> data) {
        mTypeData = data;
        // The adapter shows the new list; a pick made in the old one no longer holds.
        mAdapter.setNewInstance(data);
        curSelectPosition = -1;
        conformBtnACTV.setEnabled(false);
    }

    public interface IConformSelectType {
        void selectData(RemindTypeCallbackData.DataBean data);

        /**
         * selectDataPosition is part of the contract, but this dialog calls only selectData.
         */
        void selectDataPosition(int position);
    }
}
