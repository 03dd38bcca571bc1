/*
 * Exercises the Browse tab (TabSection.DOWNLOADS) of a started app against real folders and files
 * under the preferred storage folder. Actions go through the same entry points as the UI: button
 * clicks, menu items passed to FileBrowserFragment.onContextItemSelected with a hand-built
 * AdapterContextMenuInfo, and answers typed into the latest AlertDialog. Results are checked on
 * disk, in the names the fragment's adapter holds, in the current_path view and in the playback
 * manager's playlist. A screen the tab starts for a result is built from its intent, and its
 * result is handed back with receiveResult.
 */
package com.ralvevo.eylca.download;

import static com.ralvevo.eylca.TestSupport.answerDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.main.BaseApp;
import com.ralvevo.eylca.net.Settings;
import com.ralvevo.eylca.select_folder.SelectFolderActivity;
import com.ralvevo.eylca.tabs.TabLayoutActivity;
import com.ralvevo.eylca.tabs.TabSection;
import com.ralvevo.eylca.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Browse tab of the started app, on folders and files made under the root folder: its buttons,
 * its long-press menus and the dialogs they open.
 */
@RunWith(AppTestRunner.class)
public class BrowseTest {

    private TabLayoutActivity activity;
    private FileBrowserFragment browser;
    private File root;

    @Before
    public void openBrowseTab() throws Exception {
        // Read before the app starts so the tests can compare against the folder the tab opens on.
        root = new File((String) StorageUtils.getPreferredStorageDir().getFirst());
        activity = TestSupport.startApp();
        activity.selectTab(TabSection.DOWNLOADS);
        TestSupport.idle();
        // Looked up by the tab's tag after the idle, once the fragment shown by selectTab is in
        // place.
        browser = (FileBrowserFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TabSection.DOWNLOADS.getTabTag());
    }

    @Test
    public void newFolderButtonMakesTheFolderAndAnEmptyNameShowsItsMessage() {
        activity.findViewById(R.id.new_folder).performClick();
        answerDialog("Beta");
        assertTrue(new File(root, "Beta").isDirectory());
        // The listing follows the new folder without a reload, and Beta being the only entry means
        // the root starts empty in this test.
        assertEquals(Arrays.asList("Beta"), shown());

        activity.findViewById(R.id.new_folder).performClick();
        answerDialog("");
        // On this tab an empty name gives error_text, not the create_folder_error that the
        // root-folder screen shows.
        assertEquals(activity.getString(R.string.error_text), TestSupport.lastDialogMessage());
    }

    @Test
    public void folderMenuRenamesMovesAndDeletes() throws Exception {
        File alpha = new File(root, "Alpha");
        File dest = new File(root, "Dest");
        alpha.mkdir();
        dest.mkdir();
        Files.write(new File(alpha, "song.mp3").toPath(), new byte[] {1, 2, 3});
        // Folders made directly on disk show only after the file manager reloads; the idle lets
        // the tab take the new listing.
        BaseApp.getFileManager().reload();
        TestSupport.idle();

        // Renaming moves the folder with its contents; afterwards the listing is expected as Dest
        // then Gamma.
        longPress(alpha, R.id.ctx_rename_folder);
        answerDialog("Gamma");
        File gamma = new File(root, "Gamma");
        assertFalse(alpha.exists());
        assertTrue(new File(gamma, "song.mp3").isFile());
        assertEquals(Arrays.asList("Dest", "Gamma"), shown());

        // Move opens the folder picker, which lists the other folders beside it.
        longPress(gamma, R.id.ctx_move_folder);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, started.intent).setup().get();
        // With only Gamma and Dest under root, a count of one means the picker shows Dest and
        // leaves out the folder being moved.
        assertEquals(1, picker.getListAdapter().getCount());
        shadowOf(picker.getListView()).performItemClick(0);
        picker.findViewById(R.id.confirm_button).performClick();
        // Polled rather than checked once, so the test still passes if the move completes some
        // time after the click.
        TestSupport.waitFor(picker::isFinishing);
        assertFalse(gamma.exists());
        assertTrue(new File(dest, "Gamma/song.mp3").isFile());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.idle();
        // After the result comes back, the tab is expected to show the destination folder.
        assertEquals(dest.getPath(), path());

