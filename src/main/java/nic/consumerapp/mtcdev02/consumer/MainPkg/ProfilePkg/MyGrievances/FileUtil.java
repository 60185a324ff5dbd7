/*
 * Static file helpers: copyAsset streams an asset bundled with the app into a file at the given
 * path and returns true or throws IOException, and extractFileNameFromURL returns the text after a
 * URL's last slash.
 */
package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static boolean copyAsset(Context mContext, String fileInAssets, String outFile) throws IOException {

        InputStream myInput = mContext.getAssets().open(fileInAssets);

        File f = new File(outFile);
        f.createNewFile();

        OutputStream myOutput = new FileOutputStream(new File(outFile));

        // transfer bytes from the input file to the output file

        byte[] buffer = new byte[1024];
        int bytesRead;

        // Only bytesRead bytes of each 1024-byte chunk are written, so a short final read adds no
        // stale bytes.
        while ((bytesRead = myInput.read(buffer)) != -1) {
            myOutput.write(buffer, 0, bytesRead);
        }
        myInput.close();
        myOutput.close();

        return true;
    }

    public static String extractFileNameFromURL(String fileURL) {

        // "a/b/report.pdf" gives "report.pdf"; with no slash, lastIndexOf returns -1 and the whole
        // string comes back.
        String fileName = fileURL.substring(fileURL.lastIndexOf('/') + 1);

        return fileName;
    }

}
