/*
 * Repeating check that runs while a user name and a score exist and scoreFlag is clear. It then
 * sets scoreFlag and reads usernames/<userName> once through ScoreSyncListener. Whether or not it
 * reads, it always posts MainActivity.timeoutTask to run 5000 ms later.
 */
package app.ui;

import com.by.benetifi.MainActivity;

public final class RouterPollTask implements Runnable {
    @Override
    public void run() {
        if(MainActivity.userName != null && MainActivity.score != null && !MainActivity.scoreFlag) {
            // The flag is set before the read, so later runs start no new read until the flag is
            // cleared.
            MainActivity.scoreFlag = true;
            MainActivity.scoresRef.child("usernames").child(MainActivity.userName).addListenerForSingleValueEvent(new ScoreSyncListener(this));
        }
        MainActivity.handler.postDelayed(MainActivity.timeoutTask, 5000);
    }
}
