/*
 * Abstract subtype of Group that declares no members of its own.
 */
package com.rallevik.graph.network;

public abstract class PolyGroup extends Group {
}
