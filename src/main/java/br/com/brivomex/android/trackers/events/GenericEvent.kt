package br.com.brivomex.android.trackers.events

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

/**
 * Representa um evento genérico.
 *
 * Esta classe implementa [AnalyticsEvent] para eventos cujo nome é enviado sem alteração e sem
 * parametros.
 *
 */

class GenericEvent(

    /** Nome do evento que será enviado para os serviço de analytics
     *
     * @param event Nome do evento que será enviado para os serviço de analytics
     */
    private val event : String

) : AnalyticsEvent {

    /**
     * Retorna o nome do evento.
     *
     */
    override val name: String
        get() = event

    /**
     * Retorna os parametros.
     *
     */
    override val parameters: Map<String, Any>
        get() = mutableMapOf()

}
