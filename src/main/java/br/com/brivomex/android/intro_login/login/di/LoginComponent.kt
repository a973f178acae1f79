/*
 * Declares what the login graph provides: injection into LoginActivity, plus accessors for the
 * thread executor, the post-execution thread and the cloud user repository.
 */
package br.com.brivomex.android.intro_login.login.di

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.intro_login.login.view.LoginActivity
import br.com.brivomex.android.repository.user.CloudUserRepository

interface LoginComponent {

    fun inject(activity: LoginActivity)

    fun getPostExecutionThread(): PostExecutionThread
    fun getThreadExecutor(): ThreadExecutor
    fun getCloudUserRepository(): CloudUserRepository
}
