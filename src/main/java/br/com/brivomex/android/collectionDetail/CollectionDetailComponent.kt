/*
 * Injection contract for CollectionDetailActivity, whose onCreate calls inject to fill its @Inject
 * fields.
 */
package br.com.brivomex.android.collectionDetail

interface CollectionDetailComponent {

    fun inject(activity: CollectionDetailActivity)
}
