package app.shell;

import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import featured.FeaturedFragment;
import app.home.HomeFragment;
import app.movies.MovieFragment;
import app.schedule.ScheduleFragment;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.MainActivity.FragmentSwitchTask;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Shows one fragment per tag in a container, hiding the previous primary navigation fragment; the
 * owner must be a FragmentSwitchTask.
 */
public abstract class FragmentSwitcher {
    public final ViewGroup container;
    public final FragmentManager fragmentManager;

    public final void showFragment(int fragmentTag) {
        final FragmentManager fragmentManager = this.fragmentManager;
        // The tag name ties each fragment to the container id and tag, so an existing fragment is
        // found and shown again, not recreated.
        String name = "android:fragment:" + container.getId() + ":" + (long) fragmentTag;
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        FragmentManager fragmentManagerLegacy = transaction.mManager;

        if (fragment == null) {
            // The cast only works when this instance is a FragmentSwitchTask.
            MainActivity activity = ((FragmentSwitchTask) this).getActivity();
            switch (fragmentTag) {
                case 0:
                    activity.titleHelper.setTitle("Featured");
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
                        activity.selectionListener.onSelected(AppUtils.currentSelection);
                        fragment = AppUtils.currentFragment;
                    }
                    break;
                case 2:
                    activity.titleHelper.setTitle("Movies");
                    fragment = new MovieFragment();
                    break;
                case 3:
                    activity.titleHelper.setTitle("Schedule");
                    fragment = new ScheduleFragment();
                    break;
                case 4:
                default:
                    fragment = new HomeFragment();
                    break;
            }

            // Op command 1 adds the new fragment under its tag name.
            transaction.doAddOp(container.getId(), fragment, name, 1);
        } else {
            if (fragment.mFragmentManager != null && fragment.mFragmentManager != fragmentManagerLegacy) {
                throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
            }

            // Op command 5 shows a fragment that was hidden earlier.
            transaction.addOp(new FragmentTransaction.Op(5, fragment));
        }

        Fragment currentPrimaryNavigationFragment = fragmentManager.mPrimaryNav;
        if (currentPrimaryNavigationFragment != null && currentPrimaryNavigationFragment != fragment) {
            if (currentPrimaryNavigationFragment.mFragmentManager != null && currentPrimaryNavigationFragment.mFragmentManager != fragmentManagerLegacy) {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + currentPrimaryNavigationFragment.toString() + " is already attached to a FragmentManager.");
            }

            // Op command 4 hides the fragment that was primary, so only one stays visible.
            transaction.addOp(new FragmentTransaction.Op(4, currentPrimaryNavigationFragment));
        }

        if (fragment.mFragmentManager != null && fragment.mFragmentManager != fragmentManagerLegacy) {
            throw new IllegalStateException("Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }

        // Op command 8 makes the shown fragment the new primary navigation fragment, which the
        // next switch will hide.
        transaction.addOp(new FragmentTransaction.Op(8, fragment));
        transaction.mReorderingAllowed = true;
        if (transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }

        // Runs synchronously without the back stack, so the back button does not undo a switch.
        transaction.mAllowAddToBackStack = false;
        fragmentManagerLegacy.execSingleAction(transaction, true);
    }

    public final void removeFragment() {
        final FragmentManager fragmentManager = this.fragmentManager;
        final BackStackRecord transaction = new BackStackRecord(fragmentManager);

        // Only the fragment for tag 1 is removed; it must exist or requireNonNull throws.
        String name = "android:fragment:" + container.getId() + ":1";
        final Fragment fragment = fragmentManager.findFragmentByTag(name);
        Objects.requireNonNull(fragment);
        transaction.i(fragment);
        if(transaction.mAddToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        } else {
            transaction.mAllowAddToBackStack = false;
            transaction.mManager.execSingleAction(transaction, true);
        }
    }

    public FragmentSwitcher(ViewGroup container, FragmentManagerImpl fragmentManager) {
        super();
        this.fragmentManager = fragmentManager;
        this.container = container;
    }
}
