/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.Bucket), not served here: the
 * aggregated data sets of one time span of a read.
 */
package com.google.android.gms.fitness.data

class Bucket(val dataSets: List<DataSet>)
