/*
 * Dialog button listener whose click takes no action for any button; it only keeps the
 * GifItemClickListener given to its constructor.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

class NoopDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final GifItemClickListener owner;

    NoopDialogClickListener(GifItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
