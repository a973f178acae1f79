/*
 * Screen for editing bio text on top of MviActivity. createIntent stores the parent screen's
 * ordinal under "PARENT", initViews reads it back, and parent then picks the layout in onCreate.
 * onCreate injects dependencies before super.onCreate, then sets the layout and toolbar, binds the
 * controls and prefills the text. Each save click goes through saveSubject, and updateBio maps it
 * to the current text for the presenter. A String success shows a toast, sets RESULT_OK and
 * finishes.
 */
package br.com.brivomex.android.bio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.getApplicationComponent
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_bio.*

class BioActivity: MviActivity<BioViewState, BioView, BioPresenter>(), BioView {

    companion object {
        enum class Parent {
            MY_PROFILE,
            BOOKING_FLOW
        }

        fun createIntent(context: Context?, parent: Parent = Parent.MY_PROFILE): Intent {
            val intent = Intent(context, BioActivity::class.java)
            // Stored by ordinal, so reordering Parent entries changes how existing intents are
            // read.
            intent.putExtra("PARENT", parent.ordinal)
            return intent
        }
    }

    @Inject
    lateinit var userPreferences: UserPreferences

    private val saveSubject: PublishSubject<Unit> = PublishSubject.create()

    private var parent = Parent.MY_PROFILE

    override fun initViews() {
        val parents = Parent.values()
        // A missing extra or null intent gives 0, i.e. MY_PROFILE; an ordinal outside the enum
        // throws ArrayIndexOutOfBoundsException.
        parent = parents[intent?.getIntExtra("PARENT", 0) ?: 0]
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Fills the @Inject fields; this must come before populateBio, which reads
        // userPreferences.
        DaggerBioComponent.builder()
                .brivomexApplicationComponent(getApplicationComponent())
                .bioModule(BioModule())
                .build().inject(this)

        super.onCreate(savedInstanceState)
        // Each layout must provide bioTxt and saveBtn, which bindClicks and populateBio use.
        setContentView(
                if (parent == Parent.BOOKING_FLOW) R.layout.activity_bio_booking else  R.layout.activity_bio
        )

        setupToolbar(getString(R.string.bio), R.color.blue_green_brivomex)

        bindClicks()
        populateBio()
    }

    // Each click emits the text as it is at click time, or an empty string when it is null.
    override fun updateBio(): Observable<String> =
            saveSubject.map { bioTxt.text?.toString() ?: "" }

    override fun renderSuccess(successData: Any?) {
        hideProgress()
        // Only String data finishes the screen; any other data just hides the progress.
        when (successData) {
            is String -> {
                showToast(getString(R.string.bio_updated))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun populateBio() {
        // A null value becomes empty text.
        bioTxt.setText(userPreferences.cpf ?: "")
    }

    private fun bindClicks() {

        // textChanges emits the current text on subscribe, so the button starts disabled whenever
        // the prefill is empty.
        RxTextView.textChanges(bioTxt).subscribe { saveBtn.isEnabled = it.isNotEmpty() }

        RxView.clicks(saveBtn).subscribe {
            saveSubject.onNext(Unit)
        }
    }
}
