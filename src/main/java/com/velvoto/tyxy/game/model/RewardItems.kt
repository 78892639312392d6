/*
 * Keeps ItemLite entries in an ArrayList and, through convert, writes each item's image from its
 * id.
 */
package com.velvoto.tyxy.game.model

class RewardItems: ArrayList<ItemLite>() {

    override fun contains(element: ItemLite): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ItemLite): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ItemLite): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ItemLite {
        return super.removeAt(index)
    }

    override fun remove(element: ItemLite): Boolean {
        return super.remove(element)
    }

    /**
     * Returns id unchanged, so convert leaves image equal to id.
     */
    fun icon(id: Int) = id

    /**
     * Changes items in place; items added later keep their old image.
     */
    fun convert() {

        forEach {
            it.image = icon(it.id)
        }

    }

}
