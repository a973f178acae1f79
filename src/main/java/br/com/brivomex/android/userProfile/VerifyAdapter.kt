/*
 * Shows a list of strings in a RecyclerView, each row inflated from item_verify with the string as
 * its only text.
 */
package br.com.brivomex.android.userProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R

class VerifyAdapter(private var list: List<String>) : RecyclerView.Adapter<VerifyAdapter.VerifyViewHolder>() {

    inner class VerifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindVerify(verify: String) {
            itemView.findViewById<TextView>(R.id.verifyTxt).text = verify
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_verify, parent, false)
        return VerifyViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: VerifyViewHolder, position: Int) {
        // Each position reads the same index of the list; getItemCount keeps positions below
        // list.size.
        holder.bindVerify(list[position])
    }
}
