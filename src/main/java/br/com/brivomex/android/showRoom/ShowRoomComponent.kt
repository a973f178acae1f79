/*
 * Injects dependencies into ShowRoomActivity's @Inject fields through one method.
 */
package br.com.brivomex.android.showRoom

interface ShowRoomComponent {

    fun inject(activity: ShowRoomActivity)
}
