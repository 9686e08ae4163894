package com.welvivex.base.presentation.utils

/**
 * A lazy without synchronisation, for values touched from one thread only (views and their
 * children on the main thread).
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
