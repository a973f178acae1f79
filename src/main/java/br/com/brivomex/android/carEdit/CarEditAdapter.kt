/*
 * Shows the car edit options as rows with a title, an icon, and sometimes a description and a
 * switch, and reports which row was tapped. onCreateViewHolder inflates item_car_edit, and
 * onBindViewHolder passes the row's CarEdit to VerifyViewHolder.bind, which picks the texts and
 * icon by that value. The STATUS row also reads the adapter's car. Taps go into editSubject and
 * come out through clicks. updateCar swaps the car and has the last row rebound.
 */
package br.com.brivomex.android.carEdit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.CarEdit
import br.com.brivomex.android.model.CarStatus
import br.com.brivomex.android.util.getDrawable

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CarEditAdapter(
    private var list: List<CarEdit>,
    car: Car?,
) : RecyclerView.Adapter<CarEditAdapter.VerifyViewHolder>() {

	/**
	 * The setter is private, so outside code can change the car only through updateCar, which also
	 * triggers a rebind.
	 */
	var car: Car? = car
		private set

	/**
	 * A PublishSubject has no replay, so a subscriber to clicks only sees taps made after it
	 * subscribes.
	 */
	private val editSubject: PublishSubject<CarEdit> = PublishSubject.create()

	val clicks: Observable<CarEdit>
		get() = editSubject


	override fun getItemCount(): Int {
		return list.size
	}

	override fun onBindViewHolder(holder: VerifyViewHolder, position: Int) {
		holder.bind(list[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifyViewHolder {
		return VerifyViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.item_car_edit, parent, false)
		)
	}

	fun updateCar(car: Car?) {
		this.car = car
		// Rebind the last item so it reflects the new car
		notifyItemChanged(list.lastIndex)
	}

	inner class VerifyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * Every branch sets the visibility of both the description and the switch because holders
		 * are reused. For example, a holder first bound to STATUS and then reused for PRICE would
		 * otherwise keep its switch visible.
		 */
		fun bind(carEdit: CarEdit) {
			with(itemView) {
				when (carEdit) {
					CarEdit.DESCRIPTION -> {
						findViewById<TextView>(R.id.description).visibility = View.GONE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.GONE
						findViewById<TextView>(R.id.txt).text = context.getString(R.string.description)
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_description))
					}
					CarEdit.PHOTOS -> {
						findViewById<TextView>(R.id.description).visibility = View.GONE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.GONE
						findViewById<TextView>(R.id.txt).text = context.getString(R.string.photos)
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_cam))
					}
					CarEdit.AVAILABILITY -> {
						findViewById<TextView>(R.id.description).visibility = View.GONE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.GONE
						findViewById<TextView>(R.id.txt).text = context.getString(R.string.availability)
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_not_available))
					}
					CarEdit.STATUS -> {
						findViewById<TextView>(R.id.description).visibility = View.VISIBLE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.VISIBLE
						// When car is null the comparison is false. The row then shows the
						// inactive title and description, and the switch is unchecked.
						findViewById<TextView>(R.id.txt).text =
							if (car?.status == CarStatus.ACTIVE) context.getString(R.string.car_edit_active_title)
							else context.getString(R.string.car_edit_inactive_title)
						findViewById<TextView>(R.id.description).text =
							if (car?.status == CarStatus.ACTIVE) context.getString(R.string.car_edit_active_desc)
							else context.getString(R.string.car_edit_inactive_desc)
						findViewById<SwitchCompat>(R.id.switchCompat).isChecked = car?.status == CarStatus.ACTIVE
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_lock_grey))
					}
					// This is the one branch that shows a description while hiding the switch.
					CarEdit.KM_LIMIT -> {
						findViewById<TextView>(R.id.description).visibility = View.VISIBLE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.GONE
						findViewById<TextView>(R.id.txt).text = context.getString(R.string.car_edit_km_limit_title)
						findViewById<TextView>(R.id.description).text = context.getString(R.string.car_edit_km_limit_description)
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_km_limit))
					}
					CarEdit.PRICE -> {
						findViewById<TextView>(R.id.description).visibility = View.GONE
						findViewById<SwitchCompat>(R.id.switchCompat).visibility = View.GONE
						findViewById<TextView>(R.id.txt).text = context.getString(R.string.car_price)
						findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(context, R.drawable.ic_price_tag))
					}
				}

				// The lambda captures the carEdit from this bind call, so a tap emits the entry
				// the holder was showing when bind ran.
				RxView.clicks(itemView).subscribe { editSubject.onNext(carEdit) }
			}
		}
	}
}
