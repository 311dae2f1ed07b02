package com.beltabex.mobicomkit.uiwidgets.conversation.richmessaging

import kotlin.jvm.internal.Intrinsics

// Checks both arguments for null, reporting the given parameter names, and returns the iterable's iterator.
fun checkedIterator(iterable: Iterable<*>?, iterableParamName: String, function: Function1<*, *>?, functionParamName: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(iterable, iterableParamName)
    Intrinsics.checkNotNullParameter(function, functionParamName)
    return iterable!!.iterator()
}

/**
 * message is the key for content, and contentImageUrl is the key for title.
 */
fun createMap(message: String?, content: String?, contentImageUrl: String?, title: String?): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    map.put(message, content)
    // If contentImageUrl equals message, or both are null, this replaces the first entry.
    map.put(contentImageUrl, title)
    return map
}
