/*
 * Shows the user's chats as a Mosby MVI view. Load requests start from lifecycleRelay, which gets
 * a value from onStart, from swipe-to-refresh and from the error view's retry click. loadChats
 * turns each value into the stored token, or an empty string, for the presenter. The presenter
 * answers with one of four view states. Each state's show method sets the visibility of the
 * progress bar, error view, empty view and list so that one of them is visible. Dagger injects the
 * fields in onAttach, and the host activity must implement ActionBarOwner.
 */
package br.com.brivomex.android.chat.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.chat.list.di.ChatListModule
import br.com.brivomex.android.chat.list.di.DaggerChatListComponent
import br.com.brivomex.android.chat.messages.ChatMessagesActivity
import br.com.brivomex.android.customViews.view.ActionBarOwner
import br.com.brivomex.android.customViews.view.ErrorView
import br.com.brivomex.android.model.ChatSummary
import br.com.brivomex.android.model.Trigger
import br.com.brivomex.android.repository.userProperties.UserPropertiesRepository
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.getColor
import com.hannesdorfmann.mosby3.mvi.MviFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The only value pushed into lifecycleRelay. loadChats ignores the value, so only the fact of an
 * emission matters.
 */
private const val LIFE_CYCLE_REFRESH = 1

class ChatListFragment : MviFragment<ChatListView, ChatListPresenter>(), ChatListView {
    @Inject
    lateinit var chatListPresenter: ChatListPresenter

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var userPropertiesRepository: UserPropertiesRepository

    private var actionBarOwner: ActionBarOwner? = null
    /**
     * Log tag used by showError.
     */
    private val tag = ChatListFragment::class.simpleName
    /**
     * A PublishSubject does not replay, so a value reaches only those subscribed at the moment it
     * is pushed.
     */
    private val lifecycleRelay: PublishSubject<Int> =
        PublishSubject.create()

    private fun showChats(chats: List<ChatSummary>) {
        // requireView throws when the fragment has no view. The layout manager and a new adapter
        // are set again on every success.
        requireView().findViewById<RecyclerView>(R.id.chat_list_recyclerview).apply {
            visibility = View.VISIBLE
            layoutManager =
                LinearLayoutManager(this@ChatListFragment.context, LinearLayoutManager.VERTICAL, false)
            // Opens the conversation with the chat id and recipient name, using empty strings for
            // nulls. Nothing happens once the fragment has no context.
            adapter = ChatListAdapter(chats) { chatSummary ->
                this@ChatListFragment.context?.let {
                    startActivity(
                        ChatMessagesActivity.createIntent(
                            it,
                            chatSummary.chatId ?: "",
                            chatSummary.recipient?.recipientName ?: ""
                        )
                    )
                }
            }
        }
    }

