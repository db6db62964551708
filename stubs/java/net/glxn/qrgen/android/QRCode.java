// Stand-in for QRGen's Android QRCode (its Android module is not served): ZXing encodes the
// text, and the modules are written here as a grayscale PNG file.
package net.glxn.qrgen.android;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class QRCode {

    private static final int SCALE = 8; // pixels per module

    private final String text;

    private QRCode(String text) {
        this.text = text;
    }

    public static QRCode from(String text) {
        return new QRCode(text);
    }

    /** A PNG file in the temp dir; size 0 makes ZXing give one pixel per module, quiet zone 4. */
    public File file() {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            int width = matrix.getWidth() * SCALE;
            int height = matrix.getHeight() * SCALE;
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[width + 1]; // filter byte 0, then one gray byte per pixel
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        row[x + 1] = matrix.get(x / SCALE, y / SCALE) ? 0 : (byte) 255;
                    }
                    deflater.write(row);
                }
            }
            File file = File.createTempFile("qrcode", ".png");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.write(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
                // 8-bit grayscale, deflate, no interlace
                chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                        .put(new byte[]{8, 0, 0, 0, 0}).array());
                chunk(out, "IDAT", pixels.toByteArray());
                chunk(out, "IEND", new byte[0]);
            }
            return file;
        } catch (WriterException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
