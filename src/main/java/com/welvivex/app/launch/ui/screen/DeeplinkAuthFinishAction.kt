/*
 * A no-op callback that does nothing and returns Unit when invoked.
 */
package com.welvivex.app.launch.ui.screen

private object DeeplinkAuthFinishAction : () -> Unit {
    override fun invoke() = Unit
}
