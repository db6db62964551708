// Stand-in for AwesomeDialog's common dialog part (the library is not served): a dialog built
// in code with a coloured circle holding the icon, a title and a message.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {

    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout layout;
    private final ImageView icon;
    private final GradientDrawable circle = new GradientDrawable();
    private final TextView title;
    private final TextView message;
    private Closure click;

    public AwesomeDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(dp(16), dp(16), dp(16), dp(16));
        circle.setShape(GradientDrawable.OVAL);
        icon = new ImageView(context);
        icon.setBackground(circle);
        icon.setPadding(dp(12), dp(12), dp(12), dp(12));
        layout.addView(icon, new LinearLayout.LayoutParams(dp(72), dp(72)));
        title = addText(20);
        message = addText(16);
        dialog.setContentView(layout);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    protected int color(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private TextView addText(int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, 0);
        layout.addView(view);
        return view;
    }

    /** Adds the dialog's button: a click runs the closure set by onClick (if any), then closes. */
    protected Button addButton() {
        Button button = new Button(context);
        button.setOnClickListener(v -> {
            if (click != null) {
                click.exec();
            }
            dialog.dismiss();
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        layout.addView(button, params);
        return button;
    }

    protected T onClick(Closure closure) {
        click = closure;
        return self();
    }

    public T setTitle(CharSequence text) {
        title.setText(text);
        return self();
    }

    public T setMessage(CharSequence text) {
        message.setText(text);
        return self();
    }

    public T setColoredCircle(int colorRes) {
        circle.setColor(color(colorRes));
        return self();
    }

    public T setDialogIconAndColor(int drawableRes, int colorRes) {
        icon.setImageResource(drawableRes);
        icon.setColorFilter(color(colorRes));
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public T show() {
        dialog.show();
        return self();
    }

    public T hide() {
        dialog.dismiss();
        return self();
    }
}
