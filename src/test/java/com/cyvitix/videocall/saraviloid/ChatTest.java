/*
 * Robolectric tests for the chat entry on the home screen, which starts Chat_Room at once when the
 * camera permission is already granted and otherwise asks for it with request code 2. The first
 * test checks the order of the lines that Chat_Room.sendMessage adds. The second plays both
 * answers to the prompt by calling onRequestPermissionsResult by hand, because Robolectric only
 * records the request and the system intent and never answers them.
 */
package com.cyvitix.videocall.saraviloid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.cah.police.copcallmessagevideosimulator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** The chat opens from the home screen behind the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatOpensWithCameraGrantedAndTheCallerAnswersEachMessage() {
        // Granting first makes the chat entry skip the permission prompt and open Chat_Room
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screens.CAMERA);
        MainActivity home = Screens.home();
        home.startChatLayout.performClick();
        Chat_Room chat = Screens.follow(home, Chat_Room.class).get();
        assertEquals(chat.getString(R.string.Chat_name), chat.nameText.getText().toString());
        String[] answers = chat.getResources().getStringArray(R.array.chat_answers);
        String caller = chat.getString(R.string.Chat_name) + ": ";

        chat.messageText.setText("Hello");
        chat.sendButton.performClick();
        chat.messageText.setText("Who is this?");
        chat.sendButton.performClick();
        // Checked after a real send, because sending clears the field.
        assertEquals("", chat.messageText.getText().toString());
        // A message of only spaces is trimmed to nothing, so this click must add no line.
        chat.messageText.setText("   ");
        chat.sendButton.performClick();

        // Four items: each of the two real sends adds the user's line and the caller's line, and
        // the blank send adds none; the second reply being answers[1] shows the index moved on.
        assertEquals(4, chat.messageList.getCount());
        assertEquals("Me: Hello", chat.messageList.getItemAtPosition(0));
        assertEquals(caller + answers[0], chat.messageList.getItemAtPosition(1));
        assertEquals("Me: Who is this?", chat.messageList.getItemAtPosition(2));
        assertEquals(caller + answers[1], chat.messageList.getItemAtPosition(3));
    }

    @Test
    public void withoutCameraTheChatAsksForItThenOpensOrTheHomeScreenCloses() {
        MainActivity home = Screens.home();
        home.startChatLayout.performClick();
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(Screens.CAMERA, request.requestedPermissions);
        // Robolectric records the system's permission screen as a started activity with this
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        // A denial shows the toast and closes the home screen itself.
        home.onRequestPermissionsResult(2, Screens.CAMERA, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Opps..Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());

        home = Screens.home();
        home.startChatLayout.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // The grant is both recorded in the application and passed in the result array, so the
        // home screen sees it whichever of the two it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Screens.CAMERA);
        home.onRequestPermissionsResult(2, Screens.CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
        Screens.follow(home, Chat_Room.class);
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        // After a grant the home screen stays open, with the chat started on top of it.
        assertFalse(home.isFinishing());
    }
}
