/*
 * Supplies a pager with four pages and builds a new fragment each time the pager asks for one:
 * online status, profiles, settings, then about.
 */
package com.dalvadex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvadex.fragments.AboutUsFragment;
import com.dalvadex.fragments.OnlineFragment;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.fragments.SettingsFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			return new OnlineFragment();
		case 1:
			return new ProfileFragment();
		case 2:
			return new SettingsFragment();
		// Positions 3 and above all get the about page, since getCount limits the pager to 0
		// through 3.
		default:
			return new AboutUsFragment();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}
}
