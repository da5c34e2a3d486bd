package app.ui;

import c.c.c.c.c_2;
import c.c.c.c.d_2;
import c.c.c.c.q;

import com.by.benetifi.MainActivity;
import com.by.benetifi.R;

public class TransferLookupCallback implements q {

    public final TransferClickListener owner;

    public TransferLookupCallback(TransferClickListener transferClickListener) {
        owner = transferClickListener;
    }

    @Override
    public void a(c_2 dataSnapshot) {
        if (dataSnapshot.b(SendFragment.getNameField(owner.fragment)
                .getText().toString())) {
            if (dataSnapshot.a(MainActivity.userName).a("Stats")
                    .a("Sent").
                            b(SendFragment.getNameField(owner.fragment)
                                    .getText().toString())) {
                SendFragment.setAccrual(owner.fragment,
                        c.c.c.c.d.c.a.a_2
                                .a(dataSnapshot.a(MainActivity.userName).a("Stats")
                                        .a("Sent")
                                        .a(SendFragment.getNameField(owner.fragment)
                                                .getText().toString())
                                        .a
                                        .b
                                        .getValue(), Integer.class));
            } else SendFragment.setAccrual(owner.fragment, 0);

            if (dataSnapshot.a(SendFragment.getNameField(owner.fragment).getText().toString())
                    .a("Stats")
                    .a("Received")
                    .b(MainActivity.userName)) {
                SendFragment.setSpent(owner.fragment,
                        c.c.c.c.d.c.a.a_2.a(dataSnapshot
                                .a(SendFragment.getNameField(owner.fragment).getText().toString()).a("Stats")
                                .a("Received")
                                .a(MainActivity.userName)
                                .a
                                .b
                                .getValue(), Integer.class));
            } else SendFragment.setSpent(owner.fragment, 0);

            SendFragment.triggerCountdown(owner.fragment);
        } else {
            SendFragment.getNameField(owner.fragment)
                    .setError(owner.fragment.b(R.string.userNotExist));
            SendFragment.getSendButton(owner.fragment).setEnabled(true);
        }

    }

    @Override
    public void a(d_2 databaseError) {
        SendFragment.getSendButton(owner.fragment).setEnabled(true);
    }

}