    private fun setUpRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.chat_list_swiperefreshlayout).run {
            setColorSchemeColors(getColor(this@ChatListFragment.context, R.color.colorAccent))
            setOnRefreshListener {
                // A pull-to-refresh sends the same request as onStart.
                lifecycleRelay.onNext(LIFE_CYCLE_REFRESH)
            }
        }
    }

    private fun setUpActionBar() {
        actionBarOwner?.run {
            setToolbarVisible(true)
            setTitleRes(R.string.messages)
            setTitleBackgroundRes(-1)
        }
    }

    private fun showEmptyState() {
        requireView().run {
            // Progress bar
            findViewById<ProgressBar>(R.id.chat_list_progressbar_loading).visibility = View.GONE
            // Error view
            findViewById<ErrorView>(R.id.chat_list_errorview).run {
                // Clears the retry listener so the hidden error view cannot start a reload.
                setClickBehavior(null)
                visibility = View.GONE
            }
            // Empty view
            findViewById<ChatEmptyStateView>(R.id.chat_list_emptystateview).visibility = View.VISIBLE
            // Recycler view
            findViewById<RecyclerView>(R.id.chat_list_recyclerview).visibility = View.GONE
            // Refresh view
            findViewById<SwipeRefreshLayout>(R.id.chat_list_swiperefreshlayout).run {
                // Stops the swipe spinner left over from a pull-to-refresh.
                isRefreshing = false
            }
        }
    }

    private fun showSuccess(chats: List<ChatSummary>) {
        requireView().run {
            // Progress bar
            findViewById<ProgressBar>(R.id.chat_list_progressbar_loading).visibility = View.GONE
            // Error view
            findViewById<ErrorView>(R.id.chat_list_errorview).run {
                setClickBehavior(null)
                visibility = View.GONE
            }
            // Empty view
            findViewById<ChatEmptyStateView>(R.id.chat_list_emptystateview).visibility = View.GONE
            // Refresh view
            findViewById<SwipeRefreshLayout>(R.id.chat_list_swiperefreshlayout).run {
                isRefreshing = false
            }
        }
        // Runs last: with the other views hidden, showChats makes the list visible.
        showChats(chats)
    }

    private fun showLoading() {
        // The swipe indicator is not touched here, so a spinner from a pull-to-refresh keeps
        // showing during the load.
        requireView().run {
            // Progress bar
            findViewById<ProgressBar>(R.id.chat_list_progressbar_loading).visibility = View.VISIBLE
            // Error view
            findViewById<ErrorView>(R.id.chat_list_errorview).run {
                setClickBehavior(null)
                visibility = View.GONE
            }
            // Empty view
            findViewById<ChatEmptyStateView>(R.id.chat_list_emptystateview).visibility = View.GONE
            // Recycler view
            findViewById<RecyclerView>(R.id.chat_list_recyclerview).visibility = View.GONE
        }
    }

    private fun showError(throwable: Throwable?) {
        // Logs only when a throwable is present. The views switch to the error state either way.
        throwable?.run { Log.e(tag, "showError, $this") }
        requireView().run {
            // Progress bar
            findViewById<ProgressBar>(R.id.chat_list_progressbar_loading).visibility = View.GONE
            // Error view
            findViewById<ErrorView>(R.id.chat_list_errorview).run {
                visibility = View.VISIBLE
                // Retry sends the same value as a refresh, so it triggers the same reload.
                setClickBehavior(View.OnClickListener {
                    lifecycleRelay.onNext(LIFE_CYCLE_REFRESH)
                })
            }
            // Empty view
            findViewById<ChatEmptyStateView>(R.id.chat_list_emptystateview).visibility = View.GONE
            // Recycler view
            findViewById<RecyclerView>(R.id.chat_list_recyclerview).visibility = View.GONE
            // Refresh view
            findViewById<SwipeRefreshLayout>(R.id.chat_list_swiperefreshlayout).run {
                isRefreshing = false
            }
        }
    }

    override fun render(state: ChatListViewState) {
        // An exception thrown while showing a state is routed to the error state instead of
        // escaping render.
        try {
            when (state) {
                is ChatListViewState.SuccesState -> showSuccess(state.chats)
                is ChatListViewState.ErrorState -> showError(state.throwable)
                is ChatListViewState.LoadingState -> showLoading()
                is ChatListViewState.EmptyState -> showEmptyState()
            }
        } catch (e: Exception) {
            showError(e)
        }
    }

    /**
     * Returns the injected presenter, so injection in onAttach must already have run.
     */
    override fun createPresenter() = chatListPresenter

    /**
     * flatMap reads the token at each emission, so a token changed later is used by the next
     * refresh. A missing token becomes an empty string.
     */
    override fun loadChats(): Observable<String> =
        lifecycleRelay.flatMap { Observable.just(userPreferences.token ?: "") }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are set before Mosby asks for the
        // presenter. It requires the application to be a BrivomexApplication.
        DaggerChatListComponent.builder()
            .setComponent((activity?.application as BrivomexApplication).component)
            .setModule(ChatListModule()).build()
            .inject(this)
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ActionBarOwner.
        actionBarOwner = context as ActionBarOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends user properties with the CHAT_LIST trigger once each time the fragment is created.
        userPropertiesRepository.sendUserProperties(Trigger.CHAT_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_chat_list, container, false)

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity it was detached from.
        actionBarOwner = null
    }

    override fun onStart() {
        super.onStart()
        // Pushed after super.onStart(). A value sent before the presenter subscribes to loadChats
        // would be lost.
        lifecycleRelay.onNext(LIFE_CYCLE_REFRESH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both set-up calls run on every view creation, because they act on the new view and the
        // current host.
        setUpActionBar()
        setUpRefresh()
    }

    companion object {
        fun newInstance() = ChatListFragment()
    }
}
