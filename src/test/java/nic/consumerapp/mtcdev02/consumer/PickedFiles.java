package nic.consumerapp.mtcdev02.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The document picker of the tests: a provider that serves files of the app's cache directory as
 * content://picked/NAME with the name, size and path columns, and the picker's answer to a tap on
 * an attachment slot.
 */
public class PickedFiles extends ContentProvider {

    /**
     * A file with the same name is overwritten, and the name later becomes the URI's last segment.
     */
    public static File file(String name, byte[] bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * The content is a blank 8 by 8 bitmap compressed as PNG.
     */
    public static File png(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return file(name, bytes.toByteArray());
    }

    /** Taps the slot and answers the picker it opens with the file. */
    public static void pick(Activity activity, int slotId, File file) throws IOException {
        // The provider is set up again on each call under the authority used by the URIs below.
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        Uri uri = Uri.parse("content://picked/" + file.getName());
        // The stream is opened here, so the file must exist at pick time, and opening this URI's
        // input stream gets this stream.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        activity.findViewById(slotId).performClick();
        // getNextStartedActivity returns the picker intent the slot's click started, and the
        // result answers that intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, and the cursor always has one row. For
        // a missing file, File.length gives 0.
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "_data"});
        cursor.addRow(new Object[]{file.getName(), file.length(), file.getAbsolutePath()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only query serves data; the other calls return null or 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
