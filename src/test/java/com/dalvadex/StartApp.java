/*
 * Launches the app in Robolectric as the launcher would and writes each pager page to standard
 * output as text. start gets the launch intent from the package manager and builds the activity
 * that intent names. Then, for each page of the adapter, it calls TestSupport.showPage and passes
 * the fragment's view to print, which walks the view tree recursively.
 */
package com.dalvadex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvadex.automessage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: launches the activity that the manifest names
 * for the launcher and prints what each page of its pager shows. Not a test: run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        // The class is taken from the manifest's launcher entry, not a fixed name. asSubclass
        // throws ClassCastException if that class is not a FragmentActivity.
        Class<? extends FragmentActivity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(FragmentActivity.class);
        FragmentActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getName());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The count comes from the adapter, and pages are printed 1-based while showPage takes the
        // 0-based index.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            Fragment fragment = TestSupport.showPage(activity, page);
            System.out.println("== Page " + (page + 1) + ": " + fragment.getClass().getSimpleName());
            print(fragment.getView());
        }
    }

    private static void print(View view) {
        // Views that are INVISIBLE or GONE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView matches none of the branches and prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            // The source drawable is used first, and the background is used when no source is set.
            Drawable image = ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
            // Robolectric's shadow gives the resource id the drawable was loaded from, which is
            // printed by its entry name.
            int id = shadowOf(image).getCreatedFromResId();
            System.out.println("  image: " + view.getResources().getResourceEntryName(id));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
