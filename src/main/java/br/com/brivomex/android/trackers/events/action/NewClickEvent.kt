package br.com.brivomex.android.trackers.events.action

import br.com.brivomex.android.trackers.tools.AnalyticsEvent

/**
 * Representa um evento de clique.
 *
 * Esta classe implementa [AnalyticsEvent] para eventos de clique nas telas.
 * O nome do evento é sempre prefixado com "clicou " seguido pelo identificador do evento de clique.
 *
 */

class NewClickEvent(

    /** Identificador do evento de clique na tela que será enviado para os serviços de analytics
     *
     * @param event Identificador do evento de clique na tela que será enviado para os serviços de
     *              analytics
     */
    private val event : String

) : AnalyticsEvent {

    /**
     * O nome do evento é sempre prefixado com "clicou " seguido pelo identificador do evento de clique.
     *
     */
    override val name: String
        get() = "clicou ${event}"

    /**
     * Retorna os parametros.
     *
     */
    override val parameters: Map<String, Any>
        get() = mutableMapOf()

}
