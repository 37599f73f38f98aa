/*
 * A dialog in the progressDialog style that inflates the progresspop layout and shows an optional
 * message. Both constructors go through initView, which stores the context for later use by
 * setTextColor.
 */
package com.soldalix.wheatcalendar.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldalix.wheatcalendar.R;

/**
 * 中央的加载框
 */
public class CenterProgressDialog extends Dialog {

	private Context mContext;
	private TextView contentInfoTv;
	
	public CenterProgressDialog(Context context) {
		super(context, R.style.progressDialog);
		initView(context, null);
	}
	
	public CenterProgressDialog(Context context, String contentStr) {
		super(context, R.style.progressDialog);
		initView(context, contentStr);
	}
	
	private void initView(Context context, String contentStr) {
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progresspop, null);
		setContentView(view);
		contentInfoTv = view.findViewById(R.id.progress_txt);
		// A null or empty message sets the text view to GONE, so it takes no space in the layout.
		// Any other string makes it visible with that text.
		if (contentStr == null || contentStr.equals("")) {
			contentInfoTv.setVisibility(View.GONE);
		} else {
			contentInfoTv.setVisibility(View.VISIBLE);
			contentInfoTv.setText(contentStr);
		}
	}
	
	/**
	 * color is a color resource id, resolved through the stored context, not a raw ARGB value.
	 */
	public void setTextColor(int color) {
		if (contentInfoTv != null) {
			contentInfoTv.setTextColor(mContext.getResources().getColor(color));
		}
	}
}
