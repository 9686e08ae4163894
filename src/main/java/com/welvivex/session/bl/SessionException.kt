/*
 * runtime exception for session failures, optionally wrapping the cause.
 */
package com.welvivex.session.bl

class SessionException : RuntimeException {

    constructor(message: String, throwable: Throwable? = null): super(message, throwable)
}
