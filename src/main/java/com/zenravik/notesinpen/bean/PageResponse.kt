/*
 * Holds one page of results: totals, page numbers and nullable items.
 */
package com.zenravik.notesinpen.bean

data class PageResponse<T>(
    val total: Int,
    val current_page: Int,
    val last_page: Int,
    val per_page: Int,
    val data: List<T>?
)
