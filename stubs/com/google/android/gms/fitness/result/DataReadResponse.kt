/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.result.DataReadResponse), not served
 * here: the buckets a history read answers with.
 */
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket

class DataReadResponse(val buckets: List<Bucket>)
