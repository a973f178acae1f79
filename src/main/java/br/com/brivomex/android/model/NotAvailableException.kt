/*
 * Unchecked exception with no message or cause, so its type alone carries the meaning.
 */
package br.com.brivomex.android.model

class NotAvailableException : RuntimeException()
