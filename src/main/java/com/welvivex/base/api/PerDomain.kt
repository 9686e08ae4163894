/*
 * Declares PerDomain as a javax.inject scope annotation retained at runtime.
 */
package com.welvivex.base.api

import javax.inject.Scope
import kotlin.annotation.Retention

@Scope
@Retention
annotation class PerDomain
