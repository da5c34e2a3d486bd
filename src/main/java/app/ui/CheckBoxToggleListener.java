/*
 * Keeps a text field enabled only while its check box is unchecked, re-reading the box on every
 * change.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

public class CheckBoxToggleListener implements CheckBox.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final EditText textField;

    public CheckBoxToggleListener
            (ConnectClickListener shareClickListener,
             CheckBox checkBox,
             EditText textField) {
        this.checkBox = checkBox;
        this.textField = textField;
    }

    @Override
    public void onCheckedChanged
            (CompoundButton compoundButton, boolean b) {

        // Reads checkBox rather than the b argument; the two agree when this listener is attached
        // to that same box.
        if (checkBox.isChecked()) textField.setEnabled(false); else textField.setEnabled(true);
    }
}
