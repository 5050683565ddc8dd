/*
 * Runnable whose run does nothing; it only keeps the SoundCallback it was given.
 */
package com.teldelio.user.ui;

class NoopRunnable
    implements Runnable
{

    final SoundCallback owner;

    NoopRunnable(SoundCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
    }
}
