/*
 * Declares a member-free marker type that groups compact step entries.
 */
package com.welvivex.training.ui.screen.exercise.model

interface ShortStep
