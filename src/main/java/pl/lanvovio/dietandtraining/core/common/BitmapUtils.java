package pl.lanvovio.dietandtraining.core.common;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {

    private static final int BLUR_SCALE = 8;

    /**
     * Blurs by scaling the bitmap down and back up with filtering; the result has the source's
     * size.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int width = Math.max(1, bitmap.getWidth() / BLUR_SCALE);
        int height = Math.max(1, bitmap.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
