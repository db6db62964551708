// Stand-in for AwesomeDialog's AwesomeErrorDialog (the library is not served): the common
// dialog with one button that runs its Closure and closes the dialog.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeErrorDialog extends AwesomeDialogBuilder<AwesomeErrorDialog> {

    private final Button button;

    public AwesomeErrorDialog(Context context) {
        super(context);
        button = addButton();
    }

    public AwesomeErrorDialog setButtonText(CharSequence text) {
        button.setText(text);
        return this;
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        button.setBackgroundColor(color(colorRes));
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        return onClick(closure);
    }
}
