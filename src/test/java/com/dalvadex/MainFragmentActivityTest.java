/*
 * Starts the main activity and checks its four pages and their layout, startup with a release name
 * that has no digits, and the two-press back exit.
 */
package com.dalvadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvadex.automessage.R;
import com.dalvadex.fragments.AboutUsFragment;
import com.dalvadex.fragments.OnlineFragment;
import com.dalvadex.fragments.ProfileFragment;
import com.dalvadex.fragments.SettingsFragment;
import com.example.automessage.MainFragmentActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    @Test
    public void launcherShowsFourPagesInOrderEachWithItsContentBelowABannerStrip() {
        MainFragmentActivity activity = TestSupport.startMain();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        Class<?>[] pages = {OnlineFragment.class, ProfileFragment.class, SettingsFragment.class, AboutUsFragment.class};
        // The adapter count must equal the expected list, so a new page needs an entry here and in
        // FragmentAdapter.
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int page = 0; page < pages.length; page++) {
            Fragment fragment = TestSupport.showPage(activity, page);
            assertEquals(pages[page], fragment.getClass());
            View root = fragment.getView();
            LinearLayout banner = (LinearLayout) root.findViewById(R.id.lnrBanner);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // The content is the banner's sibling at index 1, so each page layout must keep the
            // banner first and the content second under one parent.
            View content = ((ViewGroup) banner.getParent()).getChildAt(1);
            // The banner needs some height yet under a quarter of the page, e.g. less than 200 px
            // on an 800 px page.
            assertTrue(banner.getHeight() > 0 && banner.getHeight() * 4 < root.getHeight());
            assertTrue(content.getTop() >= banner.getBottom() && content.getTop() < root.getHeight());
        }
    }

    @Test
    public void aReleaseNamedByALetterStillStartsAndReadsThePlatformLevel() {
        // A release such as B has no number, and the start must still store true under
        // buildVersion in sharedpref.
        ShadowBuild.setVersionRelease("B");
        MainFragmentActivity activity = TestSupport.startMain();
        assertTrue(activity.getSharedPreferences("sharedpref", 0).getBoolean("buildVersion", false));
    }

    @Test
    public void firstBackPressShowsTheHintAndTheSecondCloses() {
        MainFragmentActivity activity = TestSupport.startMain();
        String hint = activity.getString(R.string.backPressed);
        // The first press only puts the backPressed hint somewhere in the window.
        activity.onBackPressed();
        assertTrue(TestSupport.showsText(activity.getWindow().getDecorView(), hint));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
