package br.com.brivomex.android.trackers.events.booking

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

/**
 * Representa um evento de requisição de uma reserva.
 *
 * Esta classe implementa [AnalyticsEvent] para eventos de requisição de uma reserva.
 *
 */
class BookingRequestedEvent(

    /** Nome do evento que será enviado para os serviço de analytics
     *
     * @param name Nome do evento que será enviado para os serviço de analytics
     */

    override val name: String,

    /**
     * Parametros que serão enviados para o evento.
     *
     * @param params Parametros necessários que serão enviados juntamente com o evento para os
     *               serviços de analytics
     */

    private val params: Map<String, Any> = HashMap()

) : AnalyticsEvent {
    /**
     * Returns the map passed at construction as is, or an empty HashMap when none was given.
     */
    override val parameters: Map<String, Any>
        get() = params
}
