/*
 * Runs the photo bottom sheet, which has four slots, one for each CarPhoto value.
 * setupCarEditPhotos loads any photos the car already has and hides that slot's title and progress
 * bar. It then makes each slot open the EasyImage chooser and publish that slot's ordinal, so the
 * caller knows where the picked image belongs. The caller then passes that slot and the picked
 * file to updatePhoto, which shows the file in the slot in the same way. The check button closes
 * the sheet and sends a bare Unit signal.
 */
package br.com.brivomex.android.carEdit.photo

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.carEdit.CarEditActivity
import br.com.brivomex.android.carEdit.commonSetup
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.util.loadFileWithRoundedCorners
import br.com.brivomex.android.util.loadWithRoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import pl.aprilapps.easyphotopicker.EasyImage

fun BottomSheetDialog.setupCarEditPhotos(
    easyImage: EasyImage,
    car: Car,
    carEditActivity: CarEditActivity,
    subject: PublishSubject<Unit>?,
    selectedPhotoSubject: BehaviorSubject<Int>?
) {
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = context.getString(R.string.photos)
    // A slot changes only when the car has a photo map for it. Otherwise it keeps its title and
    // progress bar as laid out. Each slot reads the "600x400" entry, and a missing key passes null
    // to the loader.
    car.carPhotos?.mainPhotos?.photos?.let {
        findViewById<ImageView>(R.id.mainImageView)!!.loadWithRoundedCorners(it["600x400"], R.drawable.btn_insertphoto_01)
        findViewById<TextView>(R.id.mainImageTitleTxt)!!.visibility = View.GONE
        findViewById<ProgressBar>(R.id.mainImageProgressBar)!!.visibility = View.GONE
    }
    car.carPhotos?.backPhotos?.photos?.let {
        findViewById<ImageView>(R.id.backImageView)!!.loadWithRoundedCorners(it["600x400"], R.drawable.btn_insertphoto_02)
        findViewById<TextView>(R.id.backImageTitleTxt)!!.visibility = View.GONE
        findViewById<ProgressBar>(R.id.backImageProgressBar)!!.visibility = View.GONE
    }
    car.carPhotos?.insidePhotos?.photos?.let {
        findViewById<ImageView>(R.id.insideImageView)!!
            .loadWithRoundedCorners(it["600x400"], R.drawable.btn_insertphoto_03)
        findViewById<TextView>(R.id.insideImageTitleTxt)!!.visibility = View.GONE
        findViewById<ProgressBar>(R.id.insideImageProgressBar)!!.visibility = View.GONE
    }
    car.carPhotos?.otherPhotos?.photos?.let {
        findViewById<ImageView>(R.id.otherImageView)!!
            .loadWithRoundedCorners(it["600x400"], R.drawable.btn_insertphoto_04)
        findViewById<TextView>(R.id.otherImageTitleTxt)!!.visibility = View.GONE
        findViewById<ProgressBar>(R.id.otherImageProgressBar)!!.visibility = View.GONE
    }
    // Each slot opens the picker and remembers which photo the picked image belongs to
    RxView.clicks(findViewById<RelativeLayout>(R.id.mainImageLayout)!!)
        .subscribe {
            easyImage.openChooser(carEditActivity)
            // selectedPhotoSubject is a BehaviorSubject, so it keeps the last slot pressed. That
            // slot is still there when the chosen image comes back later. Readers get the slot
            // back from the ordinal, so it depends on CarPhoto's declaration order.
            selectedPhotoSubject?.onNext(CarPhoto.MAIN.ordinal)
        }
    RxView.clicks(findViewById<RelativeLayout>(R.id.backImageLayout)!!)
        .subscribe {
            easyImage.openChooser(carEditActivity)
            selectedPhotoSubject?.onNext(CarPhoto.BACK.ordinal)
        }
    RxView.clicks(findViewById<RelativeLayout>(R.id.insideImageLayout)!!)
        .subscribe {
            easyImage.openChooser(carEditActivity)
            selectedPhotoSubject?.onNext(CarPhoto.INSIDE.ordinal)
        }
    RxView.clicks(findViewById<RelativeLayout>(R.id.otherImageLayout)!!)
        .subscribe {
            easyImage.openChooser(carEditActivity)
            selectedPhotoSubject?.onNext(CarPhoto.OTHER.ordinal)
        }
    RxView.clicks(findViewById<Button>(R.id.checkBtn)!!)
        .subscribe {
            dismiss()
            // Only a signal is sent here; the photos already chosen are not passed along.
            subject?.onNext(Unit)
        }
}

/**
 * Shows a local file in the slot for carPhoto, with the same drawable and hidden views that
 * setupCarEditPhotos uses for that slot. The when covers all four enum values, so it needs no else
 * branch.
 */
fun BottomSheetDialog.updatePhoto(
    carPhoto: CarPhoto,
    file: File
) {
    when (carPhoto) {
        CarPhoto.MAIN -> {
            findViewById<ImageView>(R.id.mainImageView)!!.loadFileWithRoundedCorners(file,
                R.drawable.btn_insertphoto_01)
            findViewById<TextView>(R.id.mainImageTitleTxt)!!.visibility = View.GONE
            findViewById<ProgressBar>(R.id.mainImageProgressBar)!!.visibility = View.GONE
        }
        CarPhoto.BACK -> {
            findViewById<ImageView>(R.id.backImageView)!!.loadFileWithRoundedCorners(file,
                R.drawable.btn_insertphoto_02)
            findViewById<TextView>(R.id.backImageTitleTxt)!!.visibility = View.GONE
            findViewById<ProgressBar>(R.id.backImageProgressBar)!!.visibility = View.GONE
        }
        CarPhoto.INSIDE -> {
            findViewById<ImageView>(R.id.insideImageView)!!.loadFileWithRoundedCorners(file,
                R.drawable.btn_insertphoto_03)
            findViewById<TextView>(R.id.insideImageTitleTxt)!!.visibility = View.GONE
            findViewById<ProgressBar>(R.id.insideImageProgressBar)!!.visibility = View.GONE
        }
        CarPhoto.OTHER -> {
            findViewById<ImageView>(R.id.otherImageView)!!.loadFileWithRoundedCorners(file,
                R.drawable.btn_insertphoto_04)
            findViewById<TextView>(R.id.otherImageTitleTxt)!!.visibility = View.GONE
            findViewById<ProgressBar>(R.id.otherImageProgressBar)!!.visibility = View.GONE
        }
    }
}
