package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.tablayoutview.R;

/**
 * The loading dialog shown while a translation is under way. Dialog.dismiss() may be called from
 * any thread: it hands itself to the dialog's own thread.
 */
public class KyLoadingBuilder {
    private final Dialog mDialog;

    public KyLoadingBuilder(Context context) {
        mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.loading_dialog);
        mDialog.setCancelable(false);
    }

    public void setIcon(int resId) {
        ((ImageView) mDialog.findViewById(R.id.loading_icon)).setImageResource(resId);
    }

    public void setText(String text) {
        ((TextView) mDialog.findViewById(R.id.loading_text)).setText(text);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
