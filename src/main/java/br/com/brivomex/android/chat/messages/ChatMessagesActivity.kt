/*
 * Shows the messages of one chat and connects the user's actions to an MVI presenter.
 * loadMessages, sendMessage, acceptRefuseBooking and startPolling expose the input streams, and
 * render turns each ChatMessagesViewState back into view visibility, adapter contents and toasts.
 * The chat id, interlocutor name and optional booking data come from intent extras in onCreate.
 * retrySubject triggers a full load on every onStart and from the error view. After a load, the
 * newest timestamp among messages from the other participant is recorded and carried by the
 * polling requests. The accept and refuse buttons open confirmation dialogs whose answers are
 * pushed into bookingCommandSubject.
 */
package br.com.brivomex.android.chat.messages

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.chat.messages.di.ChatMessagesModule
import br.com.brivomex.android.chat.messages.di.DaggerChatMessagesComponent
import br.com.brivomex.android.customViews.dialog.CustomAcceptRefuseBookingDialog
import br.com.brivomex.android.customViews.dialog.CustomInsuranceCheckDialog
import br.com.brivomex.android.model.ActionBookingCommand
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.ChatMessage
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.action.ClickEvent
import br.com.brivomex.android.util.checkForDialog
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import br.com.brivomex.android.util.format.FormatSplitCollectString

import com.airbnb.deeplinkdispatch.DeepLink
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_chat_messages.*

import java.sql.Timestamp
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Acts as the view side of the Mosby MVI contract: the base class binds the intent methods below
 * to the presenter and calls render with each new state.
 */
class ChatMessagesActivity : MviActivity<ChatMessagesView, ChatMessagesPresenter>(), ChatMessagesView {

    /**
     * Returns the injected field, so it relies on the Dagger injection at the top of onCreate
     * having run first.
     */
    override fun createPresenter(): ChatMessagesPresenter = chatMessagesPresenter

    @Inject
    lateinit var chatMessagesPresenter: ChatMessagesPresenter

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var tracker: Tracker

    private var chatId: String? = null
    private var interlocutorName: String? = null
    private lateinit var sendMessageButtonObservable: Observable<Boolean>
    /**
     * Set to true when the latest batch passed to updateTimeStamps held no message from the other
     * participant; this lets polling run even while lastMessageTimeStamp still equals
     * initialTimeStamp.
     */
    private var noOwnMessages: Boolean = false
    private var actionBookingCommand: ActionBookingCommand? = null
    private var isWaitingApproval: Boolean = false
    private var booking: Booking? = null
    private var acceptRefuseDialog: CustomAcceptRefuseBookingDialog? = null
    private var insuranceCheckDialog: CustomInsuranceCheckDialog? = null
    /**
     * Same value as the starting lastMessageTimeStamp; the polling filter compares the two to tell
     * whether a timestamp has been recorded yet.
     */
    private val initialTimeStamp: Long = 1482328800

    /**
     * Each emission triggers a load; the emitted value itself is ignored, because loadMessages
     * replaces it with chatId.
     */
    private val retrySubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Carries (command, accepted) pairs from the booking dialogs to the presenter through
     * acceptRefuseBooking.
     */
    private val bookingCommandSubject: PublishSubject<Pair<ActionBookingCommand, Boolean>> = PublishSubject.create()

    /**
     * Holds the subscriptions to the dialog result streams.
     */
    private val disposables = CompositeDisposable()

