package br.com.brivomex.android.intro_login.login.di

import br.com.brivomex.android.di.component.ExposedComponent
import br.com.brivomex.android.intro_login.login.view.LoginActivity

/**
 * Gives the login screen its dependencies; LoginActivity receives them through inject.
 */
interface LoginComponent : ExposedComponent {

    fun inject(activity: LoginActivity)
}
