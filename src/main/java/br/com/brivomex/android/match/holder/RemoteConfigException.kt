/*
 * Unchecked exception type that carries no message or cause.
 */
package br.com.brivomex.android.match.holder

class RemoteConfigException: RuntimeException()
