/*
 * Kinds of car edit, each with a Portuguese label.
 */
package br.com.brivomex.android.model

enum class CarEdit {
    AVAILABILITY,
    PRICE,
    DESCRIPTION,
    PHOTOS,
    KM_LIMIT,
    STATUS;

    /**
     * The when covers every constant, so a new constant fails to compile until it is given a
     * label.
     */
    fun asString(): String {
        return when (this) {
            PRICE -> "preço"
            DESCRIPTION -> "descrição"
            PHOTOS -> "fotos"
            AVAILABILITY -> "disponibilidade"
            KM_LIMIT -> "quilometragem máxima"
            STATUS -> "status"
        }
    }
}
