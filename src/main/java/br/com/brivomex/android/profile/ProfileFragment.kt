/*
 * Shows the signed-in user's stored profile data and photo, and lets the user log out, open the
 * bio screen or pick a new photo from camera or gallery. Mosby's MviFragment connects this view to
 * the injected ProfilePresenter. A picked photo is shown at once, then pushed after a short delay
 * into uploadPhotoSubject, which uploadPhoto exposes paired with the user id. The presenter
 * answers through render with loading, success or error states. onAttach has to run first, since
 * it builds EasyImage, injects the dependencies and takes the host activity as ActionBarOwner and
 * PhotoListener; onDetach dismisses showing dialogs and disposes pending uploads.
 */
package br.com.brivomex.android.profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.auth.LoginController
import br.com.brivomex.android.bio.BioActivity
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.showRoom.ShowRoomActivity
import br.com.brivomex.android.util.checkForCameraPermissions
import br.com.brivomex.android.util.handleEasyImageResult
import br.com.brivomex.android.util.showCameraPermissionAlert
import com.hannesdorfmann.mosby3.mvi.MviFragment
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_profile.*
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile

@SuppressLint("CheckResult")
class ProfileFragment : MviFragment<ProfileView, ProfilePresenter>(), ProfileView {
    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * These fields are filled by the Dagger component built in onAttach; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var profilePresenter: ProfilePresenter
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var loginController: LoginController

    /**
     * The host activity, cast in onAttach and cleared in onDetach, so action bar calls after
     * detach are skipped by the safe calls.
     */
    private var actionBarOwner: ActionBarOwner? = null
    // Obtem uma instancia do listener que compartilhara a requisicao de foto
    private var photoListener: PhotoListener? = null
    /**
     * Rebuilt on every attach because the builder needs a Context.
     */
    private lateinit var easyImage: EasyImage
    private var permissionDialog: AlertDialog? = null
    private var messageDialog: AlertDialog? = null
    private var photoFile: File? = null
    /**
     * A PublishSubject does not replay, so a file is only delivered if the presenter is already
     * subscribed through uploadPhoto when it is emitted.
     */
    private val uploadPhotoSubject: PublishSubject<File> = PublishSubject.create()
    /**
     * Replaced in onAttach because a disposed CompositeDisposable immediately disposes anything
     * added to it later, which would cancel every upload after a re-attach.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Mosby asks for the presenter after attach, so the instance injected in onAttach is the one
     * handed back here.
     */
    override fun createPresenter(): ProfilePresenter {
        return profilePresenter
    }

    /**
     * Entries that are not regular files are dropped, and each remaining file is paired with the
     * user id read from preferences at the moment it is emitted.
     */
    override fun uploadPhoto(): Observable<Pair<String, File>> {
        return uploadPhotoSubject.filter{ it.isFile }
        .map {
            Pair(userPreferences.getUserId(), it)
        }
    }

