/*
 * Names a serializable list type of FlowerDataItem entries, usable directly as an ArrayList.
 */
package com.velvoto.tyxy.game.model

import java.io.Serializable

class FlowerData : ArrayList<FlowerDataItem>(),Serializable
