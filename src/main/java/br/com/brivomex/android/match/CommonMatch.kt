/*
 * Process-wide holder link that match fragments read when attached.
 */
package br.com.brivomex.android.match

import br.com.brivomex.android.match.holder.HolderInterface

object CommonMatch {
    var holderInterface: HolderInterface? = null
}
