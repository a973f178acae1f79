/*
 * Help states whose ordinal positions are the integer codes that toHelpType decodes.
 */
package br.com.brivomex.android.meerkat

enum class HelpType {
  ANALYSING, VALID, INVALID, SHAKING, TOO_FAR, UNKNOWN
}
