package com.welvivex.base.common.network.exception

import java.io.IOException

/**
 * No network connection: found before the request is sent, and carried as the cause of a
 * RestExceptions.
 */
class NoInternetException : IOException("No internet connection")
