/*
 * Compresses one image path with Luban, writes the output into the app cache directory and passes
 * the resulting file to block.
 */
package com.zenravik.notesinpen.util

import android.content.Context
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

fun launchLuban(context: Context, path: String, block: (File) -> Unit) {
    Luban.with(context)
        .load(path)
        .ignoreBy(100)
        .setTargetDir(context.cacheDir.absolutePath)
        .setCompressListener(object : OnCompressListener {
            override fun onStart() {

            }

            // block runs only here, so a failed compression never calls back.
            override fun onSuccess(file: File) {
                 block(file)
            }

            override fun onError(e: Throwable) {
            }
        }).launch()
}
