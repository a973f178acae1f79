package br.com.brivomex.android.showRoom

import br.com.brivomex.android.base.MviView

import io.reactivex.Observable

/**
 * MVI Related interface, following the MVI pattern mechanics.
 * @see MviView interface abstraction.
 * @see ShowRoomView - View State: [ShowRoomViewState]
 */
interface ShowRoomView: MviView<ShowRoomViewState> {
    /**
     * First program screen displaying operation target.
     * @return Observable signing application view from this operation.
     */
    fun firstScreen(): Observable<Unit>

    /**
     * Next program screen displaying operation target.
     * @return Observable signing application view from this operation.
     */
    fun nextScreen(): Observable<Unit>

    /**
     * Previous program screen displaying operation target.
     * @return Observable signing application view from this operation.
     */
    fun previousScreen(): Observable<Unit>

    /**
     * Jump to the right page related to the next target step.
     * @return Observable signing application view from this operation.
     */
    fun jumpToNextStep(): Observable<Unit>

    /**
     * Last program screen displaying operation target.
     * @return Observable signing application view from this operation.
     */
    fun lastScreen(): Observable<Unit>

    /**
     * Verify if the show room is enabled.
     * @return Observable signing application view from this operation.
     */
    fun isShowRoomEnabled(): Observable<Unit>
}
