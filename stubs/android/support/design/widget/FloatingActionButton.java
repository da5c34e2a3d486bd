// Stand-in for the design library's FloatingActionButton: an ImageButton that hides and shows.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hides
    public void hide() {
        // Hides at once, whereas the design library's button animates out first.
        setVisibility(GONE);
    }

    // Shows
    public void show() {
        setVisibility(VISIBLE);
    }
}
