/*
 * Empty screen that only inflates the lead car list layout.
 */
package br.com.brivomex.android.leadCarList

import androidx.appcompat.app.AppCompatActivity

import br.com.brivomex.android.R

class LeadCarListActivity : AppCompatActivity(R.layout.activity_lead_car_list){


}
