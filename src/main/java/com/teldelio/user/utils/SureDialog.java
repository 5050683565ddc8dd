/*
 * Confirmation dialog built through a fluent builder. The setters store the title, the message,
 * and the text and listener of each button, and create() inflates the layout and fills it from
 * them. Buttons whose text was never set are hidden. A button click only calls its listener with
 * the dialog and the button constant, so the dialog stays open unless the listener dismisses it,
 * as SimpleDismissListener and ConfirmDialogListener do.
 */
package com.teldelio.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.R;

/**
 * 操作确认对话框类
 */
public class SureDialog extends Dialog {

    /**
     * theme is a style resource; create() passes R.style.Dialog.
     */
    public SureDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class SureDialogBuilder {
        private Context context;
        private String positiveText, negativeText;
        private String title;
        private String message;
        private View contentView;
        DialogInterface.OnClickListener positiveListener, negativeListener;

        public SureDialogBuilder(Context context) {
            this.context = context;
        }

        public SureDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SureDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SureDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public SureDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Call this after all setters: the values are read once here, so later setter calls do not
         * change a dialog that has already been created.
         */
        public SureDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is final so the anonymous click handlers can pass it on to the listeners.
            final SureDialog dialog = new SureDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_show_sure_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // The text decides visibility: a button with text but no listener is shown yet ignores
            // clicks. A null title still reaches setText above and leaves the title view empty.
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Passes BUTTON_POSITIVE so one listener can serve both buttons and
                            // tell them apart by which.
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // BUTTON_NEGATIVE tells a shared listener that the cancel side was
                            // pressed.
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Message wins over contentView: contentView replaces the content container's
            // children, at MATCH_PARENT size, only when message is null.
            dialog.setContentView(layout);
            // The dialog is not shown yet; the caller calls show() on the result.
            return dialog;
        }

    }
}
