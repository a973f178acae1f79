/*
 * Screen where a user enters a bank account or views the one already on file. Loading starts when
 * getBanks emits, and the presenter answers through onSuccess with a UserBankInfo, which fills
 * both spinners, the owner details and any existing account. Saving starts with a click on the
 * save button: the form is checked, and if it passes, a BankAccount is pushed into accountSubject,
 * which the presenter reads through saveBank. Any other success then either closes the host
 * activity with RESULT_OK or shows a success banner and locks the form. Errors appear as a help
 * banner that hides itself after two seconds.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviFragment
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.carRegister.HelpType
import br.com.brivomex.android.carRegister.applyHelpType
import br.com.brivomex.android.carRegister.applyHelpTypeWithDynamicMessage
import br.com.brivomex.android.carRegister.setMargins
import br.com.brivomex.android.model.Bank
import br.com.brivomex.android.model.BankAccount
import br.com.brivomex.android.model.BankAccounts
import br.com.brivomex.android.model.User
import br.com.brivomex.android.model.UserBankInfo
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.indexOfBank
import br.com.brivomex.android.validator.AccountValidator
import br.com.brivomex.android.validator.AgencyValidator

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_new_bank_register.*

import java.util.concurrent.TimeUnit

class KRegisterBankFragment : MviFragment<KRegisterBankViewState, KRegisterBankView, KRegisterBankPresenter>(), KRegisterBankView {
    /**
     * Carries the built account from the click handler to whoever subscribes to saveBank. As a
     * PublishSubject, it does not replay values emitted before a subscriber arrives.
     */
    private val accountSubject = PublishSubject.create<BankAccount>()
    /**
     * Set again by each validateForm call and read right after it by the click handler.
     */
    private var hasError = false
    /**
     * Holds the first invalid field in form order (bank, agency, account, type), so it keeps only
     * the earliest failure.
     */
    private var firstErrorView: View? = null
    /**
     * Read from the arguments in onInitViews and decides what a save success does in onSuccess.
     */
    private var fromAcceptRequest = false

    /**
     * Like the other validate methods, this returns true when the field is invalid and sets or
     * clears that field's error text. Position 0 counts as no selection.
     */
    private fun validateBank(): Boolean {
        return if (spinnerBank.selectedItemPosition == 0) {
            spinnerBank.error = getString(R.string.mandatory_field)
            true
        } else {
            spinnerBank.error = null
            false
        }
    }

    private fun validateAgency(): Boolean {
        // The text is trimmed of spaces and control characters first, so "  1234 " is validated as
        // "1234".
        val status = AgencyValidator().validate(userAgency.editText?.text.toString().trim { it <= ' ' })
        return if (!status.isValid) {
            userAgency.error = getString(status.messageId)
            true
        } else {
            userAgency.error = null
            false
        }
    }

    private fun validateAccount(): Boolean {
        val status = AccountValidator().validate(userAccount.editText?.text.toString().trim { it <= ' ' })
        return if (!status.isValid) {
            userAccount.error = getString(status.messageId)
            true
        } else {
            userAccount.error = null
            false
        }
    }

    /**
     * Position 0 counts as unselected, matching populateAccount, which selects 1 or 2 for a loaded
     * type.
     */
    private fun validateAccountType(): Boolean {
        return if (spinnerAccType.selectedItemPosition == 0) {
            spinnerAccType.error = getString(R.string.mandatory_field)
            true
        } else {
            spinnerAccType.error = null
            false
        }
    }

    /**
     * Makes the form read-only once an account exists or a save succeeds.
     */
    private fun disableInputs() {
        userAgency.isEnabled = false
        textUserAgency.isEnabled = false

        userAccount.isEnabled = false
        textUserAccount.isEnabled = false
        // A touch listener that returns true consumes every touch, so the spinners can no longer
        // be opened. Zero thickness and arrow size make them look like plain text.
        spinnerAccType.setOnTouchListener { _, _ -> true }
        spinnerBank.setOnTouchListener { _, _ -> true }
        context?.let {
            with(spinnerBank) {
                thickness = 0f
                arrowSize = 0f
                arrowColor = getColor(it, R.color.help_grey_with_alpha)
            }
            with(spinnerAccType) {
                thickness = 0f
                arrowSize = 0f
                arrowColor = getColor(it, R.color.help_grey_with_alpha)
            }
            userAccount.endIconMode = TextInputLayout.END_ICON_NONE
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; any exception thrown on the way is
     * ignored.
     */
    private fun hideKeyboard(activity: Activity?) {
        try {
            val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (null != inputMethodManager) {
                val currentFocusedView: View? = activity?.currentFocus
                inputMethodManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Throwable) {
        }
    }

    companion object {
        /**
         * Stores the flag in the arguments Bundle so it survives re-creation; onInitViews reads it
         * back, defaulting to false.
         */
        fun newInstance(fromAcceptRequestKey: Boolean = false): KRegisterBankFragment {
            val fragment = KRegisterBankFragment()
            val args = Bundle()
            args.putBoolean(ARG_FROM_ACCEPT_REQUEST, fromAcceptRequestKey)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_FROM_ACCEPT_REQUEST = "FROM_ACCEPT_REQUEST_KEY"
    }

    override fun saveBank(): Observable<BankAccount> {
        return accountSubject
    }

    /**
     * Each emission of lifecycleRelay becomes a Unit that asks the presenter to load the user's
     * bank info.
     */
    override fun getBanks(): Observable<Unit> {
        return lifecycleRelay.map { Unit }
    }

    /**
     * Two kinds of success arrive here: a UserBankInfo after loading, and any other value after a
     * save.
     */
    override fun onSuccess(successData: Any?) {
        super.onSuccess(successData)
        when (successData) {
            is UserBankInfo -> {
                populateBanks(successData.bankList)
                populateAccount(successData.bankAccount)
                populateUser(successData.user)
            }
            else -> if (fromAcceptRequest) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            } else {
                showHelp(HelpType.BANK_SUCCESS.ordinal)
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        fromAcceptRequest = arguments?.getBoolean(ARG_FROM_ACCEPT_REQUEST, false) ?: false
    }

    /**
     * Hides the loading state first so the banner is not covered. It falls back to the generic
     * message when the message is null.
     */
    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        hideLoading()
        showHelp(HelpType.SOFT_ERROR.ordinal, message ?: getString(R.string.generic_error_message))
    }

    override fun hideLoading() {
        super.hideLoading()
        // Makes the form visible again whenever loading ends, including on error.
        scrollview.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val title = getString(R.string.add_bank_title)
        setupToolbar(title, R.color.SlateGray)

        saveBankAccBtn?.let {
            it.text = getString(R.string.register_save)
            it.setBackgroundResource(R.drawable.active_blue_button_shape)
            it.setMargins(right = R.dimen.default_margin)
        }

        cancelBtn.visibility = View.GONE

        setupSaveButton()
    }

    override fun onResume() {
        super.onResume()
        actionBarOwner?.setCheckedMenuItem(2131362804)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, before any lifecycle callback that uses presenter or
        // tracker.
        DaggerKRegisterBankComponent.builder().let {
            it.applicationComponent(getApplicationComponent())
            it.kRegisterBankModule(KRegisterBankModule(context))
            it.build().inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_new_bank_register,
            container,
            false)

        // Makes the window resize when the keyboard opens so the form stays reachable.
        // onDestroyView restores ADJUST_NOTHING before the view is torn down.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        tracker.track(VisitEvent(getString(R.string.add_bank_title)), activity)

        return view
    }

    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroyView()
    }

    private fun populateAccount(bankAccounts: BankAccounts?) {
        // Only the first stored account is shown. A null or empty list leaves the form editable
        // with the save button visible.
        bankAccounts?.bankAccounts?.firstOrNull()?.let {
            disableInputs()
            // This falls back to position 0 when the presenter has no bank list.
            spinnerBank.setSelection(presenter.bankList?.indexOfBank(it.bankNumber) ?: 0)
            textUserAgency.setText(it.agency)
            // The number and check digit are joined back into one string, the inverse of the split
            // in setupSaveButton: "12345" and "6" become "123456".
            textUserAccount.setText("${it.accountNumber}${it.digit}")
            // Any type other than "SAVINGS_ACCOUNT" selects position 1.
            spinnerAccType.setSelection(if ("SAVINGS_ACCOUNT" == it.accountType) 2 else 1)

            dayToPayCard.visibility = View.VISIBLE
            saveBankAccBtn.visibility = View.GONE
        }
    }

    private fun populateBanks(banks: List<Bank>) {
        // The list is stored on the presenter even when empty, and populateAccount later looks up
        // indices in it. The adapters are only replaced when there is at least one bank.
        presenter.bankList = banks
        if (banks.isNotEmpty()) {
            context?.let { ctx ->
                val adapter = ArrayAdapter(ctx, R.layout.spinner_item, banks)
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_radio_button_item)
                spinnerBank.adapter = adapter
                // The two-item type list here is what the click handler compares against by string
                // to pick the account type.
                val typeAdapter = ArrayAdapter(ctx, R.layout.spinner_item, arrayOf(getString(R.string.current_account), getString(R.string.saving_account)))
                typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_radio_button_item)
                spinnerAccType.adapter = typeAdapter
            }
        }
    }

    private fun populateUser(user: User) {
        // The presenter is told about the user before the name and CPF labels are filled.
        presenter.onUserLoaded(user)

        accountOwnerName.text = user.fullName
        cpfContent.text = user.cpf
    }

    private fun setupSaveButton() {
        RxView.clicks(saveBankAccBtn).subscribe {
            validateForm()
            // hasError was just recomputed by validateForm, so this reflects the current field
            // values.
            if (!hasError) {
                val selectedAccountType = spinnerAccType.selectedItem as? String
                val bank = spinnerBank.selectedItem as? Bank
                val account = textUserAccount?.text?.toString()?.trim { it <= ' ' }
                accountSubject.onNext(BankAccount().apply {
                    bankNumber = bank?.bankNumber ?: ""
                    agency = textUserAgency?.text?.toString()?.trim { it <= ' ' } ?: ""
                    // The last character of the trimmed account becomes the digit and the rest the
                    // number: "123456" gives accountNumber "12345" and digit "6".
                    accountNumber = account?.let { it.substring(0, it.length - 1) } ?: ""
                    digit = ""+(account?.let { it[it.length - 1] } ?: "")
                    // The selected label is compared with the saving_account string; every other
                    // selection maps to "CURRENT_ACCOUNT".
                    accountType = if (getString(R.string.saving_account) == selectedAccountType) "SAVINGS_ACCOUNT" else "CURRENT_ACCOUNT"
                })
            } else {
                hideKeyboard(activity)
            }
        }
    }

    /**
     * A null or empty dynamicMessage shows the fixed text for helpType; otherwise the given
     * message is shown.
     */
    private fun showHelp(helpType: Int, dynamicMessage: String? = "") {
        // Clearing disposables cancels any pending hide timer, so an earlier banner's timer cannot
        // hide this one early.
        disposables.clear()
        if (dynamicMessage.isNullOrEmpty()) {
            helpLayout.applyHelpType(helpType)
        } else {
            helpLayout.applyHelpTypeWithDynamicMessage(dynamicMessage)
        }

        // A bank save success locks the form the same way a loaded account does and scrolls back
        // to the top so the banner can be seen.
        if (helpType == HelpType.BANK_SUCCESS.ordinal) {
            saveBankAccBtn.visibility = View.GONE
            dayToPayCard.visibility = View.VISIBLE
            disableInputs()
            scrollview.smoothScrollTo(0, 0)
        }

        // Hides the banner two seconds later on the main thread. The subscription is added to
        // disposables so a later showHelp call can cancel it.
        Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            helpLayout?.visibility = View.GONE
        }.addTo(disposables)
    }

    /**
     * Runs all four checks, not just the first failing one, so every invalid field shows its error
     * at once.
     */
    private fun validateForm() {
        hasError = false
        firstErrorView = null

        if (validateBank()) {
            hasError = true
            if (firstErrorView == null) {
                firstErrorView = spinnerBank
            }
        }

        if (validateAgency()) {
            hasError = true
            if (firstErrorView == null) {
                firstErrorView = userAgency
            }
        }

        if (validateAccount()) {
            hasError = true
            if (firstErrorView == null) {
                firstErrorView = userAccount
            }
        }

        if (validateAccountType()) {
            hasError = true
            if (firstErrorView == null) {
                firstErrorView = spinnerAccType
            }
        }
    }
}
