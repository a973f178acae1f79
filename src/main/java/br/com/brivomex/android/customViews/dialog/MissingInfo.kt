/*
 * Enumerates three missing-information cases, PHOTO, DESC and ALL, as plain constants without
 * properties or behavior.
 */
package br.com.brivomex.android.customViews.dialog

enum class MissingInfo {
    PHOTO,
    DESC,
    ALL
}
