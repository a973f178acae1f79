/*
 * Dagger component that builds MeerkatModule on top of ApplicationComponent, in MeerkatScope, to
 * inject MeerkatActivity.
 */
package br.com.brivomex.android.meerkat

import br.com.brivomex.android.di.ApplicationComponent
import dagger.Component

@Component(
    modules = [
      MeerkatModule::class
    ],
    dependencies = [
      ApplicationComponent::class
    ]
)
@MeerkatScope
interface MeerkatComponent {
  fun inject(activity: MeerkatActivity)
}
