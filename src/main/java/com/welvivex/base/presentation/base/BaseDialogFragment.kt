package com.welvivex.base.presentation.base

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's dialog screens (opened through DialogScreen); each subclass builds its own
 * dialog or view.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment()
