package br.com.brivomex.android.email_confirmation

import br.com.brivomex.android.di.component.ExposedComponent

interface EmailConfirmationComponent {
    fun inject(activity: EmailConfirmationActivity)
}
