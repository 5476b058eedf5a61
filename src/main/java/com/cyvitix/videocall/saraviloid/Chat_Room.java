/*
 * Shows the caller's picture and name, and keeps a list where each non-blank message the user
 * sends is added as "Me: ..." and is followed at once by the caller's next scripted reply.
 * onCreate must load the replies, create the adapter and find the text field before it wires the
 * send button, because sendMessage uses all three. nextAnswer is the only state kept from one send
 * to the next.
 */
package com.cyvitix.videocall.saraviloid;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cah.police.copcallmessagevideosimulator.R;

/**
 * Chat with the simulated caller: each message sent is answered with the next line of
 * R.array.chat_answers, starting again after the last one.
 */
public class Chat_Room extends AppCompatActivity {

    public ImageView heroImage;
    public TextView nameText;
    public ListView messageList;
    public EditText messageText;
    public Button sendButton;
    public ArrayAdapter<String> messages;
    public String[] answers;
    /**
     * Index into answers of the caller's next reply; it starts at 0 and is moved on only by
     * sendMessage.
     */
    public int nextAnswer;

    /**
     * A blank message is not sent, and the caller does not answer it.
     */
    public void sendMessage() {
        // Trimming makes a message of only spaces count as empty, and the text that is listed is
        // the trimmed one.
        String message = messageText.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        messages.add("Me: " + message);
        messageText.setText("");
        // The caller's line is added straight after the user's, so the list always alternates
        // between the user and the caller; with an empty chat_answers array this lookup throws.
        messages.add(getString(R.string.Chat_name) + ": " + answers[nextAnswer]);
        // With three answers the index goes 0, 1, 2, 0, 1 and so on.
        nextAnswer = (nextAnswer + 1) % answers.length;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.chat_room);
        heroImage = findViewById(R.id.img_hero_3);
        nameText = findViewById(R.id.name_hero_3);
        heroImage.setBackgroundResource(R.drawable.img_chat);
        nameText.setText(getString(R.string.Chat_name));

        // Loaded before the send button is wired, so a click never reaches sendMessage with
        // answers unset.
        answers = getResources().getStringArray(R.array.chat_answers);
        // Starts empty; the items that sendMessage adds appear in the list through this adapter
        // once it is set below.
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        messageList = findViewById(R.id.chat_list);
        messageList.setAdapter(messages);
        messageText = findViewById(R.id.chat_text);
        sendButton = findViewById(R.id.chat_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }
}
