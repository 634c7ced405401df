/*
 * Builds a three-page ViewPager with a BottomTabBar over it. The bar's tabs, found by ids 0, 1 and
 * 2, must start with the first one orange and the rest grey. Tapping a tab must move the pager to
 * that page and move the orange colour with it.
 */
package com.daltabex.instructions.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltabex.instructions.s1563.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomTabBarTest {

	@Test
	public void tabTapMovesThePagerAndColoursTheTitle() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		LinearLayout root = new LinearLayout(activity);
		activity.setContentView(root);
		ViewPager pager = new ViewPager(activity);
		// The pages are bare TextViews; the adapter only has to give the pager three positions to
		// move between.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		BottomTabBar bar = new BottomTabBar(activity);
		// init receives the root before the pager is added to it, with one title for each page.
		bar.init(root, new String[] { "违章", "限行", "我的" }, pager);
		root.addView(pager);
		int grey = activity.getResources().getColor(R.color.ins_c_grey);
		assertEquals(Color.parseColor("#ff8b23"), ((TextView) bar.findViewById(0)).getCurrentTextColor());
		assertEquals(grey, ((TextView) bar.findViewById(1)).getCurrentTextColor());

		// Tapping the third tab selects page 2 and leaves only that tab orange.
		bar.findViewById(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(Color.parseColor("#ff8b23"), ((TextView) bar.findViewById(2)).getCurrentTextColor());
		assertEquals(grey, ((TextView) bar.findViewById(0)).getCurrentTextColor());
		assertEquals(grey, ((TextView) bar.findViewById(1)).getCurrentTextColor());
	}
}
