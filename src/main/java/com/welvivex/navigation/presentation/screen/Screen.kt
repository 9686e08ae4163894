/*
 * Marker supertype for screens, declaring no members.
 */
package com.welvivex.navigation.presentation.screen

interface Screen