    override fun render(viewState: ProfileViewState) {
        // Verifica o estado atual da view
        when(viewState) {
            is ProfileViewState.LoadingState -> {
                loadingView.visibility = View.VISIBLE
            }
            is ProfileViewState.SuccessState -> {
                // A SuccessState is only acted on while the spinner from a LoadingState is
                // visible, so rendering the same success again after the spinner is hidden shows
                // no second dialog and does not notify the listener again.
                if(loadingView.visibility == View.VISIBLE) {
                    loadingView.visibility = View.GONE
                    showMessageDialog(getString(R.string.profile_image_upload_success))
                    // Atualiza a preferencia que obtem a ultima imagem do perfil de usuario
                    userPreferences.setPhotoUrl(viewState.userImage)
                    // Notifica as Outras Views que a foto foi atualizada
                    photoListener?.onPhotoUpdated()
                }
            }
            is ProfileViewState.ErrorState -> {
                // Any error hides the spinner and shows one generic message, whatever the cause
                // carried by ErrorState.
                loadingView.visibility = View.GONE
                showMessageDialog(getString(R.string.profile_image_update_error))
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dialogs are dismissed here so they do not outlive the host activity.
        actionBarOwner = null
        if (permissionDialog != null) {
            permissionDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    permissionDialog = null
                }
            }
        }
        if (messageDialog != null) {
            messageDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    messageDialog = null
                }
            }
        }
        // Cancels a delayed upload emission that has not fired yet.
        disposables.dispose()
    }

    override fun onAttach(context: Context) {
        // Single selection from camera or gallery, with picked images also copied to a public
        // gallery folder named after the app.
        easyImage = EasyImage.Builder(context)
            .setChooserTitle(getString(R.string.choose_an_option))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(true)
            .setFolderName(getString(R.string.app_name))
            .allowMultiple(false)
            .build()
        // The host activity's application must be a BrivomexApplication, or this cast throws.
        DaggerProfileComponent.builder()
                .applicationComponent((activity?.application as BrivomexApplication).getComponent())
                .profileModule(ProfileModule())
                .build()
                .inject(this)
        super.onAttach(context)
        // Both casts throw ClassCastException unless the host activity implements ActionBarOwner
        // and PhotoListener.
        actionBarOwner = context as ActionBarOwner
        photoListener = context as PhotoListener
        disposables = CompositeDisposable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupActionBar()
        populateFields()
        // The click handlers are subscribed again each time onActivityCreated runs.
        RxView.clicks(logoutButton).subscribe {
            logoutAndOpenShowRoom()
        }
        RxView.clicks(profileImageContainer).subscribe {
            openImageChooser()
        }
        RxView.clicks(bioTextView).subscribe {
            openBioScreen()
        }
    }

    private fun setupActionBar() {
        actionBarOwner?.setToolbarVisible(true)
        actionBarOwner?.setTitleRes(R.string.navigation_drawer_item_profile)
        actionBarOwner?.setTitleBackgroundRes(-1)
        setHasOptionsMenu(true)
    }

    /**
     * An empty stored image path is replaced by a fixed URL instead of being passed to Picasso,
     * which rejects empty paths; the placeholder drawable shows while loading.
     */
    private fun populateFields(){
        // Fields are filled once from preferences and are not refreshed when preferences change
        // later.
        deviceIdField.setText(userPreferences.getFullName())
        nameField.setText(userPreferences.getEmail())
        phoneField.setText(userPreferences.getBirthDate())
        accountIdField.setText(userPreferences.getPhone())
        accessTokenField.setText(userPreferences.getUserCpf())

        // Load user image
        Picasso.get()
            .load(if (userPreferences.userImage.isNotEmpty()) userPreferences.userImage
            else "https://error")
            .placeholder(R.drawable.img_profile_addphoto)
            .into(profileImage)
    }

    private fun logoutAndOpenShowRoom() {
        // Logout runs before navigation; the new-task and clear-task flags remove the existing
        // activity stack, so ShowRoomActivity becomes the only screen.
        loginController.logout()

        val intent = Intent(context, ShowRoomActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (activity is AppCompatActivity) {
            val cameraPermissionGranted = (activity as AppCompatActivity).checkForCameraPermissions(
                    requestCode, grantResults, sharedPreferences)
            // The helper returns a nullable Boolean: true opens the chooser, false shows the
            // permission alert, and null does neither.
            if (cameraPermissionGranted == true) {
                easyImage.openChooser(this)
            } else if (cameraPermissionGranted == false) {
                // Kept so onDetach can dismiss it if it is still showing.
                permissionDialog = (activity as AppCompatActivity).showCameraPermissionAlert()
            }
        }
    }

    private fun openImageChooser() {
        // When the fragment has no context, a tap does nothing.
        context?.let { requireContext ->
            if (ContextCompat.checkSelfPermission(requireContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                easyImage.openChooser(this)
            } else {
                // Only camera and read-storage are checked, but write-storage is requested too;
                // the answer arrives in onRequestPermissionsResult with this request code.
                requestPermissions(arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE), 123)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        (activity as AppCompatActivity).handleEasyImageResult(
            easyImage,
            requestCode,
            resultCode,
            data
        ) { files: List<MediaFile>, _: Int ->
            photoFile = files[0].file
            photoFile?.let {
                try {
                    // Failures while starting the preview or scheduling the upload become the same
                    // error dialog that render uses.
                    handlePhotoSelected(it)
                } catch (e: Exception) {
                    showMessageDialog(getString(R.string.profile_image_update_error))
                }
            }
        }
    }

    private fun handlePhotoSelected(photoFile: File?) {
        // A null file shows the error dialog and neither previews nor uploads anything.
        if(photoFile == null){
            val message = getString(R.string.profile_image_update_error)
            showMessageDialog(message)
        } else {
            // The file reaches the presenter 500 ms later on RxJava's computation scheduler;
            // detaching within that window disposes the timer, so no upload starts.
            val disposable = Completable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe { uploadPhotoSubject.onNext(photoFile) }
            disposable.addTo(disposables)

            val builder = Picasso.get().load(photoFile)

            // Disable caches so updated photo will be shown
            builder.fit()
            builder.centerCrop()
            // Skipping both reading and writing the memory cache makes Picasso decode the new
            // file, even if it shares a path with an earlier picture.
            builder.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)

            builder.into(profileImage)
        }
    }

    private fun showMessageDialog(message: String){
        // Dismissing the previous dialog first keeps at most one message on screen.
        messageDialog?.dismiss()
        messageDialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_ok) { dialog, _ -> dialog.dismiss() }
            .create()

        messageDialog?.show()
    }

    fun openBioScreen(){
        // The fragment must be attached, since the intent is built from its context.
        startActivity(BioActivity.createIntent(context))
    }

    /**
     * Implemented by the host activity, which is notified after a successful upload has stored the
     * new photo URL.
     */
    interface PhotoListener{
        // Notificara todas as Views que a foto foi atualizada para atualiza-la
        fun onPhotoUpdated()
    }
}
