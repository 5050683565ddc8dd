/*
 * When the dialog button is pressed, sends the chosen image file to the current user, tagged
 * "imageGif" or "image" by its file extension.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;


import com.teldelio.user.utils.MessageSender;

class SaveImageClickListener implements DialogInterface.OnClickListener {
    final GifItemClickListener owner;
    final int index;

    SaveImageClickListener(GifItemClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the exact suffixes ".gif" and ".GIF" count, so a name like "a.Gif" is sent as a
        // plain image.
        if (owner.activity.imageFiles.get(index).getName().endsWith(".gif")
                || owner.activity.imageFiles.get(index).getName().endsWith(".GIF")) {
            MessageSender.sendFile(owner.activity.imageFiles.get(index).getPath(), owner.activity.username,
                    "imageGif");
        } else {
            MessageSender.sendFile(owner.activity.imageFiles.get(index).getPath(), owner.activity.username,
                    "image");
        }
    }
}
