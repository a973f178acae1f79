/*
 * Returns true when at least one car has ACTIVE status; an empty list gives false.
 */
package br.com.brivomex.android.myCars

import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.CarStatus

fun List<Car>.hasActiveCars(): Boolean = this.any { car ->
    car.status == CarStatus.ACTIVE
}
