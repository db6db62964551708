// Stand-in for AwesomeDialog's AwesomeSuccessDialog (the library is not served): the common
// dialog with a positive button that runs its Closure and closes the dialog.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeSuccessDialog extends AwesomeDialogBuilder<AwesomeSuccessDialog> {

    private final Button positive;

    public AwesomeSuccessDialog(Context context) {
        super(context);
        positive = addButton();
    }

    public AwesomeSuccessDialog setPositiveButtonText(CharSequence text) {
        positive.setText(text);
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonbackgroundColor(int colorRes) {
        positive.setBackgroundColor(color(colorRes));
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonTextColor(int colorRes) {
        positive.setTextColor(color(colorRes));
        return this;
    }

    public AwesomeSuccessDialog setPositiveButtonClick(Closure closure) {
        return onClick(closure);
    }
}
