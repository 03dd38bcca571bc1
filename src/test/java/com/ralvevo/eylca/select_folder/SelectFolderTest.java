/*
 * Tests SelectFolderActivity by writing a three-byte song.mp3 into the preferred storage folder
 * before each test and opening the picker with that file in its intent. Each test clicks list
 * items and buttons, then checks the file system, the shown path and the alert dialogs. Helper
 * methods build the intent and read the folder label, which the tests use to follow where the
 * picker is.
 */
package com.ralvevo.eylca.select_folder;

import static com.ralvevo.eylca.TestSupport.answerDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralvevo.eylca.R;
import com.ralvevo.eylca.TestSupport;
import com.ralvevo.eylca.util.StorageUtils;
import com.ralvevo.eylca.util.StringCodec;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ralvevo.eylca.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The folder picker that moves a file given directly, opened with the intent the Browse tab's
 * move item builds; it starts in the file's own folder.
 */
@RunWith(AppTestRunner.class)
public class SelectFolderTest {

    private static final byte[] BYTES = {1, 2, 3};
    private File root;
    private File song;

    @Before
    public void makeSong() throws Exception {
        // getFirst of the returned pair is the folder path as a string.
        root = new File((String) StorageUtils.getPreferredStorageDir().getFirst());
        song = new File(root, "song.mp3");
        // Known bytes let the test compare the moved copy with the source byte for byte.
        Files.write(song.toPath(), BYTES);
    }

    @Test
    public void movesTheFileIntoTheChosenFolder() throws Exception {
        File dest = new File(root, "Dest");
        dest.mkdir();
        SelectFolderActivity picker = open();
        assertEquals(root.getPath(), path(picker));

        // Dest is the only folder in root, so it is the first entry.
        shadowOf(picker.getListView()).performItemClick(0);
        assertEquals(dest.getPath(), path(picker));
        picker.findViewById(R.id.confirm_button).performClick();
        // The move finishes asynchronously; the picker finishing marks that it is done.
        TestSupport.waitFor(picker::isFinishing);
        assertFalse(song.exists());
        assertArrayEquals(BYTES, Files.readAllBytes(new File(dest, "song.mp3").toPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void aFolderOfTheSameNameStopsTheMoveWithItsAlert() throws Exception {
        // mkdirs makes Dest and a folder named song.mp3 inside it, so the target path is already
        // taken by a directory.
        new File(root, "Dest/song.mp3").mkdirs();
        SelectFolderActivity picker = open();
        shadowOf(picker.getListView()).performItemClick(0);
        picker.findViewById(R.id.confirm_button).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(picker.getString(R.string.general_error), TestSupport.lastDialogTitle());
        assertEquals(picker.getString(R.string.general_error_message), TestSupport.lastDialogMessage());
        // The source file is still there, so the failed move removed nothing.
        assertTrue(song.isFile());
    }

    @Test
    public void aMoveOntoOrIntoItselfStopsWithTheAlertAndKeepsTheSource() throws Exception {
        // Confirmed at once, the picker's first folder is the file's own.
        SelectFolderActivity picker = open(song);
        picker.findViewById(R.id.confirm_button).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(picker.getString(R.string.general_error), TestSupport.lastDialogTitle());
        // The file's content is unchanged, not just its presence.
        assertArrayEquals(BYTES, Files.readAllBytes(song.toPath()));

        // A shortcut beside a folder opens the folder itself, as /sdcard does on a phone.
        File alpha = new File(root, "Alpha");
        alpha.mkdir();
        // The Link shortcut sits beside Alpha and points to it. Whichever of the two is listed
        // first, clicking it picks Alpha itself as the target for moving Alpha.
        Files.createSymbolicLink(new File(root, "Link").toPath(), alpha.toPath());
        // Clears the earlier alert so the wait below only sees a new one.
        ShadowAlertDialog.reset();
        picker = open(alpha);
        shadowOf(picker.getListView()).performItemClick(0);
        picker.findViewById(R.id.confirm_button).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(picker.getString(R.string.general_error), TestSupport.lastDialogTitle());
        assertTrue(alpha.isDirectory());
        // No nested copy was made inside the folder.
        assertFalse(new File(alpha, "Alpha").exists());
    }

    @Test
    public void newFolderAndUp() throws Exception {
        SelectFolderActivity picker = open();
        picker.findViewById(R.id.new_folder_button).performClick();
        answerDialog("Sub");
        assertTrue(new File(root, "Sub").isDirectory());
        // The new Sub folder is the only entry listed in root.
        assertEquals(1, picker.getListAdapter().getCount());

        picker.findViewById(R.id.new_folder_button).performClick();
        // An empty name is refused with the internal_error message.
        answerDialog("");
        assertEquals(picker.getString(R.string.internal_error),
                TestSupport.lastDialogMessage());

        // The refresh button goes up, and is off at the storage root.
        picker.findViewById(R.id.refresh_button).performClick();
        assertEquals(StorageUtils.getRootStorageDir().getFirst(), path(picker));
        assertFalse(picker.findViewById(R.id.refresh_button).isEnabled());
    }

    private SelectFolderActivity open() {
        return open(song);
    }

    private SelectFolderActivity open(File moved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFolderActivity.class);
        intent.putExtra(StringCodec.decodeWithKey("", ""), moved);
        // setup takes the activity through create, start and resume, so its views and list are
        // ready.
        return Robolectric.buildActivity(SelectFolderActivity.class, intent).setup().get();
    }

    private static String path(SelectFolderActivity picker) {
        // The picker's current folder is read from the label it shows.
        return ((TextView) picker.findViewById(R.id.folder_text)).getText().toString();
    }
}
