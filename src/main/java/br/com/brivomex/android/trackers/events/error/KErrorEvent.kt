package br.com.brivomex.android.trackers.events.error

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

/**
 * Representa um evento de erro.
 *
 * Esta classe implementa [AnalyticsEvent] para eventos de mensagens de erro.
 *
 */

class KErrorEvent(

    /** Identificador do evento de erro que será enviado para os serviços de analytics
     *
     * @param event Identificador do evento de erro que será enviado para os serviços de analytics
     */
    private val event : String

) : AnalyticsEvent {

    /**
     * O nome do evento é sempre prefixado com "Erro ao " seguido pelo identificador do evento de erro.
     *
     */
    override val name: String
        get() = "Erro ao ${event}"

    /**
     * Retorna os parametros.
     *
     */
    override val parameters: Map<String, Any>
        get() = mutableMapOf()

}
