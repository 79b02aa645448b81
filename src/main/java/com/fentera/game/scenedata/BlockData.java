package com.fentera.game.scenedata;

/** An obstacle template: the id alone. */
public class BlockData extends ActorData {
}
