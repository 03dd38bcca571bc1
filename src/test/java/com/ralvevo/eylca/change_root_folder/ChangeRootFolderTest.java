/*
 * Drives the root-folder chooser as a user would. The started app's options menu yields the intent
 * for ChangeRootFolderActivity, and the test builds that activity from it and clicks its list and
 * buttons. It then hands the picker's result back to the main activity by hand with receiveResult.
 * The first test checks that the chosen folder shows on the Browse tab and is still used after a
 * fresh start. The second covers the screen closing at once when external storage is not mounted,
 * and the alert for an empty new-folder name.
 */
package com.ralvevo.eylca.change_root_folder;

import static com.ralvevo.eylca.TestSupport.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * "Change root folder" from the started app's menu: the screen it opens, the folder it saves, and
 * the Browse tab that follows.
 */
@RunWith(AppTestRunner.class)
public class ChangeRootFolderTest {

    @Test
    public void savesTheChosenFolderAndKeepsItAfterARestart() throws Exception {
        // With external storage the storage root is usable (root access).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder the Browse tab starts in; the picker is expected to open on it, as the first
        // assertion below checks.
        File root = new File((String) StorageUtils.getPreferredStorageDir().getFirst());
        File alpha = new File(root, "Alpha");
        alpha.mkdir();
        // The menu is opened from the Browse tab (TabSection.DOWNLOADS), whose current_path view
        // is where the saved folder shows up later.
        TabLayoutActivity app = openBrowseTab();
        ShadowActivity.IntentForResult started = openMenuItem(app);
        ChangeRootFolderActivity screen = Robolectric.buildActivity(ChangeRootFolderActivity.class, started.intent).setup().get();
        assertEquals(root.getPath(), text(screen, R.id.path));

        // Alpha is the only folder this test makes under root, so row 0 enters it and the new
        // folder is created inside Alpha.
        shadowOf(screen.getListView()).performItemClick(0);
        screen.findViewById(R.id.buttonNewFolder).performClick();
        answerDialog("Beta");
        assertTrue(new File(alpha, "Beta").isDirectory());
        // Inside Alpha, row 0 is now Beta; entering it and pressing Up brings the picker back to
        // Alpha, the path that is then confirmed.
        shadowOf(screen.getListView()).performItemClick(0);
        screen.findViewById(R.id.buttonUp).performClick();
        assertEquals(alpha.getPath(), text(screen, R.id.path));
        screen.findViewById(R.id.buttonConfirm).performClick();
        assertTrue(screen.isFinishing());

        // Robolectric delivers no activity result by itself, so the picker's code and intent are
        // passed to the app here; the idle runs what the app posts in response.
        shadowOf(app).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.idle();
        assertEquals(alpha.getPath(), text(app, R.id.current_path));

        // A new start of the activity: up, then home opens the saved folder.
        TabLayoutActivity restarted = openBrowseTab();
        // Up first moves the tab away from Alpha, so the path can only come back to Alpha if Home
        // opens the stored choice in this new activity.
        restarted.findViewById(R.id.root).performClick();
        restarted.findViewById(R.id.home).performClick();
        TestSupport.idle();
        assertEquals(alpha.getPath(), text(restarted, R.id.current_path));
    }

    @Test
    public void unusableStorageAndAnEmptyFolderNameShowTheirAlerts() throws Exception {
        // Without external storage there is no root access: the screen closes at once.
        TabLayoutActivity app = TestSupport.startApp();
        ShadowActivity.IntentForResult started = openMenuItem(app);
        ChangeRootFolderActivity screen = Robolectric.buildActivity(ChangeRootFolderActivity.class, started.intent).setup().get();
        // Storage is left unmounted here, so the screen finishes during setup; RESULT_OK is still
        // fed back, and the app is expected to answer with the invalid-directory alert.
        assertTrue(screen.isFinishing());
        shadowOf(app).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        TestSupport.idle();
        assertEquals(app.getString(R.string.directory_invalid_desc), TestSupport.lastDialogMessage());

        // Once storage is mounted, rebuilding from the same intent gives a working screen, and an
        // empty name in its new-folder dialog must bring create_folder_error.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = Robolectric.buildActivity(ChangeRootFolderActivity.class, started.intent).setup().get();
        screen.findViewById(R.id.buttonNewFolder).performClick();
        answerDialog("");
        assertEquals(screen.getString(R.string.create_folder_error), TestSupport.lastDialogMessage());
    }

    private static TabLayoutActivity openBrowseTab() {
        TabLayoutActivity app = TestSupport.startApp();
        app.selectTab(TabSection.DOWNLOADS);
        TestSupport.idle();
        return app;
    }

    private static ShadowActivity.IntentForResult openMenuItem(TabLayoutActivity app) {
        // Selects the item directly, as the options panel would; the handler must report it as
        // handled, and the started intent is read back for building the picker.
        assertTrue(app.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menuChangeRootFolder)));
        return shadowOf(app).getNextStartedActivityForResult();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
