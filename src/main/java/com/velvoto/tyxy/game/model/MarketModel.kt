/*
 * Named ArrayList of MarketModelItem, which lets Gson deserialize a top-level JSON array directly.
 */
package com.velvoto.tyxy.game.model

class MarketModel : ArrayList<MarketModelItem>()
