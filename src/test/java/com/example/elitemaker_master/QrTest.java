/*
 * Checks that the QR screen, opened from home as shop 1, shows a code that decodes to the saved
 * id. The image is found as the single new qrcode file in the JVM temp directory, by diffing
 * listings taken before and after the tap. ZXing decodes that file's pixels, and its width is
 * compared with the shown bitmap.
 */
package com.example.elitemaker_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.elitemaker_master.ui.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.master.funtash.tailor.ui.QRActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

public class QrTest extends AppTestBase {
    @Test
    public void qrScreenShowsTheSavedId() throws Exception {
        loggedInAsShop1();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<String> before = qrFiles();
        main.findViewById(R.id.home_btn_qr_code).performClick();
        QRActivity qr = opened(main, QRActivity.class);
        Set<String> made = qrFiles();
        made.removeAll(before);
        // Exactly one new file must appear, or there is no single image to decode.
        assertEquals(1, made.size());
        // Robolectric's bitmaps hold no pixels: read the image file the screen shows.
        BufferedImage image = ImageIO.read(new File(TMP, made.iterator().next()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        // Matching widths tie the decoded file to the bitmap the screen shows.
        assertEquals(image.getWidth(), shown.getWidth());
        // The scan stride equals the width, so the array holds the rows back to back in ARGB ints,
        // as RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // The decoded text "1" is the USERID that loggedInAsShop1 saved.
        assertEquals("1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        qr.findViewById(R.id.back).performClick();
        assertTrue(qr.isFinishing());
    }

    /**
     * qrFiles looks in the JVM's temp directory, the same place the test reads the image from.
     */
    private static final File TMP = new File(System.getProperty("java.io.tmpdir"));

    private static Set<String> qrFiles() {
        // The listing gives bare names, not paths. The HashSet is a mutable copy, so the caller
        // can removeAll on it.
        return new HashSet<>(Arrays.asList(TMP.list((dir, name) -> name.startsWith("qrcode"))));
    }
}
