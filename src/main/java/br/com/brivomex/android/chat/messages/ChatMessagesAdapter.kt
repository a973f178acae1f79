/*
 * Shows chat messages in a RecyclerView, split into the current user's rows and other users' rows
 * by comparing each message's senderId with userId. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and the holder's bind fills in the body and a
 * formatted date. The adapter keeps the list it was given and changes it in place, so the caller
 * and getMessages see the same list.
 */
package br.com.brivomex.android.chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.ChatMessage

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * RecyclerView adapter that display our chat messages
 */
class ChatMessagesAdapter(private var chatMessages: MutableList<ChatMessage>, private val userId: String) :
    RecyclerView.Adapter<ChatMessagesAdapter.MessageViewHoldder>() {

    // View type for messages sent by other users
    private var otherViewType = 0
    // View type for messages sent by the current user
    private val myViewType = 1

    /**
     * Subtracting the current list drops every incoming message already present by equality and
     * keeps the incoming order: with [A, B] shown and [C, A] arriving, only C is added at index 0.
     */
    fun addMessages(messages: List<ChatMessage>) {
        val newMessages = messages - this.chatMessages
        if (newMessages.isNotEmpty()) {
            this.chatMessages.addAll(0, newMessages)
            // Notifying just the inserted range shifts existing rows down without rebinding them
            // all.
            notifyItemRangeInserted(0, newMessages.size)
        }
    }

    /**
     * Returns the live backing list, not a copy, so later additions show through it.
     */
    fun getMessages(): List<ChatMessage> {
        return chatMessages
    }

    override fun onBindViewHolder(holder: MessageViewHoldder, position: Int) {
        val message = chatMessages[position]
        holder.bind(message)
    }

    override fun getItemCount(): Int {
        return chatMessages.size
    }

    /**
     * Only an exact senderId match with userId gives myViewType; any other sender gives
     * otherViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return if (chatMessages[position].senderId == userId) {
            myViewType
        } else otherViewType
    }

    /**
     * viewType comes from getItemViewType, and any value other than myViewType falls back to the
     * other-user layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHoldder {
        return if (viewType == myViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_conversation_from_me, parent, false)
            MessageFromMeViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_conversation_from_other, parent, false)
            MessageFromOtherViewHolder(view)
        }
    }

    /**
     * A common base lets onBindViewHolder call bind without knowing which layout was inflated.
     */
    abstract class MessageViewHoldder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(chatMessage: ChatMessage)
    }

    class MessageFromMeViewHolder(itemView: View) : MessageViewHoldder(itemView) {
        override fun bind(chatMessage: ChatMessage) {
            itemView.findViewById<TextView>(R.id.item_chat_conversation_from_me_textview_message).text = chatMessage.body
            // sentDate is taken as epoch milliseconds; wrapping it in Timestamp and reading .time
            // gives the same millis for the Date, formatted like "05 March 14:30" in an English
            // locale.
            val simpleDateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
            val date = simpleDateFormat.format(
                java.util.Date(
                    Timestamp(
                        chatMessage.sentDate
                    ).time
                )
            )
            itemView.findViewById<TextView>(R.id.item_chat_conversation_from_me_textview_date).text = date
        }
    }

    class MessageFromOtherViewHolder(itemView: View) : MessageViewHoldder(itemView) {
        override fun bind(chatMessage: ChatMessage) {
            itemView.findViewById<TextView>(R.id.item_chat_conversation_from_other_textview_message).text = chatMessage.body
            // Uses the same pattern as the current user's holder so dates on both sides read
            // alike.
            val simpleDateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())
            val date = simpleDateFormat.format(
                java.util.Date(
                    Timestamp(
                        chatMessage.sentDate
                    ).time
                )
            )
            itemView.findViewById<TextView>(R.id.item_chat_conversation_from_other_textview_date).text = date
        }
    }

}
