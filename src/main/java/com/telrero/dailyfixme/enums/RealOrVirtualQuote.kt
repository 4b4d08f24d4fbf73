/*
 * Holds either a real Quote or a VirtualQuoteType placeholder. Each secondary constructor sets
 * exactly one of them, while the primary one accepts both or neither.
 */
package com.telrero.dailyfixme.enums

import com.telrero.dailyfixme.models.Quote

class RealOrVirtualQuote(
    private val quote: Quote?,
    private val type: VirtualQuoteType?
) {
    constructor(quote: Quote): this(quote, null)
    constructor(type: VirtualQuoteType): this(null, type)

    fun tryAsQuote() = quote
    fun tryAsVirtual() = type

    /**
     * Equality compares quote uuids (null when there is no quote) and virtual types, so two quote
     * objects with the same uuid count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is RealOrVirtualQuote) {
            return false
        }

        val id = tryAsQuote()?.uuid
        val otherId = other.tryAsQuote()?.uuid

        return id == otherId && tryAsVirtual() == other.tryAsVirtual()
    }

}
