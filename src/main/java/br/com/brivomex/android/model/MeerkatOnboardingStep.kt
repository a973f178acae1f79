/*
 * Lists three onboarding step values; unlike the Gson enums here, it declares no serialized names.
 */
package br.com.brivomex.android.model

enum class MeerkatOnboardingStep {
    INTRO, STEPS, NONE
}
