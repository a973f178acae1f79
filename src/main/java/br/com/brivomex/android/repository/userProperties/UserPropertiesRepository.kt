/*
 * Contract for reporting user properties tied to a trigger, with an optional extra name and value.
 */
package br.com.brivomex.android.repository.userProperties

import br.com.brivomex.android.model.Trigger

interface UserPropertiesRepository {
    fun sendUserProperties(trigger: Trigger, extra: String? = null, extraValue: String?= null)
}
