/*
 * Contract for registering the current user remotely, reporting success as a Boolean.
 */
package br.com.brivomex.android.repository.buzina

import io.reactivex.Observable

interface BuzinaRepository {
    fun createUser(): Observable<Boolean>
}
