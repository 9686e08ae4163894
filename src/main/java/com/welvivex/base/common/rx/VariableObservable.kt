/*
 * New subscribers first get the current value. submitValue emits only when the value is unequal to
 * the last one it stored: after default D, submitting D, A, A, B emits A and then B.
 */
package com.welvivex.base.common.rx

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Wrapper for avoiding pushing duplicate values into subject
 */
class VariableObservable<T : Any>(defaultValue: T) {
    private val behaviorSubject: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)

    private var previousValue: T = defaultValue

    fun getSubject(): BehaviorSubject<T> = behaviorSubject

    fun submitValue(value: T) {
        if (previousValue != value) {
            previousValue = value
            behaviorSubject.onNext(value)
        }
    }
}
