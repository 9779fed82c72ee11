/*
 * Groups ShangmoBean entries in a mutable list with two count strings.
 */
package com.zenravik.notesinpen.bean

data class ShangmoData(
    val total: String,
    val current_total: String,
    val list: MutableList<ShangmoBean>
)
