package nic.consumerapp.mtcdev02.consumer.MainPkg.ProfilePkg.UploadDocument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Turns the picture shown in a preview into the bytes an image upload sends.
 */
public class AppHelper {

    // The drawable's bitmap as JPEG, the type the upload requests label their image parts with
    public static byte[] getFileDataFromDrawable(Context context, Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        return bos.toByteArray();
    }
}
