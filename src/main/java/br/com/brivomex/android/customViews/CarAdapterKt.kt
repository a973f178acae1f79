/*
 * Extension functions map three model types onto CarItem for the car lists. Fields that a source
 * lacks are filled with null or fixed values.
 */
package br.com.brivomex.android.customViews

import br.com.brivomex.android.model.CarCollectionItem
import br.com.brivomex.android.model.CarMatch
import br.com.brivomex.android.model.FavoriteCar

/**
 * The monthly price comes from the booking package when there is one. The rating is set to null
 * and dynamic pricing is off.
 */
fun CarCollectionItem.carCollectionItemToCarItem() = CarItem(
    distance = distance,
    carId = carId,
    carThumb = carThumb,
    dailyPrice = dailyPrice,
    monthlyPrice = bookingPackage?.price,
    carBrand = carBrand,
    carModel = carModel,
    isFavorite = isFavorite,
    rating = null,
    dynamicPrice = false
)

fun CarMatch.carMatchToCarItem() = CarItem(
    distance = distance,
    carId = carId,
    carThumb = carPhotosUrl?.let {
        // Takes the first "300x200" photo found, checking the main, back, inside and then other
        // photo sets. If none is found, or there are no photo URLs, the thumb becomes a fixed URL
        // string.
        it.mainPhotos?.photos?.get("300x200") ?: it.backPhotos?.photos?.get("300x200")
        ?: it.insidePhotos?.photos?.get("300x200") ?: it.otherPhotos?.photos?.get("300x200")
    } ?: "https://error",
    dailyPrice = dailyFare,
    monthlyPrice = bookingPackage?.price,
    carBrand = carBrand,
    carModel = carModel,
    isFavorite = isFavorite,
    rating = partnerRatings?.overall,
    dynamicPrice = dynamicPrice
)

/**
 * Favorites have no distance or prices. isFavorite is set to true because the source is a favorite
 * entry.
 */
fun FavoriteCar.favoriteCarToCarItem() = CarItem(
    distance = null,
    carId = id,
    carThumb = thumbnail,
    dailyPrice = null,
    monthlyPrice = null,
    carBrand = brand,
    carModel = model,
    isFavorite = true,
    rating = null,
    dynamicPrice = false
)
