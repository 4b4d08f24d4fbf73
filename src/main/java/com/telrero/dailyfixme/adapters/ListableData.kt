/*
 * Holds an ordered list of pairs, a view type number first and the item second, for adapters to
 * index, edit and search by type.
 */
package com.telrero.dailyfixme.adapters

import com.telrero.dailyfixme.utils.Result

class ListableData {

    private val data = mutableListOf<Pair<Int, Any?>>()

    operator fun get(index: Int): Pair<Int, Any?> = data[index]

    fun itemCount(): Int = data.size

    fun clear() {
        data.clear()
    }

    fun add(item: Pair<Int, Any?>) {
        data.add(item)
    }

    fun insert(index: Int, items: List<Pair<Int, Any?>>) {
        data.addAll(index, items)
    }

    fun insert(index: Int, item: Pair<Int, Any?>) {
        data.add(index, item)
    }

    fun updateAt(index: Int, type: Int, value: Any?) {
        data.set(index, Pair(type, value))
    }

    fun removeAt(index: Int) { data.removeAt(index) }

    /**
     * Positions at or past the end give -1 instead of throwing, but a negative index is still
     * passed to the list and throws.
     */
    fun getType(index: Int) = if(index < data.size) data[index].first else -1

    /**
     * Both searches scan from the start and return the first pair, or its position, whose type
     * matches, and none when nothing matches.
     */
    fun findFirstItemOfType(type: Int): Result<Pair<Int, Any?>> {
        for (i in 0 until data.size) {
            if (data[i].first == type)
                return Result.some(data[i])
        }
        return Result.none()
    }

    fun findFirstPositionWithType(type: Int): Result<Int> {
        for (i in 0 until data.size) {
            if (data[i].first == type)
                return Result.some(i)
        }
        return Result.none()
    }

}