    /**
     * createdAt of the newest message seen from the other participant; every polling request sends
     * it.
     */
    private var lastMessageTimeStamp: Long = 1482328800

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter, preferences and tracker exist
        // before the base class or the readers below touch them.
        DaggerChatMessagesComponent
                .builder()
                .setComponent((application as BrivomexApplication).component)
                .setModule(ChatMessagesModule())
                .build().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_messages)
        // Order matters: setupToolbar uses interlocutorName and configureAcceptRefuseButtons uses
        // the booking extras. A finish() inside a reader does not stop the calls after it.
        readChatIdExtra()
        readBookingExtras()
        readInterlocutorExtra()
        setupToolbar()
        configureSendMessageButton()
        configureAcceptRefuseButtons()
    }

    override fun onPause() {
        super.onPause()
        // Cleared here and set in onResume, so the preference is true only while this chat is in
        // the foreground.
        userPreferences.isChatResumed = false
    }

    override fun onResume() {
        super.onResume()
        userPreferences.isChatResumed = true
    }

    override fun onStart() {
        super.onStart()
        // Every start emits a trigger, so coming back to the screen reloads the whole message
        // list.
        retrySubject.onNext(1)
    }

    private fun readBookingExtras() {
        try {
            // If an extra holds another type, the cast throws. The catch only logs, so fields
            // assigned before the failure keep their values and the rest stay at their defaults.
            actionBookingCommand = intent.extras?.get(ACTION_BOOKING_KEY) as ActionBookingCommand?
            isWaitingApproval = intent.extras?.getBoolean(BOOKING_WAITING_APPROVAL_KEY) ?: false
            booking = intent.extras?.get(BOOKING_KEY) as Booking?
        } catch (ex: Exception) {
            Log.w("ChatMessagesActivity", "checkActionBookingCommand() ex")
        }
    }

    private fun readChatIdExtra() {
        val chatIdExtra = intent.extras?.getString(CHAT_ID_KEY)
        // A null, empty or blank id finishes the activity; chatId stays null.
        if (!chatIdExtra.isNullOrBlank()) chatId = chatIdExtra else finish()
    }

    private fun readInterlocutorExtra() {
        val interlocutorNameExtra = intent.extras?.getString(INTERLOCUTOR_NAME_KEY)
        if (!interlocutorNameExtra.isNullOrBlank()) interlocutorName = interlocutorNameExtra else finish()
    }

    private fun configureAcceptRefuseButtons() {
        // The bar is shown only if a command was passed, the booking is waiting for approval and
        // the current user is the booking's partner. Example: userId equal to booking.partnerId
        // with isWaitingApproval true gives VISIBLE.
        if (actionBookingCommand != null) {
            if (isWaitingApproval) {
                if (userPreferences.userId == booking?.partnerId) {
                    acceptRefuseLayout.visibility = View.VISIBLE
                } else {
                    acceptRefuseLayout.visibility = View.GONE
                }
            } else {
                acceptRefuseLayout.visibility = View.GONE
            }

            // Refuse builds the dialog with false and forwards whatever boolean the dialog emits,
            // paired with the command.
            RxView.clicks(refuse_button).subscribe {
                booking?.let {
                    tracker.track(ClickEvent("recusar reserva via chat"), this)
                    val acceptRefuseDialog = CustomAcceptRefuseBookingDialog.newInstance(false, it)
                    val resultSubjectDisposable = acceptRefuseDialog.getOnButtonClickObservable().subscribe { bool ->
                        actionBookingCommand?.let { command ->
                            bookingCommandSubject.onNext(Pair(command, bool))
                        }
                    }
                    resultSubjectDisposable.addTo(disposables)
                    this.acceptRefuseDialog = acceptRefuseDialog
                }
                checkForDialog(DIALOG_KEY)
                // If booking is null, no new dialog is built and the dialog stored from an earlier
                // click, if any, is shown again.
                acceptRefuseDialog?.show(supportFragmentManager, DIALOG_KEY)
            }
        }

        // For accept, a true answer opens the insurance check, and the command is sent only when
        // its confirmSubject emits. A false answer is forwarded at once.
        RxView.clicks(accept_button).subscribe {
            booking?.let {
                trackAcceptBooking()
                val acceptRefuseDialog = CustomAcceptRefuseBookingDialog.newInstance(true, it)
                val resultSubjectDisposable = acceptRefuseDialog.getOnButtonClickObservable().subscribe { bool ->
                    if (bool) {
                        val insuranceCheckDialog = CustomInsuranceCheckDialog()
                        val confirmSubjectDisposable = insuranceCheckDialog.confirmSubject.subscribe {
                            actionBookingCommand?.let { command ->
                                bookingCommandSubject.onNext(Pair(command, bool))
                            }
                        }
                        confirmSubjectDisposable.addTo(disposables)
                        this.insuranceCheckDialog = insuranceCheckDialog
                        // Shown under its own tag, separate from DIALOG_KEY used by the
                        // accept/refuse dialog.
                        showDialogAllowingStateLoss(this.insuranceCheckDialog, "customInsuranceCheckDialog")
                    } else {
                        actionBookingCommand?.let { command ->
                            bookingCommandSubject.onNext(Pair(command, bool))
                        }
                    }
                }
                resultSubjectDisposable.addTo(disposables)
                this.acceptRefuseDialog = acceptRefuseDialog
            }
            checkForDialog(DIALOG_KEY)
            acceptRefuseDialog?.show(supportFragmentManager, DIALOG_KEY)
        }
    }

    private fun configureSendMessageButton() {
        // share() lets both the subscription below and the presenter's subscription through
        // sendMessage use one underlying click stream. Each click maps to true.
        sendMessageButtonObservable = RxView.clicks(chat_messages_button_send).share().map { true }
        sendMessageButtonObservable.subscribe()
    }

    private fun setupToolbar() {
        toolbar_title.text = FormatSplitCollectString.splitAndJoin(interlocutorName, " ", 1)
        toolbar_title.setTextColor(getColor(this, R.color.colorAccent))
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // View elevation exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.elevation = 2F
            acceptRefuseLayout.elevation = 2F
        }
    }

    /**
     * Sorts the list in place newest first, then takes the first message not sent by the user.
     * Example: own at 100 and other at 90 gives lastMessageTimeStamp 90 and noOwnMessages false.
     * If all messages are the user's own, noOwnMessages becomes true and the timestamp is
     * unchanged.
     */
    private fun updateTimeStamps(messages: MutableList<ChatMessage>) {
        if (messages.isEmpty()) {
            return
        }

        if (messages.size > 1) {
            messages.sortByDescending { it.createdAt }
        }

        // Newest message sent by the other participant
        messages.find { it.senderId != userPreferences.userId }.apply {
            if (this != null) {
                // A missing createdAt is stored as 0.
                lastMessageTimeStamp = createdAt ?: 0
                noOwnMessages = false
            } else {
                noOwnMessages = true
            }
        }
    }

    /**
     * Any exception while rendering is caught. Message-related states fall back to
     * showMessageError and all other states to showError.
     */
    override fun render(state: ChatMessagesViewState) {
        try {
            when (state) {
                is ChatMessagesViewState.SuccesState -> showSuccess(state.messages.toMutableList())
                is ChatMessagesViewState.LoadingState -> showLoading()
                is ChatMessagesViewState.ErrorState -> showError()
                is ChatMessagesViewState.MessageLoadingState -> showMessageLoading()
                is ChatMessagesViewState.MessageSentState -> showMessageSent(state.chatMessage)
                is ChatMessagesViewState.MessageErrorState -> showMessageError()
                is ChatMessagesViewState.NewMessages -> addNewMessages(state.messages)
                is ChatMessagesViewState.NewMessagesErrorState -> Log.w("getNewMessagesError", state.throwable?.message
                        ?: "")
                is ChatMessagesViewState.BookingLoadingState -> loadingView.visibility = View.VISIBLE
                is ChatMessagesViewState.BookingSuccessState -> {
                    // After a successful booking action the bar is hidden, so the booking cannot
                    // be acted on again from this screen.
                    loadingView.visibility = View.GONE
                    acceptRefuseLayout.visibility = View.GONE
                }
                is ChatMessagesViewState.BookingErrorState -> {
                    loadingView.visibility = View.GONE
                    Toast.makeText(this, getString(R.string.communication_error), Toast.LENGTH_LONG).show()
                }
            }
        } catch (ex: Exception) {
            Log.w("ChatMessagesActivity", "error render")
            when {
                state is ChatMessagesViewState.MessageLoadingState ||
                        state is ChatMessagesViewState.MessageSentState ||
                        state is ChatMessagesViewState.MessageErrorState ||
                        state is ChatMessagesViewState.NewMessages -> showMessageError()
                else -> showError()
            }
        }

    }

    override fun loadMessages(): Observable<String> {
        // Turns each retry trigger into the current chatId, so the presenter loads that chat
        // again.
        return retrySubject.flatMap { Observable.just(chatId) }
    }

    override fun sendMessage(): Observable<SendMessageRequest> {
        // Only clicks made while the text field is non-blank become requests. The message is
        // stamped with the current time in milliseconds, and a null chatId is sent as an empty
        // string.
        return sendMessageButtonObservable
                .filter { !chat_messages_edittext_message.text.isNullOrBlank() }
                .flatMap {
                    val request = SendMessageRequest(
                            chatId ?: "",
                            ChatMessage(Timestamp(System.currentTimeMillis()).time, chat_messages_edittext_message.text.toString(), "text", userPreferences.userId)
                    )
                    Observable.just(request)
                }
    }

    override fun acceptRefuseBooking(): Observable<Pair<ActionBookingCommand, Boolean>> {
        return bookingCommandSubject
    }

    private fun showLoading() {
        chat_messages_progressbar_loading.visibility = View.VISIBLE
        chat_messages_recyclerview_messages.visibility = View.GONE
        chat_messages_errorview.visibility = View.GONE
    }

    private fun showError() {
        chat_messages_errorview.visibility = View.VISIBLE
        // The retry click feeds the same subject that onStart uses.
        chat_messages_errorview.setClickBehavior(View.OnClickListener { retrySubject.onNext(1) })
        chat_messages_progressbar_loading.visibility = View.GONE
        chat_messages_recyclerview_messages.visibility = View.GONE
    }

    private fun showMessageLoading() {
        chat_messages_message_progress.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space in the layout while the progress indicator shows.
        chat_messages_button_send.visibility = View.INVISIBLE
    }

    private fun showMessageSent(chatMessage: ChatMessage) {
        chat_messages_button_send.visibility = View.VISIBLE
        chat_messages_message_progress.visibility = View.GONE
        chat_messages_edittext_message.text.clear()
        // The sent message is prepended like a polled one. Because it is the user's own,
        // updateTimeStamps sets noOwnMessages to true and leaves the timestamp unchanged.
        addNewMessages(mutableListOf(chatMessage))
    }

    private fun showMessageError() {
        chat_messages_button_send.visibility = View.VISIBLE
        chat_messages_message_progress.visibility = View.GONE
        Toast.makeText(this, getString(R.string.message_error), Toast.LENGTH_LONG).show()
    }

    private fun showSuccess(messages: MutableList<ChatMessage>) {
        chat_messages_recyclerview_messages.visibility = View.VISIBLE
        chat_messages_progressbar_loading.visibility = View.GONE
        chat_messages_errorview.visibility = View.GONE
        showMessages(messages)
        updateTimeStamps(messages)
        startPolling()
    }

    private fun showMessages(messages: MutableList<ChatMessage>) {

        // With reverseLayout, position 0 sits at the bottom, so the newest-first list shows the
        // latest message at the bottom.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        chat_messages_recyclerview_messages.layoutManager = linearLayoutManager
        chat_messages_recyclerview_messages.adapter = ChatMessagesAdapter(messages, userPreferences.userId)
    }

    private fun addNewMessages(newMesssages: List<ChatMessage>) {
        if (chat_messages_recyclerview_messages.adapter is ChatMessagesAdapter) {
            val adapter = chat_messages_recyclerview_messages.adapter as ChatMessagesAdapter
            val currentList = adapter.getMessages()
            // New messages go in front of the existing ones to keep the newest-first order, and
            // scrolling to 0 shows the latest one.
            val updatedList = (newMesssages + currentList) as MutableList<ChatMessage>
            adapter.addMessages(updatedList)
            chat_messages_recyclerview_messages.scrollToPosition(0)
            updateTimeStamps(newMesssages.toMutableList())
        }
    }

    override fun startPolling(): Observable<GetNewMessagesRequest> {
        // Emits every 3 seconds on the computation scheduler. A tick passes only once a timestamp
        // has been recorded or noOwnMessages is true; for example, with a recorded 1500, each
        // passing tick builds a request with 1500.
        return Observable.interval(3, TimeUnit.SECONDS, Schedulers.computation())
                .filter {
                    // Don't make request if the initialTimeStamp was not set
                    (lastMessageTimeStamp != initialTimeStamp).or(noOwnMessages)
                }
                .map {
                    GetNewMessagesRequest(chatId ?: "", lastMessageTimeStamp, null)
                }
    }

    private fun trackAcceptBooking() {
        tracker.track(ClickEvent("aceitar reserva via chat"), this)
    }

    /**
     * The private constructor leaves only the static deep-link factory below.
     */
    class DeeplinkIntents private constructor() {

        companion object {

            @JvmStatic
            @DeepLink
            fun intentForTaskStackBuilderMethods(context: Context, extras: Bundle?): Intent {
                // A missing "id" becomes an empty string, which makes readChatIdExtra finish the
                // activity. The interlocutor name is fixed.
                return createIntent(context, extras?.getString("id", "").orEmpty(), "Conversa")
            }
        }
    }

    companion object {
        private const val ACTION_BOOKING_KEY = "ACTION_BOOKING_COMMAND"
        private const val BOOKING_WAITING_APPROVAL_KEY = "IS_WAITING_APPROVAL"
        private const val BOOKING_KEY = "BOOKING"
        private const val DIALOG_KEY = "CustomAcceptRefuseBookingDialog"
        private const val CHAT_ID_KEY = "CHATID"
        private const val INTERLOCUTOR_NAME_KEY = "INTERLOCUTOR_NAME"

        /**
         * The waiting-approval flag is always written, while the command and booking are added
         * only when they are non-null. A reader therefore sees absent keys as null.
         */
        fun createIntent(context: Context, chatId: String, interlocutorName: String, actionBookingCommand: ActionBookingCommand? = null, isWaitingApproval: Boolean = false, booking: Booking? = null): Intent {
            return Intent(context, ChatMessagesActivity::class.java).apply {
                putExtra(CHAT_ID_KEY, chatId)
                putExtra(INTERLOCUTOR_NAME_KEY, interlocutorName)
                putExtra(BOOKING_WAITING_APPROVAL_KEY, isWaitingApproval)
                actionBookingCommand?.let { putExtra(ACTION_BOOKING_KEY, it) }
                booking?.let { putExtra(BOOKING_KEY, it) }
            }
        }
    }


}
