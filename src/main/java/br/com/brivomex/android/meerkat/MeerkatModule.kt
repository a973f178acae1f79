/*
 * Dagger module that wires the meerkat screen. It builds the repository from the module's own
 * Context plus the injected preferences and service generator. It passes that repository and the
 * thread executor to the interactor, then hands the interactor and the post-execution thread to
 * the presenter. Because the Context is taken through the constructor, the module has to be
 * created with one.
 */
package br.com.brivomex.android.meerkat

import android.content.Context
import dagger.Module
import dagger.Provides
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.meerkat.MeerkatRepository
import br.com.brivomex.android.repository.meerkat.MeerkatRepositoryImpl
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.sharedpreferences.UserPreferences

@Module
class MeerkatModule(private val context: Context) {

    @Provides
    fun createInteractor(meerkatRepository: MeerkatRepository, threadExecutor: ThreadExecutor): MeerkatInteractor {
        return MeerkatInteractor(meerkatRepository, threadExecutor)
    }

    @Provides
    fun createPresenter(meerkatInteractor: MeerkatInteractor, postExecutionThread: PostExecutionThread): MeerkatPresenter {
        return MeerkatPresenter(meerkatInteractor, postExecutionThread)
    }

    @Provides
    fun createRepository(userPreferences: UserPreferences, serviceGenerator: ServiceGenerator): MeerkatRepository {
        return MeerkatRepositoryImpl(context, userPreferences, serviceGenerator)
    }
}
