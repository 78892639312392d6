/*
 * Gives a list of PoetryList its own type, nesting Poetry records two levels deep.
 */
package com.velvoto.tyxy.game.model

class PoetryListArray() : ArrayList<PoetryList>() {

}
