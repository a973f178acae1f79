/*
 * Names five show room actions; the enum itself defines no behaviour for them.
 */
package br.com.brivomex.android.model

enum class ShowRoomAction {
    FIRST,
    NEXT,
    PREVIOUS,
    JUMP_TO_NEXT_STEP,
    LAST
}
