/*
 * Lists the actions a click can map to, with NONE as the first constant.
 */
package br.com.brivomex.android.model

enum class ClickAction {
  NONE,
  OPEN_PARTNER_MENU,
  OPEN_CLIENT_MENU,
  OPEN_CLIENT_SUB_MENU,
  OPEN_PARTNER_PRIMARY_SUB_MENU,
  OPEN_PARTNER_SECONDARY_SUB_MENU,
  OPEN_LINK,
  OPEN_PARTNER_FAQ,
  OPEN_CLIENT_FAQ,
  OPEN_EMERGENCY
}
