/*
 * Three display states whose ordinals run 0 to 2 in declared order.
 */
package br.com.brivomex.android.timeline.model;

public enum TimelineDisplayStatus {
    PREVIOUS,
    ACTUAL,
    NEXT
}
