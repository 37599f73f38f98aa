package com.soldalix.wheatcalendar.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.soldalix.wheatcalendar.R;

/**
 * A row of titles for a ViewPager. Tapping a title shows its page; the shown page's title is
 * selected, bold and in the theme colour, and an optional line under it follows the pages as they
 * slide.
 */
public class ViewPagerIndicator extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textSize = 16;
    private int visibleCount = 1;
    private boolean showLine;
    private ViewPager viewPager;
    private float linePosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollToPosition(position + positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            markTitle(position);
        }
    };

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        linePaint.setColor(ContextCompat.getColor(context, R.color.main_theme_color));
    }

    /** Title size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * @param visibleCount how many titles share the row's width; the row scrolls to keep the shown
     *                     one in sight when there are more
     * @param pageCount    how many pages get a title (at most titles.length)
     * @param titles       the page titles, in page order
     * @param showLine     whether a line marks the shown title from below
     */
    public void setParams(int visibleCount, int pageCount, String[] titles, ViewPager viewPager, boolean showLine) {
        this.visibleCount = Math.max(1, visibleCount);
        this.showLine = showLine;
        setWillNotDraw(!showLine);
        removeAllViews();
        for (int i = 0; i < Math.min(pageCount, titles.length); i++) {
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            final int page = i;
            title.setOnClickListener(v -> this.viewPager.setCurrentItem(page));
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        markTitle(viewPager.getCurrentItem());
        scrollToPosition(viewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tabWidth = MeasureSpec.getSize(widthMeasureSpec) / visibleCount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = tabWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollToPosition(linePosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            float tabWidth = getWidth() / (float) visibleCount;
            float left = linePosition * tabWidth + tabWidth / 4;
            float lineHeight = getResources().getDisplayMetrics().density * 2;
            canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth / 2, getHeight(), linePaint);
        }
    }

    private void markTitle(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            boolean shown = i == position;
            title.setSelected(shown);
            title.setTypeface(null, shown ? Typeface.BOLD : Typeface.NORMAL);
            title.setTextColor(ContextCompat.getColor(getContext(), shown ? R.color.main_theme_color : R.color.common_gray_text));
        }
    }

    /** Moves the line to a page position and scrolls the row so that its title stays in sight. */
    private void scrollToPosition(float position) {
        linePosition = position;
        int tabWidth = getWidth() / visibleCount;
        int maxScroll = Math.max(0, (getChildCount() - visibleCount) * tabWidth);
        int wanted = (int) ((position - (visibleCount - 1)) * tabWidth);
        scrollTo(Math.max(0, Math.min(maxScroll, wanted)), 0);
        invalidate();
    }
}
