/*
 * Starts the app through the launcher intent its manifest declares and checks the tabs and the
 * options menu. Then it recreates the tab screen, as on rotation, and checks that exactly one tab
 * fragment is shown. The tab and menu text is printed before the asserts.
 */
package com.ralvevo.eylca.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as its launcher does and prints what the screen shows. With
 * -Dservice.url=http://127.0.0.1:PORT/settings it fetches its settings from that service.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithThreeTabsAndTheRootFolderMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        // The property is optional; without it the app keeps its stored service URL.
        String serviceUrl = System.getProperty("service.url");
        if (serviceUrl != null) {
            app.getSharedPreferences(Settings.PREFS_NAME, 0).edit()
                    .putString(Settings.prefServiceUrl, serviceUrl).commit();
        }
        // The launcher activity class is taken from the intent and loaded by reflection, so the
        // test follows whatever the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ActionBar bar = ((SherlockFragmentActivity) activity).getSupportActionBar();
        StringBuilder screen = new StringBuilder("Tabs:");
        for (int i = 0; i < bar.getTabCount(); i++) {
            // The selected tab is shown in brackets, for example "Tabs: [Search] Browse Playback".
            screen.append(i == bar.getSelectedNavigationIndex() ? " [" : " ")
                    .append(bar.getTabAt(i).getText())
                    .append(i == bar.getSelectedNavigationIndex() ? "]" : "");
        }
        // The options panel the platform builds: the activity fills the menu it is handed.
        Menu menu = new RoboMenu(activity);
        // A true result means the activity wants the panel shown.
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        screen.append("\nMenu:");
        for (int i = 0; i < menu.size(); i++) {
            screen.append(" ").append(menu.getItem(i).getTitle());
        }
        // Printed before the asserts, so the screen is visible even when one of them fails.
        System.out.println(screen);

        assertEquals(3, bar.getTabCount());
        assertEquals("Search", bar.getTabAt(0).getText());
        assertEquals("Browse", bar.getTabAt(1).getText());
        assertEquals("Playback", bar.getTabAt(2).getText());
        assertEquals(1, menu.size());
        assertEquals("Change root folder", menu.getItem(0).getTitle());
    }

    @Test
    public void aRecreatedScreenShowsOneTabFragment() {
        ActivityController<TabLayoutActivity> controller = Robolectric.buildActivity(TabLayoutActivity.class).setup();
        controller.get().selectTab(TabSection.PLAYER);
        // Runs pending main-thread tasks so the tab switch is done before recreating.
        TestSupport.idle();

        // As on rotation: the fragment manager restores the tab fragments
        controller.recreate();
        TestSupport.idle();
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.fragment_container);
        // Exactly one child means the restored fragment and any newly added one were not both
        // attached.
        assertEquals(1, container.getChildCount());
        assertEquals(TabSection.PLAYER.getTabIndex(), controller.get().getSupportActionBar().getSelectedNavigationIndex());
        // Switching tabs after recreation must still replace the view and not stack a second one.
        controller.get().selectTab(TabSection.DOWNLOADS);
        TestSupport.idle();
        assertEquals(1, container.getChildCount());
    }
}
