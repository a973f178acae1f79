package br.com.brivomex.android.showRoom

import br.com.brivomex.android.base.MviViewState

/**
 * MVI Pattern; The object that handle the View Update Behavior and the Presenter related data
 * from [ShowRoomPresenter].
 * @see MviViewState
 */
class ShowRoomViewState (
    state: MviViewState.ViewState = MviViewState.ViewState.NONE,
    data: Any? = null,
    errorAction: MviViewState.ErrorAction = MviViewState.ErrorAction.NONE
): MviViewState(state, data, errorAction)
