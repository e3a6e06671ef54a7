/*
 * Builds a colour-picker dialog entirely in code: a padded vertical layout holds a title and a
 * five-column grid of square swatches, one for each colour given to the Builder. The Builder's
 * setters only store values and return the Builder for chaining, and nothing is built until
 * create(). So every setter must be called before create(). Each swatch's click passes its own
 * colour to the stored listener and then dismisses the dialog.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of colour swatches; tapping one hands its colour to the listener and closes it.
 */
public class AnimatedColorPickerDialog extends Dialog {

    /**
     * Private, so within the shown code an instance comes only from Builder.create(), which also
     * installs the content view.
     */
    private AnimatedColorPickerDialog(Context context) {
        super(context);
    }

    public interface ColorClickListener {
        void onColorClick(int color);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private int[] mColors;
        private ColorClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setColors(int[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setOnColorClickListener(ColorClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Must follow setColors and setOnColorClickListener: the loop iterates mColors directly,
         * so a null array throws here, and each swatch calls mListener, so a null listener throws
         * on the first tap.
         */
        public AnimatedColorPickerDialog create() {
            final AnimatedColorPickerDialog dialog = new AnimatedColorPickerDialog(mContext);
            // Converts 48 dp to pixels. At density 2.0, size is 96, so the outer padding is 32 px
            // and each swatch margin is 16 px.
            int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(size / 3, size / 3, size / 3, size / 3);
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(18);
            content.addView(title);
            GridLayout grid = new GridLayout(mContext);
            grid.setColumnCount(5);
            content.addView(grid);
            // The loop variable is final so the anonymous listener can capture it, and each swatch
            // keeps its own colour.
            for (final int color : mColors) {
                View swatch = new View(mContext);
                swatch.setBackgroundColor(color);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                params.setMargins(size / 6, size / 6, size / 6, size / 6);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss(), so it is called while the dialog is
                        // still showing.
                        mListener.onColorClick(color);
                        dialog.dismiss();
                    }
                });
                grid.addView(swatch, params);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
