// Stand-in for the design library's Snackbar: a bar with a message and an action button, shown over
// the bottom of the screen for a while; the action runs its listener and dismisses the bar.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_LONG = 0;

    // How long a LENGTH_LONG bar stays, as in the design library
    private static final long LONG_DURATION_MS = 2750;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;

    private Snackbar(ViewGroup parent, int textId) {
        this.parent = parent;
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFF323232);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(2 * padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setText(textId);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        action = new Button(context, null, android.R.attr.borderlessButtonStyle);
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    // Makes a bar over the screen that holds the view (only LENGTH_LONG is used)
    public static Snackbar make(View view, int textId, int duration) {
        // The duration argument is ignored and every bar lasts LONG_DURATION_MS; the design
        // library also honours LENGTH_SHORT and LENGTH_INDEFINITE.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), textId);
    }

    // Sets the action
    public void setAction(int textId, View.OnClickListener listener) {
        setAction(parent.getContext().getText(textId), listener);
    }

    public void setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
    }

    // The action's text colour
    public void setActionTextColor(int color) {
        action.setTextColor(color);
    }

    // Shows the bar for its duration
    public void show() {
        // Bars are not queued here: each show adds one more bar, whereas the design library shows
        // one bar at a time.
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, LONG_DURATION_MS);
    }

    private void dismiss() {
        parent.removeView(bar);
    }
}
