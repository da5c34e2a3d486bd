/*
 * Checks that the recipient typed on the send screen exists under usernames, then reads the two
 * running totals the transfer will extend. One is what the current user has sent to the recipient,
 * the other what the recipient has received from the current user. Both are stored on
 * SendFragment, as zero when absent, before triggerCountdown is called. An unknown name shows an
 * error and re-enables the send button.
 */
package app.ui;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class TransferLookupCallback implements ValueEventListener {

    public final TransferClickListener owner;

    public TransferLookupCallback(TransferClickListener transferClickListener) {
        owner = transferClickListener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.hasChild(SendFragment.getNameField(owner.fragment)
                .getText().toString())) {
            // The Sent total lives under the sender at usernames/<sender>/Stats/Sent/<recipient>,
            // while Received lives under the recipient, so both are read from the same snapshot.
            if (dataSnapshot.child(MainActivity.userName).child("Stats")
                    .child("Sent").
                            hasChild(SendFragment.getNameField(owner.fragment)
                                    .getText().toString())) {
                SendFragment.setAccrual(owner.fragment,
                        dataSnapshot.child(MainActivity.userName).child("Stats")
                                        .child("Sent")
                                        .child(SendFragment.getNameField(owner.fragment)
                                                .getText().toString())
                                        .getValue(Integer.class));
            } else SendFragment.setAccrual(owner.fragment, 0);

            if (dataSnapshot.child(SendFragment.getNameField(owner.fragment).getText().toString())
                    .child("Stats")
                    .child("Received")
                    .hasChild(MainActivity.userName)) {
                SendFragment.setSpent(owner.fragment,
                        dataSnapshot
                                .child(SendFragment.getNameField(owner.fragment).getText().toString()).child("Stats")
                                .child("Received")
                                .child(MainActivity.userName)
                                .getValue(Integer.class));
            } else SendFragment.setSpent(owner.fragment, 0);

            // TransferTimer writes only once both totals are non-null, so they are set before this
            // call.
            SendFragment.triggerCountdown(owner.fragment);
        } else {
            SendFragment.getNameField(owner.fragment)
                    .setError(owner.fragment.b(R.string.userNotExist));
            SendFragment.getSendButton(owner.fragment).setEnabled(true);
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read re-enables the button without showing any message.
        SendFragment.getSendButton(owner.fragment).setEnabled(true);
    }

}
