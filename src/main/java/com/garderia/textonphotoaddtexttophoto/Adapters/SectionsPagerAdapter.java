/*
 * Pager adapter with a single page: position 0 builds a new F1 titled "SAVED PICTURES", and any
 * other position yields null for both the fragment and the title.
 */
package com.garderia.textonphotoaddtexttophoto.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garderia.textonphotoaddtexttophoto.Fragments.F1;

public class SectionsPagerAdapter extends FragmentPagerAdapter {


    public SectionsPagerAdapter(FragmentManager fm) {super(fm);}


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new F1();

            default:
                return null;
        }
    }

    @Override
    public int getCount() { return 1; }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "SAVED PICTURES";

            default:
                return null;
        }
    }
}
