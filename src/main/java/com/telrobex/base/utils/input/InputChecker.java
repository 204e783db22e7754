/*
 * Walks a form's EditText fields and reports the first blank one to the user by its hint.
 */
package com.telrobex.base.utils.input;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.telrobex.base.utils.text.InputValidator;

/**
 * Checks the fields of a form and tells the user which one is missing.
 */
public class InputChecker {

    /**
     * True when a field is blank; the first blank field's hint is shown as a toast.
     */
    public static boolean hasEmpty(Context context, EditText[] fields) {
        for (EditText field : fields) {
            // Trimming first makes a field of only spaces count as blank. Fields are checked in
            // array order, and the loop stops at the first blank one.
            if (InputValidator.hasEmpty(field.getText().toString().trim())) {
                // A field without a hint still counts as blank; it just shows no toast.
                if (field.getHint() != null) {
                    Toast.makeText(context, field.getHint(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }
}
