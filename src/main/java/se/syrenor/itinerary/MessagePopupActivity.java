/*
 * Shows a message from the MESSAGE extra as a popup with a title, a scrollable body and two
 * buttons that each close it. The message type sets how strict it is. Any type other than "info"
 * colours the title red. "blocking" also hides cancel, ignores touches outside, and on back moves
 * the task to the background instead of closing.
 */
package se.syrenor.itinerary;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import se.syrenor.dto.message.Message;
import se.syrenor.itinerary.base.InfoActivity;
import se.syrenor.itinerary.release.R;

public class MessagePopupActivity extends InfoActivity {
    Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_popup);

        // The message, its type and its link are read afterwards with no null checks.
        message = getIntent().getExtras().getParcelable("MESSAGE");

        TextView header = (TextView)findViewById(R.id.message_header);
        header.setText(message.getTitle());

        if(!message.getType().equals("info")) {
            header.setTextColor(Color.RED);
        }

        TextView body = ((TextView)findViewById(R.id.message_body));
        body.setMovementMethod(new ScrollingMovementMethod());
        body.setText(message.getBody());

        Button cancel = (Button) findViewById(R.id.cancel_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(message.getType().equals("blocking"))
        {
            cancel.setVisibility(View.GONE);
        }

        boolean displayConfirm = false;
        // The confirm button keeps its layout text unless the link carries a label.
        if(message.getLink().getLabel() != null) {
            displayConfirm = true;
        }

        Button confirm = (Button) findViewById(R.id.confirm_button);
        if(displayConfirm) {
            confirm.setText(message.getLink().getLabel());
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (message.getType().equals("blocking")) {
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    public void onBackPressed() {
        if(message.getType().equals("blocking")) {
            // Moving the task back keeps the popup in its task instead of finishing it.
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
