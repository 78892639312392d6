/*
 * Gives a list of Poetry records its own type, adding no members.
 */
package com.velvoto.tyxy.game.model

class PoetryList() : ArrayList<Poetry>() {

}
