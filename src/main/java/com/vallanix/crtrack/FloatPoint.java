/*
 * Mutable pair of float coordinates, both starting at zero.
 */
package com.vallanix.crtrack;

public   class FloatPoint
{
    public float x = 0;
    public float y = 0;
}
