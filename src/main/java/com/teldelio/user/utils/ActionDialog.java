/*
 * Builds a custom dialog from the dialog_normal_layout resource. Builder collects a title, a
 * message and two optional button texts with listeners. create() inflates the layout, hides each
 * button whose text was never set, and installs click forwarders. The forwarders
 * (DialogPositiveListener, DialogNegativeListener) read the listener fields back from the Builder
 * when a button is clicked, so the Builder stays referenced as long as the dialog's buttons are.
 * Showing the dialog is left to the caller.
 */
package com.teldelio.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.R;

public class ActionDialog extends Dialog {


    /**
     * The theme id goes straight to Dialog; create() always passes R.style.Dialog.
     */
    public ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;
        /**
         * Package-private so that the forwarding listeners in this package can read them when a
         * button is clicked.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message 正文
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;

        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;

        }

        /**
         * Example: with setTitle("Delete") and setPositiveButton("OK", l) but no negative button,
         * the title is set and the positive button forwards clicks to l. The negative button is
         * GONE, and the message view keeps the layout's own text. A click never dismisses the
         * dialog by itself; the supplied listener must do that.
         */
        public ActionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ActionDialog dialog = new ActionDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                // The text only keeps the button visible and is never displayed, since the view is
                // an ImageButton. Text with a null listener leaves a visible button that does
                // nothing here.
                if (positiveListener != null) {
                    ((ImageButton) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new DialogPositiveListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                if (negativeListener != null) {
                    ((ImageButton) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new DialogNegativeListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(customView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The layout was already attached by addContentView above; this call makes it the
            // dialog's whole content.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
