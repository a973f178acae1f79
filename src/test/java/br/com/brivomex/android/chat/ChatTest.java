/*
 * Tests the chat screens against the app's chat repository: the conversation list in the menu, its
 * empty state, a live conversation and the refusal of blank messages. Messages are posted straight
 * through a CloudChatRepository under whichever account signIn last chose, and the test then
 * checks what the screens show. job44_chatConversation sends every RxJava computation-scheduler
 * request to a TestScheduler, so timed work such as polling runs only when the test advances it.
 * The @After hook clears that handler so later tests run on the real clock.
 */
package br.com.brivomex.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import br.com.brivomex.android.R;
import br.com.brivomex.android.chat.messages.ChatMessagesActivity;
import br.com.brivomex.android.chat.messages.ChatMessagesAdapter;
import br.com.brivomex.android.menu.MenuActivity;
import br.com.brivomex.android.model.ChatMessage;
import br.com.brivomex.android.model.BookingStatus;
import br.com.brivomex.android.repository.chat.CloudChatRepository;
import br.com.brivomex.android.timeline.BookingTestCase;
import br.com.brivomex.android.timeline.TimelineActivity;
import br.com.brivomex.backend.BackendStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class ChatTest extends BookingTestCase {

    @After
    public void realClock() {
        // Passing null removes the handler, so RxJava goes back to its default computation
        // scheduler and the TestScheduler from job44 does not leak into later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private static CloudChatRepository chats() {
        // Builds a fresh repository on every call from the app component's service generator
        // instead of keeping one in a field.
        return new CloudChatRepository(app().getComponent().getServiceGenerator());
    }

    private static List<ChatMessage> messages(String chatId) {
        // blockingFirst takes only the first emission: a snapshot of the chat's messages at the
        // moment of the call, used to compare bodies and counts before and after UI actions.
        return chats().getMessages(chatId).blockingFirst();
    }

    @Test
    public void job43_chatList() {
        signIn("ana@example.com");
        // Picks the chat whose last message is "Vou a um casamento."; if none matches, get()
        // throws and the test fails here.
        String chatId = chats().getChatSummaries().blockingFirst().stream()
                .filter(summary -> "Vou a um casamento.".equals(summary.getLastMessageBody())).findFirst().get().getChatId();
        // Posting a newer message makes this chat the most recent, which is why the screen check
        // below expects it first with "Chego às 9h." as its preview.
        chats().sendMessage(chatId, new ChatMessage(System.currentTimeMillis(), "Chego às 9h.", "text", ANA, null, null)).blockingFirst();
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 6));
        waitUntil("the conversations", () -> screen(menu).contains("Chego às 9h."));
        // the most recently active conversation comes first
        assertTrue(screen(menu), screen(menu).startsWith("[Mensagens][Bruno Lima][Chego às 9h.]"));
        // Opening the list must also have stored a CHAT_LIST entry in the backend's recorded user
        // properties.
        waitUntil("the chat list property", () -> BackendStandIn.userProperties().toString().contains("\"CHAT_LIST\""));

        // Tapping the preview opens that conversation, and its earlier message must appear.
        tap(menu, "Chego às 9h.");
        ChatMessagesActivity chat = follow(ChatMessagesActivity.class);
        waitUntil("the conversation", () -> screen(chat).contains("Vou a um casamento."));
    }

    @Test
    public void emptyChatListShowsEmptyState() {
        // Relies on this account having no conversations, so the menu shows the empty-state text.
        signIn("carla@example.com");
        MenuActivity menu = launch(MenuActivity.class, MenuActivity.createIntent(app(), 6));
        waitUntil("the empty state", () -> screen(menu).contains("Nenhuma conversa por aqui"));
    }

    /** The partner sees the customer's two replies by one poll, answers the pending request's conversation and accepts there. */
    @Test
    public void job44_chatConversation() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request now returns this clock, so nothing timed runs until
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        signIn("bruno@example.com");
        String id = bookingIn(BookingStatus.WAITING_OWNER).getBookingId();
        TimelineActivity timeline = openTimeline(id, true, "Aceitar reserva");
        press(timeline.findViewById(R.id.chat_image));
        ChatMessagesActivity chat = follow(ChatMessagesActivity.class);
        // The conversation id is read from the "CHATID" extra so the other account can post into
        // the same chat.
        String chatId = chat.getIntent().getStringExtra("CHATID");
        waitUntil("the messages", () -> screen(chat).contains("Olá! Preciso do carro para uma viagem curta."));

        // The two replies are posted as ana, and bruno is signed back in before the clock moves so
        // the poll runs for him.
        signIn("ana@example.com");
        chats().sendMessage(chatId, new ChatMessage(System.currentTimeMillis(), "Obrigada!", "text", ANA, null, null)).blockingFirst();
        chats().sendMessage(chatId, new ChatMessage(System.currentTimeMillis(), "Até amanhã.", "text", ANA, null, null)).blockingFirst();
        signIn("bruno@example.com");
        // One 3-second advance must bring both replies, as the checks at positions 0 and 1 show.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        waitUntil("the polled replies", () -> screen(chat).contains("Até amanhã."));
        // one poll brought both: the newest is at the bottom (position 0), and each bubble draws its own message
        RecyclerView list = chat.findViewById(R.id.chat_messages_recyclerview_messages);
        List<ChatMessage> shown = ((ChatMessagesAdapter) list.getAdapter()).getMessages();
        assertEquals("Até amanhã.", shown.get(0).getBody());
        assertEquals("Obrigada!", shown.get(1).getBody());
        // Loops over as many positions as the list has children, so only rows that are laid out
        // are compared with the adapter's data.
        for (int position = 0; position < list.getChildCount(); position++) {
            assertTrue(texts(list.findViewHolderForAdapterPosition(position).itemView).contains(shown.get(position).getBody()));
        }

        ((EditText) chat.findViewById(R.id.chat_messages_edittext_message)).setText("Está disponível, sim!");
        press(chat.findViewById(R.id.chat_messages_button_send));
        waitUntil("the message sent", () -> screen(chat).contains("Está disponível, sim!"));
        // Checks the backend as well as the screen: the stored messages, as a string, must hold
        // the sent body.
        assertTrue(messages(chatId).toString().contains("body=Está disponível, sim!"));

        // Accepting runs in this order: the Aceitar action, the dialog's accept button, the terms
        // checkbox, then confirm.
        tap(chat, "Aceitar");
        press(dialog().findViewById(R.id.acceptRefuseBtn));
        press(dialog().findViewById(R.id.termsCheckBox));
        press(dialog().findViewById(R.id.confirmBtn));
        View bar = chat.findViewById(R.id.acceptRefuseLayout);
        waitUntil("the request accepted", () -> {
            // The condition advances the test clock by one second on each check, so timed work
            // after the acceptance can finish until the accept bar is hidden.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return bar.getVisibility() == View.GONE;
        });
        // Accepting from the chat moves the booking from WAITING_OWNER to WAITING_PAYMENT.
        assertEquals(BookingStatus.WAITING_PAYMENT, statusOf(id));
    }

    @Test
    public void blankMessageIsNotSent() {
        signIn("ana@example.com");
        // Any chat will do here, because only the message count is compared.
        String chatId = chats().getChatSummaries().blockingFirst().get(0).getChatId();
        int before = messages(chatId).size();
        ChatMessagesActivity chat = launch(ChatMessagesActivity.class, ChatMessagesActivity.Companion.createIntent(app(), chatId, "Bruno", null, false, null));
        // Waits for the message list to be visible, so loading is done before the send attempt.
        waitUntil("the messages", () -> chat.findViewById(R.id.chat_messages_recyclerview_messages).getVisibility() == View.VISIBLE);

        ((EditText) chat.findViewById(R.id.chat_messages_edittext_message)).setText("   ");
        // With only spaces typed, the send button stays visible and the stored count is unchanged.
        press(chat.findViewById(R.id.chat_messages_button_send));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_messages_button_send).getVisibility());
        assertEquals(before, messages(chatId).size());
    }
}