        longPress(dest, R.id.ctx_delete_folder);
        // null types nothing: the delete dialog is only confirmed with its positive button.
        answerDialog(null);
        assertFalse(dest.exists());
        assertEquals(Arrays.asList(), shown());
    }

    @Test
    public void fileMenuRenamesAndDeletesAndTheListsFollow() throws Exception {
        File song = new File(root, "song.mp3");
        Files.write(song.toPath(), new byte[] {1, 2, 3});
        // The file is put on the playlist so the rename can be seen to drop its old path from it.
        BaseApp.getPlaybackManager().playAll(new File[] {song}, false);

        // The name typed gets ".mp3"; the old path leaves the playlist.
        longPress(song, R.id.ctx_rename_file);
        answerDialog("tune");
        File tune = new File(root, "tune.mp3");
        assertFalse(song.exists());
        assertTrue(tune.isFile());
        assertEquals(0, BaseApp.getPlaybackManager().getPlaylistSize());

        // song.mp3 no longer exists after the first rename, so renaming it again must bring the
        // warning_text alert.
        longPress(song, R.id.ctx_rename_file);
        answerDialog("again");
        assertEquals(activity.getString(R.string.warning_text), TestSupport.lastDialogMessage());

        // The name of another file in the folder leaves both files as they were.
        File other = new File(root, "other.mp3");
        Files.write(other.toPath(), new byte[] {4});
        // Cleared so lastDialogMessage reads this rename's dialog and not the warning left from
        // the step before.
        ShadowAlertDialog.reset();
        longPress(other, R.id.ctx_rename_file);
        answerDialog("tune");
        assertEquals(activity.getString(R.string.warning_text), TestSupport.lastDialogMessage());
        // tune.mp3 still holds its three bytes, so other.mp3 was not written over it.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(tune.toPath()));
        assertTrue(other.isFile());

        // Queued again so the delete can be seen to empty the playlist.
        BaseApp.getPlaybackManager().playAll(new File[] {tune}, false);
        longPress(tune, R.id.ctx_delete_file);
        answerDialog(null);
        assertFalse(tune.exists());
        assertEquals(0, BaseApp.getPlaybackManager().getPlaylistSize());
    }

    @Test
    public void fileMenuSearchesTheWebSendsAndPlays() throws Exception {
        File song = new File(root, "my song.mp3");
        Files.write(song.toPath(), new byte[] {1, 2, 3});

        longPress(song, R.id.ctx_search_file);
        // getNextStartedActivity takes the intent off Robolectric's list, so each later call sees
        // only the intent of the next action.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // The URL is Settings.searchUrl followed by the whole file name, form-encoded: the space
        // becomes a plus sign.
        assertEquals(Settings.searchUrl + "my+song.mp3", search.getDataString());

        longPress(song, R.id.ctx_export_file);
        // The export starts a chooser, and the send intent is the one it carries in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());

        longPress(song, R.id.ctx_play_file);
        // Playing from the menu switches to the Player tab and leaves exactly this one file on the
        // playlist.
        assertEquals(TabSection.PLAYER.getTabIndex(), activity.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals(1, BaseApp.getPlaybackManager().getPlaylistSize());
    }

    @Test
    public void upHomeAndPlayAllButtons() throws Exception {
        new File(root, "Alpha").mkdir();
        BaseApp.getFileManager().reload();
        TestSupport.idle();
        View up = activity.findViewById(R.id.root);
        View home = activity.findViewById(R.id.home);
        View playAll = activity.findViewById(R.id.play_all);
        // On the starting folder Home is disabled, while Play all is enabled.
        assertFalse(home.isEnabled());
        assertTrue(playAll.isEnabled());

        // Up stops at the storage root.
        up.performClick();
        TestSupport.idle();
        // One click already reaches the storage root, so the starting folder sits directly under
        // it; at the root Up turns off and Home turns on.
        assertEquals(StorageUtils.getRootStorageDir().getFirst(), path());
        assertFalse(up.isEnabled());
        assertTrue(home.isEnabled());

        home.performClick();
        TestSupport.idle();
        assertEquals(root.getPath(), path());

        playAll.performClick();
        TestSupport.idle();
        // Play all switches to the Player tab, like the single-file play item.
        assertEquals(TabSection.PLAYER.getTabIndex(), activity.getSupportActionBar().getSelectedNavigationIndex());
    }

    private String path() {
        return ((TextView) activity.findViewById(R.id.current_path)).getText().toString();
    }

    /**
     * The names of the Files the tab's adapter holds, in adapter order.
     */
    private List<String> shown() {
        ListAdapter adapter = browser.getListAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((File) adapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Picks a long-press menu item on the file's row: the tab's own row for a listed folder; files
     * are not listed here (MusicFileFilter lets none through), so theirs is made by the same adapter.
     */
    private void longPress(File file, int itemId) {
        FileListAdapter adapter = (FileListAdapter) browser.getListAdapter();
        int position = adapter.getPosition(file);
        // getPosition gives a negative value for a File the adapter lacks, which is the case for
        // every file in these tests.
        if (position < 0) {
            adapter = new FileListAdapter(activity, R.layout.file_rowview, new File[] {file});
            position = 0;
        }
        // A real row view is made for the menu info; the position also serves as the item id.
        View row = adapter.getView(position, null, browser.getListView());
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, position, position);
        // The override supplies the AdapterContextMenuInfo that a long-press would attach, which
        // the fragment reads to find the file.
        browser.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
        // Runs what the handler posted, such as the dialog that answerDialog then fills in.
        TestSupport.idle();
    }
}
