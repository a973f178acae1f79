/*
 * Describes an error category as text for ErrorEvent's tipo parameter.
 */
package br.com.brivomex.android.trackers.events.error;

public interface ErrorType {
    String describe();
}
