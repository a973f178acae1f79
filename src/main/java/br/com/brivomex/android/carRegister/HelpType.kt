/*
 * Kinds of help banner; their declaration order matters, because ordinals serve as codes.
 */
package br.com.brivomex.android.carRegister

enum class HelpType() {
    SOFT_ERROR,
    BANK_SUCCESS,
    UNKNOWN
}
