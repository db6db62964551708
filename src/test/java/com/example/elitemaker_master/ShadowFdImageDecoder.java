/*
 * Lets Robolectric decode images opened through a file descriptor. It wraps the descriptor in a
 * FileInputStream and passes that, with an 8 KB buffer, to the stream-based nCreate.
 */
package com.example.elitemaker_master;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/** Robolectric's legacy ImageDecoder lacks SDK 35's nCreate(FileDescriptor, long, ...): read the fd as a stream. */
@Implements(ImageDecoder.class)
public class ShadowFdImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}
