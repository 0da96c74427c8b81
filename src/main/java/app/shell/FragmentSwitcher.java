package app.shell;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import featured.FeaturedFragment;
import app.home.HomeFragment;
import app.movies.MovieFragment;
import app.schedule.ScheduleFragment;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.MainActivity.MainFragmentSwitcher;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Shows one fragment per tag in a container, hiding the previous primary navigation fragment; the
 * owner must be a MainFragmentSwitcher.
 */
public abstract class FragmentSwitcher {
    public final ViewGroup container;
    public final FragmentManager fragmentManager;

    public final void showFragment(int fragmentTag) {
        final FragmentManager fragmentManager = this.fragmentManager;
        // The tag name ties each fragment to the container id and tag, so an existing fragment is
        // found and shown again, not recreated.
        String name = "android:fragment:" + container.getId() + ":" + (long) fragmentTag;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        if (fragment == null) {
            // The cast only works when this instance is a MainFragmentSwitcher.
            MainActivity activity = ((MainFragmentSwitcher) this).getActivity();
            switch (fragmentTag) {
                case 0:
                    activity.actionBar.setTitle("Featured");
                    fragment = new FeaturedFragment();
                    break;
                case 1:
                    // Reuse the cached fragment, creating it from the current selection when missing
                    fragment = AppUtils.currentFragment;
                    if (fragment == null) {
                        // Opening the current selection is expected to fill
                        // AppUtils.currentFragment; if it stays null, the add below gets a null
                        // fragment.
                        activity.openSelection(AppUtils.currentSelection);
                        activity.channelAdapter.notifyDataSetChanged();
                        fragment = AppUtils.currentFragment;
                    }
                    break;
                case 2:
                    activity.actionBar.setTitle("Movies");
                    fragment = new MovieFragment();
                    break;
                case 3:
                    activity.actionBar.setTitle("Schedule");
                    fragment = new ScheduleFragment();
                    break;
                case 4:
                default:
                    fragment = new HomeFragment();
                    break;
            }

            transaction.add(container.getId(), fragment, name);
        } else {
            transaction.show(fragment);
        }

        Fragment currentPrimaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
        if (currentPrimaryNavigationFragment != null && currentPrimaryNavigationFragment != fragment) {
            transaction.hide(currentPrimaryNavigationFragment);
        }

        // The shown fragment becomes the primary navigation fragment, which the next switch hides.
        // Runs at once without the back stack, so the back button does not undo a switch.
        transaction.setPrimaryNavigationFragment(fragment).setReorderingAllowed(true).commitNowAllowingStateLoss();
    }

    public final void removeFragment() {
        final FragmentManager fragmentManager = this.fragmentManager;
        // Only the fragment for tag 1 is removed; it must exist or requireNonNull throws.
        String name = "android:fragment:" + container.getId() + ":1";
        final Fragment fragment = fragmentManager.findFragmentByTag(name);
        Objects.requireNonNull(fragment);
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    public FragmentSwitcher(ViewGroup container, FragmentManager fragmentManager) {
        super();
        this.fragmentManager = fragmentManager;
        this.container = container;
    }
}
