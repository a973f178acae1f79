/*
 * Forwards user properties to an API client built once at construction and returns that client's
 * Observable unchanged.
 */
package br.com.brivomex.android.service

import br.com.brivomex.android.model.UserProperties
import br.com.brivomex.android.service.api.ProtocolPolicy
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.service.api.UserPropertiesApiClient
import io.reactivex.Observable

class UserPropertiesServiceImpl(serviceGenerator: ServiceGenerator) : UserPropertiesService {

    /**
     * The client is created a single time with the arguments below and shared by every call to
     * sendUserProperties.
     */
    private val apiClient = serviceGenerator.createService(
        UserPropertiesApiClient::class.java,
        "userproperties",
        ServiceGenerator.EnvironmentPolicy.DEFAULT,
        ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)
    )

    override fun sendUserProperties(userProperties: UserProperties): Observable<Unit> {
        return apiClient.postUserProperties(userProperties)
    }

}
