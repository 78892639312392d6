/*
 * Mutable name and avatar pair, both nullable and Java Serializable.
 */
package com.velvoto.tyxy.game.model

import java.io.Serializable

class RankUser (var name: String?, var avatar: String?): Serializable
