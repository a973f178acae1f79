/*
 * Defines an unchecked exception for database errors that carries no message and no cause.
 */
package br.com.brivomex.android.model

class DatabaseErrorException : RuntimeException()
