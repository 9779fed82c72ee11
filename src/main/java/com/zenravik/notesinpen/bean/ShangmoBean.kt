package com.zenravik.notesinpen.bean

//{"id":286,"capacity":"30ml","ink_type":"瓶装墨水","ink_color":"红色"}
data class ShangmoBean(
    val id: Int,
    val capacity: String,
    val ink_type: String,
    val ink_color: String
)
