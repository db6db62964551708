// Stand-in for android-image-picker's ReturnMode (the library is not served).
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE
}
