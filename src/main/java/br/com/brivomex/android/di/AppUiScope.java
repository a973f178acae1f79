/*
 * Another runtime-retained javax.inject scope annotation; it has no members.
 */
package br.com.brivomex.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppUiScope {
}
