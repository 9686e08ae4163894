/*
 * Types screen arguments and results passed through Router, which must be Parcelable.
 */
package com.welvivex.navigation.presentation

import android.os.Parcelable

interface InitialParams : Parcelable
