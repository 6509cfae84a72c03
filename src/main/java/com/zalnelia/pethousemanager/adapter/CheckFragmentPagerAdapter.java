package com.zalnelia.pethousemanager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The checkout counter's pages: one fragment per way of adding to the sale, in list order.
 */
public class CheckFragmentPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragments;

	public CheckFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
