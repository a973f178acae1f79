/*
 * Help panel kinds. The declaration order fixes the integer ids that applyHelpType decodes.
 */
package br.com.brivomex.android.email_confirmation

enum class HelpType {
    SOFT_ERROR,
    RESEND_EMAIL,
    EMAIL_CONFIRMED,
    SUCCESS_CHANGED_EMAIL,
    UNKNOWN
}
