/*
 * Builds a bottom tab strip tied to a ViewPager: a row of equal-width text tabs, a thin cursor
 * that moves beneath them, and a divider line. The constructor builds nothing, so init must run
 * first. init creates the views, attaches this bar to the given parent, registers the bar as the
 * pager's page listener and computes each tab's x offset. Tapping a tab asks the pager to switch
 * pages, and the pager's onPageSelected callback then slides the cursor and recolors the tabs, so
 * the selected index always comes from the pager.
 */
package com.daltabex.instructions.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.instructions.s1563.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar extends LinearLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private ImageView divider;
    private ImageView cursor;
    /**
     * The left x in pixels of the cursor for each tab, computed as i times the screen width
     * divided by tabCount.
     */
    private int[] tabOffsets;
    /**
     * The index the cursor was last moved to, used as the start point of the next animation.
     */
    private int selectedIndex = 0;
    private List<TextView> tabViews;
    private int tabCount;
    private int selectedColor = Color.parseColor("#ff8b23");
    private int indicatorColorRes = R.color.ins_main_yellow;
    private ViewPager viewPager;
    private Context context;

    public BottomTabBar(Context context) {
        super(context);
        this.context = context;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.0 and 48 dp give
        // 96.5, stored as 96, and density 1.5 and 45 dp give 68.0.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @SuppressLint("InlinedApi")
    public void init(ViewGroup view, String[] tabs, ViewPager viewPager) {
        this.viewPager = viewPager;
        tabCount = tabs.length;
        // The bar's height is 48 dp, while the children added below take 45 dp for tabs, 3 dp for
        // the cursor and 1 dp for the divider.
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                dpToPx(48));
        this.setLayoutParams(layoutParam);
        this.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                dpToPx(45)));
        titleBar.setBackgroundColor(getResources().getColor(
                android.R.color.white));
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        tabViews = new ArrayList<TextView>();
        for (int i = 0; i < tabs.length; i++) {
            TextView tabView = new TextView(context);
            tabView.setLayoutParams(new LayoutParams(0, dpToPx(45), 1.0f));
            tabView.setText(tabs[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(15);
            tabView.setTextColor(getResources().getColor(R.color.ins_c_grey));
            // The tab's id is its index, and onClick passes it straight to the pager as the page
            // number.
            tabView.setId(i);
            tabView.setOnClickListener(this);
            titleBar.addView(tabView);
            tabViews.add(tabView);
        }
        this.addView(titleBar);

        LinearLayout indicatorBar = new LinearLayout(context);
        indicatorBar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(3)));
        indicatorBar.setBackgroundColor(getResources().getColor(
                android.R.color.white));
        indicatorBar.setOrientation(LinearLayout.HORIZONTAL);

        cursor = new ImageView(getContext());
        cursor.setImageResource(indicatorColorRes);
        cursor.setScaleType(ScaleType.MATRIX);
        // The cursor is one tab's share of the full screen width, for example 1080 px over 3 tabs
        // gives 360 px, which matches the tabs only when the bar spans the screen.
        cursor.setLayoutParams(new LayoutParams((getResources()
                .getDisplayMetrics().widthPixels / tabCount), dpToPx(3)));
        indicatorBar.addView(cursor);
        this.addView(indicatorBar);

        divider = new ImageView(getContext());
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                dpToPx(1)));
        divider.setBackgroundColor(getResources().getColor(
                R.color.ins_font_grey));
        this.addView(divider);
        view.addView(this);

        // This replaces any page listener the pager already had with this bar.
        viewPager.setOnPageChangeListener(this);
        tabOffsets = new int[tabCount];
        tabOffsets[0] = 0;
        // tabOffsets[0] is 0 here, so this highlights the first tab as the initial selection,
        // matching selectedIndex 0.
        tabViews.get(tabOffsets[0]).setTextColor(selectedColor);
        // With a 1080 px width and 3 tabs the step is 360, giving offsets 0, 360 and 720.
        int offSet = getResources().getDisplayMetrics().widthPixels / tabCount;
        for (int i = 1; i < tabCount; i++) {
            tabOffsets[i] = offSet * i;
        }
    }

    @Override
    public void onClick(View v) {
        // This only switches the page; the highlight changes when the pager calls onPageSelected
        // back.
        viewPager.setCurrentItem(v.getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // The cursor's layout position never moves, so the animation runs in absolute offsets from
        // the old tab to the new one, and selectedIndex * tabOffsets[1] is the old tab's offset.
        // With 360 px steps, going from tab 0 to tab 2 animates 0 to 720, and going from tab 2 to
        // tab 1 animates 720 to 360.
        Animation animation = new TranslateAnimation(
                selectedIndex * tabOffsets[1], tabOffsets[index], 0, 0);
        selectedIndex = index;
        // Fill-after keeps the cursor drawn at the end point once the 300 ms animation stops.
        animation.setFillAfter(true);
        animation.setDuration(300);
        cursor.startAnimation(animation);
        // Every tab is reset to grey, then only the selected one is recolored.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(
                    getResources().getColor(R.color.ins_c_grey));
        }
        tabViews.get(index).setTextColor(selectedColor);
    }
}
