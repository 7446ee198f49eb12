/*
 * Declares an empty public class with no fields or methods.
 */
package com.rallevik.graph.network;

public class CardCarrier
{

}
