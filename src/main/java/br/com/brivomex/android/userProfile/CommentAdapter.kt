/*
 * Displays comments in a RecyclerView, one row per comment with the commenter's first name, the
 * date, the text and a picture loaded through Picasso. onCreateViewHolder inflates item_comment,
 * onBindViewHolder hands the comment at that position to bindComment, and the row at the last
 * position also shows a footer giving the number of comments.
 */
package br.com.brivomex.android.userProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Comment
import br.com.brivomex.android.util.firstName
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommentAdapter(var comments: List<Comment>) : RecyclerView.Adapter<CommentAdapter.RatingViewHolder>() {

    inner class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindComment(comment: Comment) {
            itemView.findViewById<TextView>(R.id.profileName).text = comment.name?.firstName()
            // A missing date falls back to the current time, so the row shows today's date.
            itemView.findViewById<TextView>(R.id.memberSinceTxt).text = formatDate(comment.date ?: Date())
            itemView.findViewById<TextView>(R.id.commentTxt).text = comment.comment ?: ""

            Picasso.get()
                    .load(comment.picture)
                    .into(itemView.findViewById<CircleImageView>(R.id.profileImage))

            // Recycled rows keep their old footer visibility, so every bind must set it one way or
            // the other.
            if (adapterPosition == itemCount - 1) {
                itemView.findViewById<TextView>(R.id.footerTxt).visibility = View.VISIBLE
                // With 3 comments the plural string is filled with 3; a single comment uses the
                // singular string.
                itemView.findViewById<TextView>(R.id.footerTxt).text = if (comments.size > 1) itemView.context.getString(R.string.last_ratings, comments.size) else itemView.context.getString(R.string.last_rating)
            } else {
                itemView.findViewById<TextView>(R.id.footerTxt).visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_comment, parent, false)
        return RatingViewHolder(view)
    }

    override fun getItemCount(): Int = comments.size

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bindComment(comments[position])
    }

    private fun formatDate(date: Date): String = try {
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        ""
    }
}
