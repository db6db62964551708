// Stand-in for AwesomeDialog's AwesomeProgressDialog (the library is not served): the common
// dialog with a spinning progress bar under the message.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.widget.ProgressBar;

public class AwesomeProgressDialog extends AwesomeDialogBuilder<AwesomeProgressDialog> {

    public AwesomeProgressDialog(Context context) {
        super(context);
        layout.addView(new ProgressBar(context));
    }
}
