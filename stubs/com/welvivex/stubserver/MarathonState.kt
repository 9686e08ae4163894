/*
 * Part of the stand-in backend (see StubServer): what the marathon part keeps for one user: the
 * marathons they own, read and done content, settings, runs and form answers.
 */
package com.welvivex.stubserver

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class MarathonState {
    /**
     * Marathon id to the time the user got it (ms). No request adds to it: a purchase needs a
     * payment the billing stand-ins never confirm.
     */
    val bought = ConcurrentHashMap<String, Long>()
    val read = linkedSetOf<String>()
    val done = linkedSetOf<String>()
    /** Marathon id to "male" or "female". */
    val programs = mutableMapOf<String, String>()
    val pushes = mutableMapOf<String, Boolean>()
    val runs = mutableMapOf<String, MutableList<MarathonRun>>()
    /** Form id to field id to answer. */
    val answers = mutableMapOf<String, MutableMap<String, String>>()

    private var lastId = 0

    fun newId(prefix: String): String = "$prefix-${++lastId}"
}

/** One finished run; distance in metres. */
class MarathonRun(val id: String, val start: Date, val finish: Date, val distance: Int)
