package com.welvivex.base.presentation.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs opened through the Router's DialogScreen; each dialog inflates its
 * own view.
 */
abstract class BaseDialogFragment : DialogFragment()
