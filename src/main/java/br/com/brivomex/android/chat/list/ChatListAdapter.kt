/*
 * Binds a fixed list of chat summaries to RecyclerView rows, one row per list entry, in list
 * order. Each holder loads the recipient picture with Picasso and fills the name and last-message
 * texts. Row taps go back through the itemClick callback that the adapter hands to every holder.
 * The adapter has no update methods, so showing different chats means building a new adapter.
 */
package br.com.brivomex.android.chat.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.ChatSummary
import br.com.brivomex.android.util.format.FormatSplitCollectString
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class ChatListAdapter(
    private val chats: List<ChatSummary>,
    private val itemClick: (ChatSummary) -> Unit
) : RecyclerView.Adapter<ChatListAdapter.ChatViewHoldder>() {
    override fun onBindViewHolder(holder: ChatViewHoldder, position: Int) {
        val chatSummary = chats[position]
        holder.bind(chatSummary)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHoldder {
        // The parent supplies layout params. attachToRoot is false because RecyclerView attaches
        // rows itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat, parent, false)
        return ChatViewHoldder(view, itemClick)
    }

    override fun getItemCount(): Int {
        return chats.size
    }

    class ChatViewHoldder(
        itemView: View,
        private val itemClick: (ChatSummary) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(chatSummary: ChatSummary) {
            // The same placeholder drawable is shown while the image loads and when loading fails.
            Picasso.get()?.run {
                load(chatSummary?.recipient?.recipientPicture)?.run {
                    placeholder(R.drawable.ic_user_placeholder)
                    error(R.drawable.ic_user_placeholder)
                    into(itemView.findViewById<CircleImageView>(R.id.item_chat_imageview_person_picture))
                }
            }
            itemView.findViewById<TextView>(R.id.item_chat_textview_person_name).text =
                FormatSplitCollectString.splitAndJoin(
                    chatSummary?.recipient?.recipientName, " ", 1
                )
            // The body is written only for type "text". For other types this view is cleared.
            if ("text" == chatSummary.lastMessageType) {
                itemView.findViewById<TextView>(R.id.item_chat_textview_partner_last_message).text =
                    chatSummary.lastMessageBody
            } else {
                // Holders are recycled, so without this reset a non-text row would keep the
                // previous row's message.
                itemView.findViewById<TextView>(R.id.item_chat_textview_partner_last_message).text = ""
            }

            // The listener is reset on every bind so it captures the summary now shown, not the
            // one from an earlier use of this holder.
            itemView.setOnClickListener { itemClick(chatSummary) }
        }
    }
}
