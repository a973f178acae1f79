/*
 * Shows the screen that follows a car registration and decides where the user goes next. The car
 * passed in the launch intent, if any, chooses the target of the action button: the unavailability
 * screen for that car, or the menu when no car arrived. The back button and the system back press
 * both open the menu. Other screens launch it through createIntent, which stores the car under a
 * private key that the lazy car property reads back.
 */
package br.com.brivomex.android.carRegister.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.brivomex.android.R
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.unavailability.UnavailabilityActivity
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_car_register_success.actionButton
import kotlinx.android.synthetic.main.activity_car_register_success.backButton

class CarRegisterSuccessActivity : AppCompatActivity(R.layout.activity_car_register_success) {

    /**
     * Read once, on first use. The safe cast turns a missing extra, or one of another type, into
     * null.
     */
    private val car by lazy {
        intent.extras?.get(CAR) as? Car
    }

    private fun openMenu() {
        val intent = MenuActivity.createIntent(this, 1)
        startActivity(intent)
    }

    private fun navigateNext() {
        // A local copy lets Kotlin smart-cast the lazy property to non-null inside the branch.
        val car = car
        if (car != null) {
            startActivity(UnavailabilityActivity.createIntent(this, car))
        } else {
            openMenu()
        }
    }

    private fun setUpButtons() = with(actionButton) {
        // Action button clicks go to navigateNext. Back button clicks reuse onBackPressed, so both
        // back paths open the menu.
        RxView.clicks(this).subscribe { navigateNext() }

        RxView.clicks(backButton).subscribe { onBackPressed() }
    }

    /**
     * Replaces the default behaviour: the activity is not finished here, and the menu is started
     * instead.
     */
    override fun onBackPressed() {
        openMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpButtons()
    }

    companion object {
        private const val CAR = "CAR"

        fun createIntent(context: Context?, car: Car?): Intent {
            return Intent(context, CarRegisterSuccessActivity::class.java).apply {
                // The extra is added only for a non-null car. A null car gives an intent the
                // activity reads as "no car", so it opens the menu.
                car?.run { putExtra(CAR, car) }
            }
        }
    }
}
