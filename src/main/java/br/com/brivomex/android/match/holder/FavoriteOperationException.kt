/*
 * Unchecked exception type with no message or cause of its own.
 */
package br.com.brivomex.android.match.holder

class FavoriteOperationException : RuntimeException()
