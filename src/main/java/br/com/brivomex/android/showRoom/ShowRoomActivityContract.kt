/*
 * Calls that show-room pages make on their host: page moves, register choices, login and help.
 */
package br.com.brivomex.android.showRoom

interface ShowRoomActivityContract {

    fun requestSkip()

    fun requestFirst()

    fun requestLast()

    fun requestNext()

    fun requestPrevious()

    fun onClientClick()

    fun onPartnerClick()

    fun onLoginClick()

    fun onHelpClick()

}
