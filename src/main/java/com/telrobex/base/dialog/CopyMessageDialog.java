/*
 * Message dialog with a public constructor and its own handle on the content text view, bound
 * beside the parent's.
 */
package com.telrobex.base.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.telrobex.base.R;

public class CopyMessageDialog extends MessageDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    public CopyMessageDialog(Context context) {
        super(context);
    }
}
