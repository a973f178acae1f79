/*
 * Injection contract for the timeline screen: one method that fills a TimelineFragment's
 * dependencies.
 */
package br.com.brivomex.android.timeline.di;

import br.com.brivomex.android.timeline.TimelineFragment;

public interface TimelineComponent {

  void inject(TimelineFragment fragment);
}
