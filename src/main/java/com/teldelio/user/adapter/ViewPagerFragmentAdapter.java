/*
 * Supplies ViewPager pages from a list of fragments, one page per list entry in list order.
 */
package com.teldelio.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	

	/**
	 * Left empty and without a call to super, so fragments that scroll out of range are not
	 * detached by the adapter and keep their views.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// fragments are kept, nothing is destroyed
	}
	
	/**
	 * The older View-typed overload is emptied too, so neither path removes a page.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		// fragments are kept, nothing is destroyed
	}

}
