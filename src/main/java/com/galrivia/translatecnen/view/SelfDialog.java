/*
 * Wraps the self_dialog layout in a Dialog. The constructor inflates the layout and caches the
 * title, the message and the two buttons. The setters then change their text or attach a click
 * handler that forwards to a one-method callback. Neither button dismisses the dialog itself;
 * closing it is left to the callback.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrivia.tablayoutview.R;

/**
 * A dialog with a title, a message and a yes and a no button.
 */
public class SelfDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final Button mYes;
    private final Button mNo;

    /**
     * setContentView must come before the findViewById calls, because they search the layout it
     * inflates.
     */
    public SelfDialog(Context context) {
        super(context);
        setContentView(R.layout.self_dialog);
        mTitle = findViewById(R.id.title);
        mMessage = findViewById(R.id.message);
        mYes = findViewById(R.id.yes);
        mNo = findViewById(R.id.no);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /**
     * Calling this again replaces both the label and the earlier handler, because a view holds
     * only one click listener.
     */
    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        mYes.setText(text);
        mYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        mNo.setText(text);
        mNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
