/*
 * Drives the fragment of type T for one action bar tab, keeping that fragment in a single field
 * shared by the tab callbacks. The fragment is created and added to the fragment container under
 * the tab's tag on first selection. It is detached when its tab is unselected and reattached on
 * later selections, so the same instance and its state last across tab switches. Every change goes
 * through the transaction passed to each callback.
 */
package com.ralvevo.eylca.tabs;

import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockListFragment;
import com.ralvevo.eylca.R;

/*
 * Listener for action bar tabs. 
 */
class FragmentTabListener<T extends SherlockListFragment> implements ActionBar.TabListener {
    /**
     * Null until the tab is first selected, unless a fragment was restored under the tag.
     */
    private SherlockListFragment fragment;
    private final SherlockFragmentActivity activity;
    private final String tag;
    private final Class<T> fragmentClass;

    public FragmentTabListener(SherlockFragmentActivity activity, String tag, Class<T> fragmentClass) {
        this.activity = activity;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        // A fragment the fragment manager restored under this tag (the activity was recreated) is
        // reused, detached until its tab is selected.
        fragment = (SherlockListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && !fragment.isDetached()) {
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
        }
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (fragment == null) {
            fragment = (SherlockListFragment) SherlockListFragment.instantiate(activity, fragmentClass
                    .getName());

            // Adding under the tag lets the constructor find this fragment after recreation, and
            // lets TabLayoutActivity look it up with findFragmentByTag.
            ft.add(R.id.fragment_container, fragment, tag);
        } else {
            ft.attach(fragment);
        }
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        if (fragment != null) {
            ft.detach(fragment);
        }
    }
}
